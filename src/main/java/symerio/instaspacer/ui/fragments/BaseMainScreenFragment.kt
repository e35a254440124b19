/*
 * Base for main-screen fragments. On attach it keeps the host context as MainActivityInterface and
 * throws a ClassCastException naming the context if the host does not implement it. Subclasses
 * must report an action bar type and a title.
 */
package symerio.instaspacer.ui.fragments

import android.content.Context

import symerio.instaspacer.ui.common.BaseFragment
import symerio.instaspacer.ui.main.MainActivityInterface

abstract class BaseMainScreenFragment() : BaseFragment() {

    /**
     * Null until onAttach, so subclasses call it through safe calls.
     */
    protected var mainActivityInterface: MainActivityInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainActivityInterface = context as MainActivityInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implements MainActivityInterface")
        }
    }

    abstract fun getActionBarType(): Int

    abstract fun getTitle(): String


}

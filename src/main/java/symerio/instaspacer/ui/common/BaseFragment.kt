/*
 * Serves as the base for Moxy fragments. onCreateView inflates the subclass's layout without
 * attaching it to the container, and onViewCreated then calls setViews.
 */
package symerio.instaspacer.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpAppCompatFragment

/**
 * Moxy fragment that inflates getViewId() and hands the new view to setViews().
 */
abstract class BaseFragment : MvpAppCompatFragment() {

    abstract fun getViewId(): Int

    abstract fun setViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getViewId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so subclasses can look up child views here.
        setViews()
    }
}

/*
 * Lets Moxy fill MainActivity's presenter field. The one PresenterField, tagged "presenter",
 * creates a fresh MainPresenter on request. bind casts what Moxy hands back to MainPresenter and
 * stores it on the activity.
 */
package symerio.instaspacer.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder`: moxy.PresenterBinder<MainActivity>() {

    inner class PresenterBinder :
        PresenterField<MainActivity>("presenter", null, symerio.instaspacer.mvp.presenters.MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as symerio.instaspacer.mvp.presenters.MainPresenter
        }

        override fun providePresenter(delegateTag: MainActivity): MvpPresenter<*> {
            return symerio.instaspacer.mvp.presenters.MainPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        return mutableListOf(PresenterBinder())
    }
}

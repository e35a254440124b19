/*
 * Binds one presenter to MainFragment for the Moxy library. getPresenterFields returns a single
 * field named "presenter" with a null tag. Its providePresenter builds a new
 * MainFragmentPresenter, and bind stores the presenter Moxy supplies in the fragment's lateinit
 * presenter property.
 */
package symerio.instaspacer.ui.main

import symerio.instaspacer.mvp.presenters.MainFragmentPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainFragment$$PresentersBinder`: moxy.PresenterBinder<MainFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        val presentersList = ArrayList<PresenterField<in MainFragment>>(1)
        presentersList.add(PresenterBinder())
        return presentersList
    }

    inner class PresenterBinder : PresenterField<MainFragment>("presenter", null, MainFragmentPresenter::class.java) {
        override fun bind(target: MainFragment, presenter: MvpPresenter<*>?) {
            // The unchecked cast throws if Moxy hands over anything other than a
            // MainFragmentPresenter.
            target.presenter = presenter as MainFragmentPresenter
        }

        override fun providePresenter(delegated: MainFragment): MvpPresenter<*> {
            return MainFragmentPresenter()
        }
    }
}

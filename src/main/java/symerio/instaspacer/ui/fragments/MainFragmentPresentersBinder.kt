/*
 * Moxy binder for MainFragment. It lists one presenter field named presenter with no tag. Moxy
 * gets a new MainFragmentPresenter from providePresenter and hands the presenter back to bind,
 * which casts it and assigns it to the fragment's presenter property.
 */
package symerio.instaspacer.ui.fragments

import symerio.instaspacer.mvp.presenters.MainFragmentPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainFragment$$PresentersBinder` : moxy.PresenterBinder<MainFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        val list = ArrayList<PresenterField<in MainFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<MainFragment>("presenter", null, MainFragmentPresenter::class.java) {
        override fun bind(delegated: MainFragment, mvpPresenter: MvpPresenter<*>) {
            // The cast holds only because providePresenter builds this same type.
            delegated.presenter = mvpPresenter as MainFragmentPresenter
        }

        override fun providePresenter(delegated: MainFragment): MvpPresenter<*> {
            return MainFragmentPresenter()
        }
    }
}

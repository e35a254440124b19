package symerio.instaspacer.mvp.presenters

import symerio.instaspacer.mvp.views.`MainFragmentView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this class by its generated name
class `MainFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MainFragmentView$$State`()
}

package symerio.instaspacer.mvp.presenters

import symerio.instaspacer.MainApplication
import symerio.instaspacer.mvp.models.MainModel
import symerio.instaspacer.mvp.views.MainView
import javax.inject.Inject
import moxy.InjectViewState

@InjectViewState
class MainPresenter : BasePresenter<MainView>() {

    @Inject
    lateinit var model: MainModel

    init {
        MainApplication.graph.inject(this)
    }

    /**
     * Goes through the view state, so a view attached later still gets the last tab.
     */
    fun onTabSelected(position: Int) {
        viewState.onTabSelected(position)
    }
}

/*
 * Moxy view state for MainView: each onTabSelected call is wrapped in a command, recorded in the
 * command queue, then passed to every attached view.
 */
package symerio.instaspacer.mvp.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun onTabSelected(position: Int) {
        val command = OnTabSelectedCommand(position)
        viewCommands.beforeApply(command)
        // With no view attached, the command is only kept in the queue, so a view that attaches
        // later still receives it.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onTabSelected(position)
        }
        viewCommands.afterApply(command)
    }

    inner class OnTabSelectedCommand(val position: Int) :
        ViewCommand<MainView>("onTabSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.onTabSelected(position)
        }

    }

}

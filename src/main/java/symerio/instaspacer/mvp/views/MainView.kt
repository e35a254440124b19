/*
 * Moxy view contract with a single command, kept under add-to-end-single so only the latest tab
 * selection stays queued for replay.
 */
package symerio.instaspacer.mvp.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface MainView : MvpView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun onTabSelected(position: Int)
}

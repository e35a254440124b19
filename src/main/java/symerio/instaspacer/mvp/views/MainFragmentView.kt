/*
 * Empty Moxy view contract that MainFragment implements; it declares no view commands.
 */
package symerio.instaspacer.mvp.views

import moxy.MvpView

interface MainFragmentView : MvpView {

}

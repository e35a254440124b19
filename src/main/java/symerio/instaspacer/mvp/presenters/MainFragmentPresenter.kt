/*
 * Handles the menu clicks of the main fragment. Each handler logs an Amplitude event and then
 * hands off to a static Utility helper to share, browse or send mail. Only share and contact
 * support also send a googleEvent, through a new Utility instance, before the Amplitude event.
 */
package symerio.instaspacer.mvp.presenters

import symerio.instaspacer.Constant
import symerio.instaspacer.helper.Utility
import symerio.instaspacer.MainApplication
import symerio.instaspacer.mvp.models.MainModel
import symerio.instaspacer.mvp.views.MainFragmentView
import com.amplitude.api.Amplitude
import javax.inject.Inject
import moxy.InjectViewState

@InjectViewState
class MainFragmentPresenter : BasePresenter<MainFragmentView>() {

    @Inject
    lateinit var model: MainModel

    /**
     * Injection runs in init, so model is set once the constructor returns. Reading it before this
     * point throws, because it is lateinit.
     */
    init {
        MainApplication.graph.inject(this)
    }

    fun shareAppOnClick() {
        Utility().googleEvent(MainApplication.appContext, "Share_app")
        Amplitude.getInstance().logEvent("Menu_Share_app")
        Utility.shareText(Constant.GOOGLE_PLAY_URL)
    }

    fun instagramOnClick() {
        Amplitude.getInstance().logEvent("Menu_Our_instagram")
        Utility.openBrowser("https://www.instagram.com/example_account")
    }

    fun privacyPolicyOnClick() {
        Amplitude.getInstance().logEvent("Menu_Privacy_policy")
        Utility.openBrowser("http://policies.example/privacy_policy_android.html")
    }

    fun termsOfUseOnClick() {
        Amplitude.getInstance().logEvent("Menu_Terms")
        Utility.openBrowser("http://policies.example/tnc_android.html")
    }

    fun contactSupportOnClick() {
        Utility().googleEvent(MainApplication.appContext, "Contact_support")
        Amplitude.getInstance().logEvent("Menu_Contact_support")
        // The first argument is null, so only the support address is passed to the send helper.
        Utility.sendText(null, "support@mail.example")
    }

    /**
     * The link comes from the caller and is passed on unchecked.
     */
    fun instagramCourseOnClick(link: String) {
        Amplitude.getInstance().logEvent("Menu_Instagram_course")
        Utility.openBrowser(link)
    }
}

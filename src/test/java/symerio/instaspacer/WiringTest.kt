/*
 * Checks that the app is wired together as MainApplication builds it. The launcher test runs the
 * real start: the splash screen, then MainActivity with its three tabs and one queued subscription
 * check. The injection test builds activities without starting them, injects them by hand and
 * compares the objects they share, then checks the presenters' shared model and tab replay. The
 * remaining tests build the PostMe Retrofit from NetworkModule to read JSON envelopes and both
 * date forms. They also check how the use case base classes wrap returned values and thrown
 * exceptions.
 */
package symerio.instaspacer

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import symerio.instaspacer.di.NetworkModule
import symerio.instaspacer.domain.Error
import symerio.instaspacer.domain.FlowUseCase
import symerio.instaspacer.domain.Success
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.mvp.presenters.MainFragmentPresenter
import symerio.instaspacer.mvp.presenters.MainPresenter
import symerio.instaspacer.mvp.views.MainView
import symerio.instaspacer.network.BaseResponse
import symerio.instaspacer.network.ResponseStatus
import symerio.instaspacer.network.posts.response.PostDTO
import symerio.instaspacer.network.subscription.SubscriptionCheckWorker
import symerio.instaspacer.network.subscription.response.ThirdPartySubscriptionsDTO
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.ui.notes.EditTextActivity
import symerio.instaspacer.ui.sync.SyncActivity

/** The start and the object graphs, built as MainApplication builds them. */
@RunWith(RobolectricTestRunner::class)
class WiringTest {
    /**
     * This is typed as MainApplication, so these tests use the manifest's application class and
     * its object graph, billingRepository included.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Test
    fun launcherOpensTheMainScreenWithItsThreeTabs() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless exactly one activity answers the launcher intent.
        val splashName = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(SplashScreenActivity::class.java.name, splashName)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
        assertNotNull(splash.prefManager)
        assertSame(app.billingRepository, splash.billingRepository)
        // By the end of setup, the splash screen has already started the next screen and finished
        // itself.
        assertTrue(splash.isFinishing)
        // MainActivity is started from the very intent the splash screen sent, as the system would
        // start it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles are read from each tab's custom view, in pager order: notes, feed, menu.
        assertEquals(listOf(R.string.notes, R.string.feed, R.string.menu).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabTitleTV).text.toString() })
        // The periodic subscription check is enqueued once.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(SubscriptionCheckWorker.WORK_NAME).get().size)
    }

    @Test
    fun componentInjectsEachKindOfActivity() {
        // get() without setup never runs onCreate, so injection is done by hand. The asserts then
        // see only what injection filled in.
        val main = Robolectric.buildActivity(MainActivity::class.java).get().also { app.androidInjector().inject(it) }
        assertNotNull(main.instagramApi)
        assertSame(app.billingRepository, main.billingRepository)
        val edit = Robolectric.buildActivity(EditTextActivity::class.java).get().also { app.androidInjector().inject(it) }
        assertNotNull(edit.viewModelFactory)
        // The same PrefManager appears in both activities, and the same billingRepository as the
        // app's, so these objects are shared rather than built per activity.
        assertSame(main.prefManager, edit.prefManager)
        val sync = Robolectric.buildActivity(SyncActivity::class.java).get().also { app.androidInjector().inject(it) }
        // The token repository given to SyncActivity holds that very activity, so it is built per
        // activity.
        assertSame(sync, sync.tokenRepository.activity)
        assertNotNull(sync.viewModelFactory)

        // The presenters' graph: both presenters share its one model; the tab reaches the view.
        val presenter = MainPresenter()
        assertSame(presenter.model, MainFragmentPresenter().model)
        val tabs = mutableListOf<Int>()
        // The tab is chosen before any view is attached. Attaching the view then delivers it, so
        // the recorded list is exactly [2].
        presenter.onTabSelected(2)
        presenter.attachView(object : MainView { override fun onTabSelected(position: Int) { tabs += position } })
        assertEquals(listOf(2), tabs)
    }

    @Test
    fun gsonConverterReadsPostMeEnvelopesAndBothDateForms() {
        // This builds the same Retrofit and Gson converter the app uses. read turns a JSON string
        // into the requested type through the converter Retrofit picks for it.
        val retrofit = NetworkModule.providePostMeRetrofit(NetworkModule.postMeUrl(), OkHttpClient(), NetworkModule.provideGsonConverter())
        fun <T> read(token: TypeToken<T>, json: String): T =
            retrofit.responseBodyConverter<T>(token.type, arrayOf()).convert(json.toResponseBody())!!
        // The media field is a JSON string holding an array, and its fileName becomes the media
        // path. created_at uses the T form and updated_at a space, yet both must read as the same
        // moment.
        val post = read(object : TypeToken<BaseResponse<PostDTO>>() {}, """{"status":"success","data":{"id":7,"user_id":1,
            "text":"hi","media":"[{\"fileName\":\"a.jpg\"}]","status":"active",
            "created_at":"2021-05-01T10:00:00+02:00","updated_at":"2021-05-01 10:00:00+02:00"}}""").getOrThrow()
        assertEquals("a.jpg", post.media!!.single().path)
        assertEquals(OffsetDateTime.parse("2021-05-01T10:00:00+02:00"), post.createdAt)
        assertEquals(post.createdAt, post.updatedAt)
        // A fail envelope reads with status FAIL and no data.
        val fail = read(object : TypeToken<BaseResponse<ThirdPartySubscriptionsDTO>>() {}, """{"status":"fail"}""")
        assertEquals(ResponseStatus.FAIL, fail.status)
        assertNull(fail.data)
        // A date with no offset is UTC.
        val expiry = read(object : TypeToken<BaseResponse<ThirdPartySubscriptionsDTO>>() {}, """{"status":"success",
            "data":{"purchase_tokens":[{"expiry_date":"2021-05-01 08:00:00"}],"receipts":[]}}""").getOrThrow()
        assertEquals(OffsetDateTime.parse("2021-05-01T08:00:00Z"), expiry.purchaseTokens.single().expiryDate)
    }

    @Test
    fun useCasesTurnAThrownExceptionIntoError() = runBlocking {
        val boom = IllegalStateException("boom")
        val once = object : SuspendUseCase<Int, Int>(Dispatchers.Default) {
            override suspend fun execute(params: Int) = if (params > 0) params else throw boom
        }
        // invoke wraps a returned value in Success and the thrown exception, the same instance, in
        // Error.
        assertEquals(Success(2), once(2))
        assertEquals(Error(boom), once(0))
        val stream = object : FlowUseCase<Unit, Int>(Dispatchers.Default) {
            override suspend fun execute(params: Unit) = flow { emit(1); throw boom }
        }
        // Items emitted before the throw arrive as Success and the exception as a last Error item.
        // The flow then ends without throwing, so toList returns.
        assertEquals(listOf(Success(1), Error(boom)), stream(Unit).toList())
    }
}

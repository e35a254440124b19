/*
 * Builds the networking graph. One OkHttpClient adds a User-Agent header, then runs the cookie
 * setter and then the cookie saver, in that order. One Gson converter with custom deserializers
 * serves both Retrofit instances, which differ only in base URL. The PostMe instance backs
 * SubscriptionApi, PostMePostsApi, PostMeAuthApi and UserApi, and the Instagram one backs
 * InstagramApi. Qualifiers keep the same-typed strings and Retrofits apart, and everything except
 * the two URL providers is a singleton.
 */
package symerio.instaspacer.di

import symerio.instaspacer.MainApplication
import symerio.instaspacer.R
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.network.BaseResponse
import symerio.instaspacer.network.BaseResponseDeserializer
import symerio.instaspacer.network.CookieSaverInterceptor
import symerio.instaspacer.network.CookieSetterInterceptor
import symerio.instaspacer.network.InstagramApi
import symerio.instaspacer.network.MediaDTOTypeAdapterFactory
import symerio.instaspacer.network.OffsetDateTimeDeserializer
import symerio.instaspacer.network.auth.PostMeAuthApi
import symerio.instaspacer.network.posts.PostMePostsApi
import symerio.instaspacer.network.subscription.SubscriptionApi
import symerio.instaspacer.network.user.UserApi
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import org.threeten.bp.OffsetDateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    /**
     * Reads the http.agent system property once, as a singleton; falls back to "Android" when that
     * property is unset.
     */
    @Singleton
    @Provides
    @HttpAgent
    fun provideHttpAgent(prefManager: PrefManager): String =
        System.getProperty("http.agent") ?: "Android"

    @Singleton
    @Provides
    fun provideCookieSaver(prefManager: PrefManager) = CookieSaverInterceptor(prefManager)

    @Singleton
    @Provides
    fun provideCookieSetter(prefManager: PrefManager) = CookieSetterInterceptor(prefManager)

    /**
     * One client for both APIs: it sends the agent and the stored session cookie, and keeps a new
     * session cookie from the responses.
     */
    @Singleton
    @Provides
    fun provideHttpClient(
        @HttpAgent agent: String,
        cookieSaver: CookieSaverInterceptor,
        cookieSetter: CookieSetterInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build())
        }
        .addInterceptor(cookieSetter)
        .addInterceptor(cookieSaver)
        .build()

    /**
     * One converter for both Retrofit instances: the hierarchy adapter covers BaseResponse and
     * every subclass of it, OffsetDateTime gets its own deserializer, and
     * MediaDTOTypeAdapterFactory adds its adapters.
     */
    @Singleton
    @Provides
    fun provideGsonConverter(): GsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
            .registerTypeHierarchyAdapter(BaseResponse::class.java, BaseResponseDeserializer<Any>())
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeDeserializer())
            .registerTypeAdapterFactory(MediaDTOTypeAdapterFactory())
            .create()
    )

    /**
     * The setting postme_url, or the system property postme.url when set.
     */
    @PostMeUrl
    @Provides
    fun postMeUrl(): String =
        System.getProperty("postme.url") ?: MainApplication.appContext.getString(R.string.postme_url)

    /**
     * Unscoped like postMeUrl, so the property is checked again each time the URL is requested;
     * the singleton Retrofit below asks once. MainApplication.appContext must be set before either
     * URL provider runs.
     */
    @InstagramUrl
    @Provides
    fun instagramUrl(): String =
        System.getProperty("instagram.url") ?: MainApplication.appContext.getString(R.string.instagram_url)

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does not end in
     * a slash, so the postme_url setting or property needs one.
     */
    @Singleton
    @Provides
    @PostMeRetro
    fun providePostMeRetrofit(
        @PostMeUrl url: String,
        client: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(gsonConverterFactory)
        .build()

    /**
     * Same client and converter as the PostMe instance, so Instagram requests carry the same agent
     * header and pass through the same cookie interceptors.
     */
    @Singleton
    @Provides
    @InstagramRetro
    fun provideInstagramRetrofit(
        @InstagramUrl url: String,
        client: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(gsonConverterFactory)
        .build()

    /**
     * Each service is a proxy made once from its Retrofit; the subscription, posts, auth and user
     * services all share the PostMe base URL.
     */
    @Singleton
    @Provides
    fun provideSubscriptionService(@PostMeRetro retrofit: Retrofit): SubscriptionApi =
        retrofit.create(SubscriptionApi::class.java)

    @Singleton
    @Provides
    fun providePostMePostsApiService(@PostMeRetro retrofit: Retrofit): PostMePostsApi =
        retrofit.create(PostMePostsApi::class.java)

    @Singleton
    @Provides
    fun provideInstagramApiService(@InstagramRetro retrofit: Retrofit): InstagramApi =
        retrofit.create(InstagramApi::class.java)

    @Singleton
    @Provides
    fun providePostMeAuthApiService(@PostMeRetro retrofit: Retrofit): PostMeAuthApi =
        retrofit.create(PostMeAuthApi::class.java)

    @Singleton
    @Provides
    fun provideUserService(@PostMeRetro retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)
}

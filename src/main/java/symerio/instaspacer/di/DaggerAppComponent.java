/*
 * Builds the app's dependency graph: a top-level component wired once from three module instances
 * and the MainApplication, plus per-activity and per-fragment subcomponents created on demand
 * through class-keyed injector maps. Control starts at factory().create(application), which calls
 * initialize to assign every provider field in dependency order. inject(MainApplication) then
 * gives the application a dispatching injector, the billing repository and a worker factory. When
 * an activity or fragment is injected, its class selects a subcomponent factory from the map, and
 * that subcomponent's inject method fills the object's members from the shared providers.
 * Providers wrapped in DoubleCheck yield one instance per component.
 */
package symerio.instaspacer.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import symerio.instaspacer.MainApplication;
import symerio.instaspacer.MainApplication_MembersInjector;
import symerio.instaspacer.SplashScreenActivity;
import symerio.instaspacer.SplashScreenActivity_MembersInjector;
import symerio.instaspacer.SubscribeFragment;
import symerio.instaspacer.SubscribeFragment_MembersInjector;
import symerio.instaspacer.SubscribeModule_ContributeSubscribeFragment$app_release;
import symerio.instaspacer.domain.auth.ObserveAuth;
import symerio.instaspacer.domain.auth.ObserveAuth_Factory;
import symerio.instaspacer.domain.auth.ObserveBilling;
import symerio.instaspacer.domain.auth.ObserveBilling_Factory;
import symerio.instaspacer.domain.auth.ObserveEmail;
import symerio.instaspacer.domain.auth.ObserveEmail_Factory;
import symerio.instaspacer.domain.posts.ManageMedia;
import symerio.instaspacer.domain.posts.ManageMedia_Factory;
import symerio.instaspacer.domain.posts.ObserveSyncPosts;
import symerio.instaspacer.domain.posts.ObserveSyncPosts_Factory;
import symerio.instaspacer.domain.posts.SyncLogout;
import symerio.instaspacer.domain.posts.SyncLogout_Factory;
import symerio.instaspacer.domain.posts.SyncPosts;
import symerio.instaspacer.domain.posts.SyncPosts_Factory;
import symerio.instaspacer.extensions.PathConverter;
import symerio.instaspacer.helper.AnalyticsLogger;
import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.FileStorage;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.helper.RealmHelper;
import symerio.instaspacer.local.PostsStore;
import symerio.instaspacer.network.CookieSaverInterceptor;
import symerio.instaspacer.network.CookieSetterInterceptor;
import symerio.instaspacer.network.InstagramApi;
import symerio.instaspacer.network.auth.PostMeAuthApi;
import symerio.instaspacer.network.posts.PostMePostsApi;
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper;
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper_Factory;
import symerio.instaspacer.network.subscription.AppWorkerFactory;
import symerio.instaspacer.network.subscription.ChildWorkerFactory;
import symerio.instaspacer.network.subscription.SubscriptionApi;
import symerio.instaspacer.network.subscription.SubscriptionCheckWorker;
import symerio.instaspacer.network.subscription.SubscriptionCheckWorker_Factory;
import symerio.instaspacer.network.subscription.SubscriptionCheckWorker_Factory_Impl;
import symerio.instaspacer.network.user.UserApi;
import symerio.instaspacer.ui.fragments.FeedFragment;
import symerio.instaspacer.ui.fragments.FeedFragment_MembersInjector;
import symerio.instaspacer.ui.fragments.FeedModule_ContributeFeedFragment$app_release;
import symerio.instaspacer.ui.fragments.MenuFragment;
import symerio.instaspacer.ui.fragments.MenuFragment_MembersInjector;
import symerio.instaspacer.ui.fragments.MenuModule_ContributeMenuFragment;
import symerio.instaspacer.ui.main.MainActivity;
import symerio.instaspacer.ui.main.MainActivity_MembersInjector;
import symerio.instaspacer.ui.notes.DeleteInstaArticle;
import symerio.instaspacer.ui.notes.DeleteInstaArticle_Factory;
import symerio.instaspacer.ui.notes.EditTextActivity;
import symerio.instaspacer.ui.notes.EditTextActivity_MembersInjector;
import symerio.instaspacer.ui.notes.EditTextViewModel;
import symerio.instaspacer.ui.notes.EditTextViewModel_Factory;
import symerio.instaspacer.ui.notes.NotesFragment;
import symerio.instaspacer.ui.notes.NotesFragment_MembersInjector;
import symerio.instaspacer.ui.notes.NotesModule_ContributeFragment;
import symerio.instaspacer.ui.notes.NotesViewModel;
import symerio.instaspacer.ui.notes.NotesViewModel_Factory;
import symerio.instaspacer.ui.notes.SaveInstaArticle;
import symerio.instaspacer.ui.notes.SaveInstaArticle_Factory;
import symerio.instaspacer.ui.sync.BillingRepository;
import symerio.instaspacer.ui.sync.PostsRepository;
import symerio.instaspacer.ui.sync.PostsRepository_Factory;
import symerio.instaspacer.ui.sync.SyncActivity;
import symerio.instaspacer.ui.sync.SyncActivityModule;
import symerio.instaspacer.ui.sync.SyncActivityModule_ProvideTokenRepositoryFactory;
import symerio.instaspacer.ui.sync.SyncActivity_MembersInjector;
import symerio.instaspacer.ui.sync.SyncViewModel;
import symerio.instaspacer.ui.sync.SyncViewModel_Factory;
import symerio.instaspacer.ui.sync.TokenRepository;
import symerio.instaspacer.ui.sync.auth.AuthRepository;
import symerio.instaspacer.ui.sync.auth.SyncAuthFragment;
import symerio.instaspacer.ui.sync.auth.SyncAuthFragment_MembersInjector;
import symerio.instaspacer.ui.sync.auth.SyncAuthModule_ContributeSyncAuthFragment;
import symerio.instaspacer.ui.sync.auth.SyncAuthViewModel;
import symerio.instaspacer.ui.sync.auth.SyncAuthViewModel_Factory;
import symerio.instaspacer.ui.sync.sync.SyncFragment;
import symerio.instaspacer.ui.sync.sync.SyncFragmentViewModel;
import symerio.instaspacer.ui.sync.sync.SyncFragmentViewModel_Factory;
import symerio.instaspacer.ui.sync.sync.SyncFragment_MembersInjector;
import symerio.instaspacer.ui.sync.sync.SyncModule_ContributeSyncFragment$app_release;
import symerio.instaspacer.ui.sync.sync.SyncModule_ContributeSyncSubscribeFragment$app_release;
import symerio.instaspacer.ui.sync.sync.SyncSubscribeFragment;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The raw and unchecked casts below, written as ((Provider) (Provider<?>) x), turn each
 * specifically typed provider into the value type a map declares, such as
 * Provider<AndroidInjector.Factory<?>>, Provider<ChildWorkerFactory> or Provider<ViewModel>; this
 * suppression covers those casts across the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept as its concrete factory type because initialize passes it to
  // SubscriptionCheckWorker_Factory_Impl.create; it holds the billing repository provider, the
  // only dependency it receives here.
  private SubscriptionCheckWorker_Factory subscriptionCheckWorkerProvider;

  // Provider of SubscriptionCheckWorker.Factory that appWorkerFactory registers under
  // SubscriptionCheckWorker.class; its value is built on top of subscriptionCheckWorkerProvider,
  // so that field must be assigned first.
  private Provider<SubscriptionCheckWorker.Factory> factoryProvider;

  // Not wrapped in DoubleCheck, so every get() yields a new DeleteInstaArticle; it is read only by
  // editTextViewModelProvider.
  private Provider<DeleteInstaArticle> deleteInstaArticleProvider;

  // Registered under EditTextViewModel.class in every ViewModel map in this class, including the
  // activity subcomponents' maps, so every ViewModelFactory built here can create it.
  private Provider<EditTextViewModel> editTextViewModelProvider;

  // Also present in every ViewModel map; it depends only on observeAuthProvider.
  private Provider<SyncViewModel> syncViewModelProvider;

  // Cached Context derived from the application through CoreModule; most network, storage and
  // logging providers read it, so it sits near the root of initialize.
  private Provider<Context> provideContextProvider;

  // Cached PrefManager shared by the HTTP interceptors, repositories, use cases and most injected
  // screens; every consumer in this component receives the same instance.
  private Provider<PrefManager> providePrefsProvider;

  // Cached user-agent string built from preferences, which provideHttpClientProvider combines with
  // the two cookie interceptors below.
  private Provider<String> provideHttpAgentProvider;

  // Cached interceptor built from preferences; together with provideCookieSetterProvider it goes
  // into the one OkHttpClient.
  private Provider<CookieSaverInterceptor> provideCookieSaverProvider;

  private Provider<CookieSetterInterceptor> provideCookieSetterProvider;

  // Single cached OkHttpClient shared by both Retrofit instances, so the agent and both cookie
  // interceptors apply to requests sent to either base URL.
  private Provider<OkHttpClient> provideHttpClientProvider;

  // Single cached Gson converter factory, likewise shared by both Retrofit instances.
  private Provider<GsonConverterFactory> provideGsonConverterProvider;

  // Retrofit built with NetworkModule's Instagram URL; its only consumer here is
  // provideInstagramApiServiceProvider, which MainActivity receives.
  private Provider<Retrofit> provideInstagramRetrofitProvider;

  private Provider<InstagramApi> provideInstagramApiServiceProvider;

  // Retrofit built with NetworkModule's PostMe URL; it backs four API providers: auth, user, posts
  // and subscription.
  private Provider<Retrofit> providePostMeRetrofitProvider;

  private Provider<PostMeAuthApi> providePostMeAuthApiServiceProvider;

  private Provider<UserApi> provideUserServiceProvider;

  // Cached logger built with the Context through AnalyticsModule; in this class only the note and
  // media use cases receive it.
  private Provider<AnalyticsLogger> provideLoggerProvider;

  // Cached AnotherAnalyticsLogger from AnalyticsModule that needs no Context; billing, auth, the
  // sync use cases and several screens all receive this one instance.
  private Provider<AnotherAnalyticsLogger> provideAnotherLoggerProvider;

  // Cached AuthRepository, assigned last in initialize; only SyncAuthViewModel, inside the sync
  // activity subcomponent, reads it.
  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<ObserveAuth> observeAuthProvider;

  // Cached BillingRepository; the application, three activities, two fragments, the subscription
  // worker and several use cases all share the one instance this provider holds.
  private Provider<BillingRepository> provideBillingRepositoryProvider;

  // Wraps the MainApplication passed to create; InstanceFactory returns that same object on every
  // get().
  private Provider<MainApplication> applicationProvider;

  // Not wrapped in DoubleCheck, so nothing here caches its result: each get() goes back to
  // CoreModule, once for PostsStore and once for every SaveInstaArticle built.
  private Provider<RealmHelper> provideRealmHelperProvider;

  private Provider<PostMePostsApi> providePostMePostsApiServiceProvider;

  // Cached PostsStore built from the RealmHelper provider; PostsRepository is its only consumer in
  // this component.
  private Provider<PostsStore> providePostStoreProvider;

  private Provider<PostDTOToInstaItemMapper> postDTOToInstaItemMapperProvider;

  private Provider<FileStorage> provideFileDownloaderProvider;

  private Provider<PathConverter> providePathConverterProvider;

  // Cached PostsRepository combining the posts API, store, mapper, file storage, path converter
  // and preferences; the note, media, sync and logout use cases all share it.
  private Provider<PostsRepository> postsRepositoryProvider;

  private Provider<ManageMedia> manageMediaProvider;

  // Unscoped, like ManageMedia and DeleteInstaArticle: each EditTextViewModel built through
  // editTextViewModelProvider gets a fresh instance of all three use cases.
  private Provider<SaveInstaArticle> saveInstaArticleProvider;

  // Cached subscription API over the PostMe Retrofit; BillingRepository is its only consumer here.
  private Provider<SubscriptionApi> provideSubscriptionServiceProvider;

  // The six subcomponent-factory providers below fill the class-keyed injector map; each get()
  // returns a new factory, and each factory's create returns a new subcomponent for a single
  // activity or fragment.
  private Provider<ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent.Factory> editTextActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent.Factory> syncActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  private Provider<FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent.Factory> feedFragmentSubcomponentFactoryProvider;

  private Provider<MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory> menuFragmentSubcomponentFactoryProvider;

  // Private so a component is built only through Factory.create; the network, coroutine and
  // billing bindings take no module instance, so only three modules are passed in.
  private DaggerAppComponent(AnalyticsModule analyticsModuleParam,
      CoreModule coreModuleParam, AppModule appModuleParam, MainApplication applicationParam) {

    // Every provider field is assigned here before the constructor returns, so no inject method
    // can run against an unassigned field.
    initialize(analyticsModuleParam, coreModuleParam, appModuleParam, applicationParam);

  }

  // Each call returns a new Factory, and each create on it builds a separate graph whose
  // DoubleCheck providers hold their own instances, so two components never share a cached
  // BillingRepository or OkHttpClient.
  public static AppComponent.Builder factory() {
    return new Factory();
  }

  // Maps each top-level activity and fragment class to the provider of its subcomponent factory;
  // builderWithExpectedSize(6) matches the six put calls, and Guava's ImmutableMap builder rejects
  // a null value and throws on a repeated key, so each class appears once.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(6).put(symerio.instaspacer.ui.notes.EditTextActivity.class, ((Provider) (Provider<?>) editTextActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.main.MainActivity.class, ((Provider) (Provider<?>) mainActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.SyncActivity.class, ((Provider) (Provider<?>) syncActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.SplashScreenActivity.class, ((Provider) (Provider<?>) splashScreenActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.FeedFragment.class, ((Provider) (Provider<?>) feedFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.MenuFragment.class, ((Provider) (Provider<?>) menuFragmentSubcomponentFactoryProvider)).build();
  }

  // Builds a fresh DispatchingAndroidInjector on every call from the six-entry class map and an
  // empty string-keyed map; an object whose class is in neither map cannot be injected through it,
  // and the splash, feed and menu injections see only these six entries.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  // Worker map with a single entry, SubscriptionCheckWorker.class to factoryProvider; the raw cast
  // lets the SubscriptionCheckWorker.Factory provider stand as a Provider<ChildWorkerFactory>.
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory(
      ) {
    return ImmutableMap.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>of(symerio.instaspacer.network.subscription.SubscriptionCheckWorker.class, ((Provider) (Provider<?>) factoryProvider));
  }

  // A new AppWorkerFactory per call; only injectMainApplication calls it, so the application
  // receives one instance per injection.
  private AppWorkerFactory appWorkerFactory() {
    return new AppWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
  }

  // Top-level ViewModel map with EditTextViewModel and SyncViewModel; the MainActivity and
  // SyncActivity subcomponents build their own maps that start with these two entries and add
  // their screen-specific models.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(EditTextViewModel.class, ((Provider) (Provider<?>) editTextViewModelProvider), SyncViewModel.class, ((Provider) (Provider<?>) syncViewModelProvider));
  }

  // Each call wraps a freshly built map in a new ViewModelFactory;
  // EditTextActivitySubcomponentImpl has no viewModelFactory of its own, so EditTextActivity
  // receives this two-entry one.
  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AnalyticsModule analyticsModuleParam,
      final CoreModule coreModuleParam, final AppModule appModuleParam,
      final MainApplication applicationParam) {
    // These six anonymous providers allocate a factory only when get() runs, so assigning them
    // first costs nothing and lets the injector maps reference them.
    this.editTextActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent.Factory get() {
        return new EditTextActivitySubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.syncActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent.Factory get() {
        return new SyncActivitySubcomponentFactory();
      }
    };
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent.Factory get() {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.feedFragmentSubcomponentFactoryProvider = new Provider<FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent.Factory>() {
      @Override
      public FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent.Factory get() {
        return new FeedFragmentSubcomponentFactory();
      }
    };
    this.menuFragmentSubcomponentFactoryProvider = new Provider<MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory>() {
      @Override
      public MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory get() {
        return new MenuFragmentSubcomponentFactory();
      }
    };
    // From here the order follows dependencies: each create call stores the provider object it is
    // given, so a provider must be assigned before any later line passes it in; moving a line
    // above one of its inputs would hand that factory a null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck makes the first get() build the value and every later get() return the same one;
    // the main chain runs application, then Context, then PrefManager, then the HTTP agent and
    // cookie interceptors, then the client.
    this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(coreModuleParam, applicationProvider));
    this.provideAnotherLoggerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnotherLoggerFactory.create(analyticsModuleParam));
    this.providePrefsProvider = DoubleCheck.provider(CoreModule_ProvidePrefsFactory.create(coreModuleParam, provideContextProvider));
    this.provideHttpAgentProvider = DoubleCheck.provider(NetworkModule_ProvideHttpAgentFactory.create(providePrefsProvider));
    this.provideCookieSaverProvider = DoubleCheck.provider(NetworkModule_ProvideCookieSaverFactory.create(providePrefsProvider));
    this.provideCookieSetterProvider = DoubleCheck.provider(NetworkModule_ProvideCookieSetterFactory.create(providePrefsProvider));
    // Worked order: the first get() on this provider asks for the agent, saver and setter, each of
    // which asks for PrefManager, which asks for Context, which asks for the application; after
    // that all five results stay cached.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(provideHttpAgentProvider, provideCookieSaverProvider, provideCookieSetterProvider));
    this.provideGsonConverterProvider = DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactory.create());
    // The PostMe Retrofit is assigned this early because the subscription service and
    // BillingRepository below need it; the Instagram Retrofit, which nothing earlier needs, is
    // assigned near the end.
    this.providePostMeRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePostMeRetrofitFactory.create(NetworkModule_PostMeUrlFactory.create(), provideHttpClientProvider, provideGsonConverterProvider));
    this.provideSubscriptionServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSubscriptionServiceFactory.create(providePostMeRetrofitProvider));
    // BillingRepository needs Context, AnotherAnalyticsLogger, an IO dispatcher, PrefManager and
    // the subscription API, all assigned above; the dispatcher factory is created inline rather
    // than stored in a field.
    this.provideBillingRepositoryProvider = DoubleCheck.provider(BillingModule_ProvideBillingRepositoryFactory.create(provideContextProvider, provideAnotherLoggerProvider, CoroutinesModule_ProvideIoDispatcherFactory.create(), providePrefsProvider, provideSubscriptionServiceProvider));
    // The worker factory takes only the billing provider, so it can be wired as soon as
    // BillingRepository is.
    this.subscriptionCheckWorkerProvider = SubscriptionCheckWorker_Factory.create(provideBillingRepositoryProvider);
    this.factoryProvider = SubscriptionCheckWorker_Factory_Impl.create(subscriptionCheckWorkerProvider);
    this.provideRealmHelperProvider = CoreModule_ProvideRealmHelperFactory.create(coreModuleParam, provideContextProvider);
    this.provideLoggerProvider = DoubleCheck.provider(AnalyticsModule_ProvideLoggerFactory.create(analyticsModuleParam, provideContextProvider));
    // Posts API over the PostMe Retrofit; both file storage and PostsRepository take it, so it
    // must precede both.
    this.providePostMePostsApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePostMePostsApiServiceFactory.create(providePostMeRetrofitProvider));
    this.providePostStoreProvider = DoubleCheck.provider(CoreModule_ProvidePostStoreFactory.create(coreModuleParam, provideRealmHelperProvider));
    this.postDTOToInstaItemMapperProvider = DoubleCheck.provider(PostDTOToInstaItemMapper_Factory.create());
    this.provideFileDownloaderProvider = DoubleCheck.provider(AppModule_ProvideFileDownloaderFactory.create(appModuleParam, provideContextProvider, providePostMePostsApiServiceProvider));
    this.providePathConverterProvider = DoubleCheck.provider(CoreModule_ProvidePathConverterFactory.create(coreModuleParam, provideContextProvider));
    // PostsRepository needs six inputs, all assigned above; it must precede the three use-case
    // providers that follow and the MainActivity and SyncActivity subcomponents, which read it.
    this.postsRepositoryProvider = DoubleCheck.provider(PostsRepository_Factory.create(providePostMePostsApiServiceProvider, providePostStoreProvider, postDTOToInstaItemMapperProvider, provideFileDownloaderProvider, providePathConverterProvider, providePrefsProvider));
    // The note use cases and EditTextViewModel are unscoped factories: each get() on
    // editTextViewModelProvider builds a new view model with new SaveInstaArticle, ManageMedia and
    // DeleteInstaArticle instances, while the repositories, loggers and preferences they receive
    // are the cached shared ones.
    this.saveInstaArticleProvider = SaveInstaArticle_Factory.create(provideRealmHelperProvider, provideLoggerProvider, provideAnotherLoggerProvider, postsRepositoryProvider, provideBillingRepositoryProvider, providePrefsProvider, CoroutinesModule_ProvideUIDispatcherFactory.create());
    this.manageMediaProvider = ManageMedia_Factory.create(postsRepositoryProvider, provideLoggerProvider, provideAnotherLoggerProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
    this.deleteInstaArticleProvider = DeleteInstaArticle_Factory.create(provideLoggerProvider, provideAnotherLoggerProvider, postsRepositoryProvider, providePrefsProvider, provideBillingRepositoryProvider, CoroutinesModule_ProvideUIDispatcherFactory.create());
    this.editTextViewModelProvider = EditTextViewModel_Factory.create(saveInstaArticleProvider, manageMediaProvider, deleteInstaArticleProvider);
    // ObserveAuth reads only preferences and an IO dispatcher, and SyncViewModel wraps it, so the
    // pair can be wired at any point after PrefManager.
    this.observeAuthProvider = ObserveAuth_Factory.create(providePrefsProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
    this.syncViewModelProvider = SyncViewModel_Factory.create(observeAuthProvider);
    // The Instagram Retrofit reuses the PostMe Retrofit's client and converter and differs only in
    // the URL factory passed first.
    this.provideInstagramRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideInstagramRetrofitFactory.create(NetworkModule_InstagramUrlFactory.create(), provideHttpClientProvider, provideGsonConverterProvider));
    this.provideInstagramApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideInstagramApiServiceFactory.create(provideInstagramRetrofitProvider));
    // The auth and user APIs share the PostMe Retrofit with posts and subscription, so all four go
    // through the same client and cookie interceptors.
    this.providePostMeAuthApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePostMeAuthApiServiceFactory.create(providePostMeRetrofitProvider));
    this.provideUserServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserServiceFactory.create(providePostMeRetrofitProvider));
    // AuthRepository comes last; no provider in this method takes it as input, so its position
    // only has to follow its five dependencies.
    this.provideAuthRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAuthRepositoryFactory.create(appModuleParam, provideBillingRepositoryProvider, providePostMeAuthApiServiceProvider, provideUserServiceProvider, providePrefsProvider, provideAnotherLoggerProvider));
  }

  // Entry point after create; until it runs, the application's injected members hold nothing from
  // this component.
  @Override
  public void inject(MainApplication application) {
    injectMainApplication(application);
  }

  // Sets members in a fixed order: the dispatching injector over the six-entry map, the cached
  // BillingRepository, then a new AppWorkerFactory; it returns the same instance it was given.
  private MainApplication injectMainApplication(MainApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    MainApplication_MembersInjector.injectBillingRepository(instance, provideBillingRepositoryProvider.get());
    MainApplication_MembersInjector.injectWorkerFactory(instance, appWorkerFactory());
    return instance;
  }

  // The only way to build the component; the three module instances it creates are handed to
  // initialize and kept by the providers that need them.
  private static final class Factory implements AppComponent.Builder {
    @Override
    public AppComponent create(MainApplication application) {
      // A null application fails here with NullPointerException before any module or provider is
      // created.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(new AnalyticsModule(), new CoreModule(), new AppModule(), application);
    }
  }

  // Reached through editTextActivitySubcomponentFactoryProvider; each create checks the activity
  // and returns a new subcomponent for it.
  private final class EditTextActivitySubcomponentFactory implements ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent create(
        EditTextActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditTextActivitySubcomponentImpl(activity);
    }
  }

  // Scope for one EditTextActivity; its only addition to the top-level graph is a
  // SubscribeFragment factory, so fragments injected under this activity find seven entries in the
  // injector map.
  private final class EditTextActivitySubcomponentImpl implements ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent {
    /**
     * Assigned in initialize; each get() yields a new SubscribeFragment factory bound to this
     * activity's subcomponent.
     */
    private Provider<SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory> subscribeFragmentSubcomponentFactoryProvider;

    private EditTextActivitySubcomponentImpl(EditTextActivity activity) {

      initialize(activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The six top-level entries plus SubscribeFragment, seven puts for the expected size of
      // seven; the unqualified provider fields resolve to the outer component's fields.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(7).put(symerio.instaspacer.ui.notes.EditTextActivity.class, ((Provider) (Provider<?>) editTextActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.main.MainActivity.class, ((Provider) (Provider<?>) mainActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.SyncActivity.class, ((Provider) (Provider<?>) syncActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.SplashScreenActivity.class, ((Provider) (Provider<?>) splashScreenActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.FeedFragment.class, ((Provider) (Provider<?>) feedFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.MenuFragment.class, ((Provider) (Provider<?>) menuFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.SubscribeFragment.class, ((Provider) (Provider<?>) subscribeFragmentSubcomponentFactoryProvider)).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Each call builds a new injector over that seven-entry map; SubscribeFragment injection
      // calls it through EditTextActivitySubcomponentImpl.this.
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditTextActivity activity) {
      this.subscribeFragmentSubcomponentFactoryProvider = new Provider<SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory>() {
        @Override
        public SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory get() {
          return new SubscribeFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(EditTextActivity activity) {
      injectEditTextActivity(activity);
    }

    /**
     * Fills five members: an injector over this subcomponent's seven-entry map, the shared
     * BillingRepository, PrefManager and AnotherAnalyticsLogger, and a ViewModelFactory from the
     * outer component whose map holds only EditTextViewModel and SyncViewModel.
     */
    private EditTextActivity injectEditTextActivity(EditTextActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      EditTextActivity_MembersInjector.injectBillingRepository(instance, provideBillingRepositoryProvider.get());
      EditTextActivity_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
      EditTextActivity_MembersInjector.injectAmplitudeLogger(instance, provideAnotherLoggerProvider.get());
      EditTextActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Nested inside the activity subcomponent, so a SubscribeFragment under EditTextActivity is
     * injected with that activity's seven-entry map.
     */
    private final class SubscribeFragmentSubcomponentFactory implements SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory {
      @Override
      public SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent create(
          SubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no state; the fragment argument is not kept, and inject works on whatever instance it
     * receives.
     */
    private final class SubscribeFragmentSubcomponentImpl implements SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent {
      private SubscribeFragmentSubcomponentImpl(SubscribeFragment fragment) {

      }

      @Override
      public void inject(SubscribeFragment fragment) {
        injectSubscribeFragment(fragment);
      }

      /**
       * Gives the fragment an injector over the enclosing activity's map, reached through the
       * qualified outer call, and the shared PrefManager.
       */
      private SubscribeFragment injectSubscribeFragment(SubscribeFragment instance) {
        SubscribeFragment_MembersInjector.injectAndroidInjector(instance, EditTextActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SubscribeFragment_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
        return instance;
      }
    }
  }

  // Each create returns a new MainActivity subcomponent, so the providers set in its initialize
  // exist once per injected MainActivity.
  private final class MainActivitySubcomponentFactory implements ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent create(
        MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Scope for one MainActivity; it adds NotesFragment and SubscribeFragment to the injector map,
  // and NotesViewModel with its sync use cases to the ViewModel map.
  private final class MainActivitySubcomponentImpl implements ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent {
    /**
     * SyncPosts and ObserveSyncPosts are unscoped here, so each NotesViewModel built gets its own
     * instances over the shared PostsRepository.
     */
    private Provider<SyncPosts> syncPostsProvider;

    private Provider<ObserveSyncPosts> observeSyncPostsProvider;

    private Provider<NotesViewModel> notesViewModelProvider;

    private Provider<NotesModule_ContributeFragment.NotesFragmentSubcomponent.Factory> notesFragmentSubcomponentFactoryProvider;

    private Provider<SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory> subscribeFragmentSubcomponentFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivity activity) {

      initialize(activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Eight puts for the expected size of eight: the six top-level entries, then NotesFragment
      // and SubscribeFragment.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(8).put(symerio.instaspacer.ui.notes.EditTextActivity.class, ((Provider) (Provider<?>) editTextActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.main.MainActivity.class, ((Provider) (Provider<?>) mainActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.SyncActivity.class, ((Provider) (Provider<?>) syncActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.SplashScreenActivity.class, ((Provider) (Provider<?>) splashScreenActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.FeedFragment.class, ((Provider) (Provider<?>) feedFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.MenuFragment.class, ((Provider) (Provider<?>) menuFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.notes.NotesFragment.class, ((Provider) (Provider<?>) notesFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.SubscribeFragment.class, ((Provider) (Provider<?>) subscribeFragmentSubcomponentFactoryProvider)).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Three-entry ViewModel map: the two top-level models, read from the outer fields, plus
      // NotesViewModel from this subcomponent.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(EditTextViewModel.class, ((Provider) (Provider<?>) editTextViewModelProvider), SyncViewModel.class, ((Provider) (Provider<?>) syncViewModelProvider), NotesViewModel.class, ((Provider) (Provider<?>) notesViewModelProvider));
    }

    /**
     * NotesFragment obtains its factory here, so it can create NotesViewModel, which the top-level
     * factory cannot.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activity) {
      this.notesFragmentSubcomponentFactoryProvider = new Provider<NotesModule_ContributeFragment.NotesFragmentSubcomponent.Factory>() {
        @Override
        public NotesModule_ContributeFragment.NotesFragmentSubcomponent.Factory get() {
          return new NotesFragmentSubcomponentFactory();
        }
      };
      this.subscribeFragmentSubcomponentFactoryProvider = new Provider<SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory>() {
        @Override
        public SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory get() {
          return new SubscribeFragmentSubcomponentFactory();
        }
      };
      this.syncPostsProvider = SyncPosts_Factory.create(postsRepositoryProvider, providePrefsProvider, provideBillingRepositoryProvider, provideAnotherLoggerProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
      this.observeSyncPostsProvider = ObserveSyncPosts_Factory.create(postsRepositoryProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
      this.notesViewModelProvider = NotesViewModel_Factory.create(postsRepositoryProvider, syncPostsProvider, observeSyncPostsProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * MainActivity receives the injector over the eight-entry map, the cached Instagram API,
     * PrefManager and BillingRepository; it gets no ViewModelFactory, while NotesFragment does.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectInstagramApi(instance, provideInstagramApiServiceProvider.get());
      MainActivity_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
      MainActivity_MembersInjector.injectBillingRepository(instance, provideBillingRepositoryProvider.get());
      return instance;
    }

    /**
     * Bound to this MainActivity subcomponent, so NotesFragment injection sees that activity's
     * maps.
     */
    private final class NotesFragmentSubcomponentFactory implements NotesModule_ContributeFragment.NotesFragmentSubcomponent.Factory {
      @Override
      public NotesModule_ContributeFragment.NotesFragmentSubcomponent create(NotesFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new NotesFragmentSubcomponentImpl(fragment);
      }
    }

    private final class NotesFragmentSubcomponentImpl implements NotesModule_ContributeFragment.NotesFragmentSubcomponent {
      private NotesFragmentSubcomponentImpl(NotesFragment fragment) {

      }

      @Override
      public void inject(NotesFragment fragment) {
        injectNotesFragment(fragment);
      }

      /**
       * Two injector setters run, each with a fresh injector over the same eight-entry map,
       * followed by the three-entry ViewModelFactory; all three values come from the enclosing
       * MainActivity subcomponent through its qualified this.
       */
      private NotesFragment injectNotesFragment(NotesFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        NotesFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        NotesFragment_MembersInjector.injectViewModelFactory(instance, MainActivitySubcomponentImpl.this.viewModelFactory());
        return instance;
      }
    }

    /**
     * Same shape as the EditTextActivity version, but nested here, so a SubscribeFragment under
     * MainActivity gets the eight-entry map.
     */
    private final class SubscribeFragmentSubcomponentFactory implements SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.Factory {
      @Override
      public SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent create(
          SubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SubscribeFragmentSubcomponentImpl implements SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent {
      private SubscribeFragmentSubcomponentImpl(SubscribeFragment fragment) {

      }

      @Override
      public void inject(SubscribeFragment fragment) {
        injectSubscribeFragment(fragment);
      }

      /**
       * The same two members as under EditTextActivity; only the injector map differs, holding
       * eight entries instead of seven.
       */
      private SubscribeFragment injectSubscribeFragment(SubscribeFragment instance) {
        SubscribeFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SubscribeFragment_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
        return instance;
      }
    }
  }

  // Builds a fresh SyncActivityModule for every SyncActivity, so the TokenRepository it provides
  // is cached per activity subcomponent rather than per application.
  private final class SyncActivitySubcomponentFactory implements ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent create(
        SyncActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SyncActivitySubcomponentImpl(new SyncActivityModule(), activity);
    }
  }

  // Scope for one SyncActivity; it adds three fragments to the injector map, SyncFragmentViewModel
  // and SyncAuthViewModel to the ViewModel map, and a TokenRepository bound to this activity.
  private final class SyncActivitySubcomponentImpl implements ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent {
    private Provider<SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent.Factory> syncFragmentSubcomponentFactoryProvider;

    private Provider<SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent.Factory> syncSubscribeFragmentSubcomponentFactoryProvider;

    private Provider<SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent.Factory> syncAuthFragmentSubcomponentFactoryProvider;

    /**
     * Wraps the activity instance so the module's TokenRepository method can receive it.
     */
    private Provider<SyncActivity> syncActivityProvider;

    /**
     * Cached within this subcomponent: SyncActivity, SyncFragment, SyncAuthFragment and every
     * SyncLogout built here share one TokenRepository, while another SyncActivity gets its own.
     */
    private Provider<TokenRepository> provideTokenRepositoryProvider;

    private Provider<SyncLogout> syncLogoutProvider;

    private Provider<ObserveBilling> observeBillingProvider;

    private Provider<ObserveEmail> observeEmailProvider;

    /**
     * A separate SyncPosts provider from MainActivity's but wired the same way; both produce a new
     * SyncPosts on each get().
     */
    private Provider<SyncPosts> syncPostsProvider;

    private Provider<SyncFragmentViewModel> syncFragmentViewModelProvider;

    private Provider<SyncAuthViewModel> syncAuthViewModelProvider;

    private SyncActivitySubcomponentImpl(SyncActivityModule syncActivityModule, SyncActivity activity) {

      initialize(syncActivityModule, activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Nine puts for the expected size of nine: the six top-level entries, then SyncFragment,
      // SyncSubscribeFragment and SyncAuthFragment.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(9).put(symerio.instaspacer.ui.notes.EditTextActivity.class, ((Provider) (Provider<?>) editTextActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.main.MainActivity.class, ((Provider) (Provider<?>) mainActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.SyncActivity.class, ((Provider) (Provider<?>) syncActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.SplashScreenActivity.class, ((Provider) (Provider<?>) splashScreenActivitySubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.FeedFragment.class, ((Provider) (Provider<?>) feedFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.fragments.MenuFragment.class, ((Provider) (Provider<?>) menuFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.sync.SyncFragment.class, ((Provider) (Provider<?>) syncFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.sync.SyncSubscribeFragment.class, ((Provider) (Provider<?>) syncSubscribeFragmentSubcomponentFactoryProvider)).put(symerio.instaspacer.ui.sync.auth.SyncAuthFragment.class, ((Provider) (Provider<?>) syncAuthFragmentSubcomponentFactoryProvider)).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Four-entry map: the two top-level view models plus the two sync-screen models from this
      // subcomponent.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(EditTextViewModel.class, ((Provider) (Provider<?>) editTextViewModelProvider), SyncViewModel.class, ((Provider) (Provider<?>) syncViewModelProvider), SyncFragmentViewModel.class, ((Provider) (Provider<?>) syncFragmentViewModelProvider), SyncAuthViewModel.class, ((Provider) (Provider<?>) syncAuthViewModelProvider));
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SyncActivityModule syncActivityModule, final SyncActivity activity) {
      this.syncFragmentSubcomponentFactoryProvider = new Provider<SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent.Factory>() {
        @Override
        public SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent.Factory get(
            ) {
          return new SyncFragmentSubcomponentFactory();
        }
      };
      this.syncSubscribeFragmentSubcomponentFactoryProvider = new Provider<SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent.Factory>() {
        @Override
        public SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent.Factory get(
            ) {
          return new SyncSubscribeFragmentSubcomponentFactory();
        }
      };
      this.syncAuthFragmentSubcomponentFactoryProvider = new Provider<SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent.Factory>() {
        @Override
        public SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent.Factory get(
            ) {
          return new SyncAuthFragmentSubcomponentFactory();
        }
      };
      this.syncActivityProvider = InstanceFactory.create(activity);
      // DoubleCheck here scopes the repository to this subcomponent object, not to the application
      // component.
      this.provideTokenRepositoryProvider = DoubleCheck.provider(SyncActivityModule_ProvideTokenRepositoryFactory.create(syncActivityModule, syncActivityProvider, providePrefsProvider));
      this.syncLogoutProvider = SyncLogout_Factory.create(providePrefsProvider, postsRepositoryProvider, provideTokenRepositoryProvider, provideAnotherLoggerProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
      // ObserveBilling reads the shared BillingRepository while ObserveEmail needs only
      // preferences; both take an IO dispatcher created inline.
      this.observeBillingProvider = ObserveBilling_Factory.create(providePrefsProvider, provideBillingRepositoryProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
      this.observeEmailProvider = ObserveEmail_Factory.create(providePrefsProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
      this.syncPostsProvider = SyncPosts_Factory.create(postsRepositoryProvider, providePrefsProvider, provideBillingRepositoryProvider, provideAnotherLoggerProvider, CoroutinesModule_ProvideIoDispatcherFactory.create());
      this.syncFragmentViewModelProvider = SyncFragmentViewModel_Factory.create(syncLogoutProvider, observeBillingProvider, observeEmailProvider, syncPostsProvider, providePrefsProvider);
      // Uses the outer cached AuthRepository, so every SyncAuthViewModel shares one repository
      // even across separate SyncActivity instances.
      this.syncAuthViewModelProvider = SyncAuthViewModel_Factory.create(provideAuthRepositoryProvider);
    }

    @Override
    public void inject(SyncActivity activity) {
      injectSyncActivity(activity);
    }

    /**
     * Members in order: an injector over the nine-entry map, AnotherAnalyticsLogger, the
     * four-entry ViewModelFactory, then this activity's TokenRepository.
     */
    private SyncActivity injectSyncActivity(SyncActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      SyncActivity_MembersInjector.injectAnotherAnalyticsLogger(instance, provideAnotherLoggerProvider.get());
      SyncActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      SyncActivity_MembersInjector.injectTokenRepository(instance, provideTokenRepositoryProvider.get());
      return instance;
    }

    private final class SyncFragmentSubcomponentFactory implements SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent.Factory {
      @Override
      public SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent create(
          SyncFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SyncFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SyncFragmentSubcomponentImpl implements SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent {
      private SyncFragmentSubcomponentImpl(SyncFragment fragment) {

      }

      @Override
      public void inject(SyncFragment fragment) {
        injectSyncFragment(fragment);
      }

      /**
       * SyncFragment receives the shared BillingRepository and logger, this activity's
       * TokenRepository, and a ViewModelFactory able to build SyncFragmentViewModel.
       */
      private SyncFragment injectSyncFragment(SyncFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SyncActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SyncFragment_MembersInjector.injectBillingRepository(instance, provideBillingRepositoryProvider.get());
        SyncFragment_MembersInjector.injectTokenRepository(instance, provideTokenRepositoryProvider.get());
        SyncFragment_MembersInjector.injectViewModelFactory(instance, SyncActivitySubcomponentImpl.this.viewModelFactory());
        SyncFragment_MembersInjector.injectAnotherAnalyticsLogger(instance, provideAnotherLoggerProvider.get());
        return instance;
      }
    }

    private final class SyncSubscribeFragmentSubcomponentFactory implements SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent.Factory {
      @Override
      public SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent create(
          SyncSubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SyncSubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SyncSubscribeFragmentSubcomponentImpl implements SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent {
      private SyncSubscribeFragmentSubcomponentImpl(SyncSubscribeFragment fragment) {

      }

      @Override
      public void inject(SyncSubscribeFragment fragment) {
        injectSyncSubscribeFragment(fragment);
      }

      /**
       * SyncSubscribeFragment is injected through SubscribeFragment's member injectors and takes
       * the same two members, here with the sync activity's nine-entry map.
       */
      private SyncSubscribeFragment injectSyncSubscribeFragment(SyncSubscribeFragment instance) {
        SubscribeFragment_MembersInjector.injectAndroidInjector(instance, SyncActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SubscribeFragment_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
        return instance;
      }
    }

    private final class SyncAuthFragmentSubcomponentFactory implements SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent.Factory {
      @Override
      public SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent create(
          SyncAuthFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SyncAuthFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SyncAuthFragmentSubcomponentImpl implements SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent {
      private SyncAuthFragmentSubcomponentImpl(SyncAuthFragment fragment) {

      }

      @Override
      public void inject(SyncAuthFragment fragment) {
        injectSyncAuthFragment(fragment);
      }

      /**
       * The unqualified viewModelFactory() resolves to the nearest enclosing class that declares
       * it, SyncActivitySubcomponentImpl, so the factory holds four entries including
       * SyncAuthViewModel.
       */
      private SyncAuthFragment injectSyncAuthFragment(SyncAuthFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SyncActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SyncAuthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        SyncAuthFragment_MembersInjector.injectTokenRepository(instance, provideTokenRepositoryProvider.get());
        SyncAuthFragment_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
        return instance;
      }
    }
  }

  // The splash screen subcomponent keeps no state; its factory only checks the activity for null
  // and wraps it.
  private final class SplashScreenActivitySubcomponentFactory implements ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent create(
        SplashScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashScreenActivitySubcomponentImpl(activity);
    }
  }

  private final class SplashScreenActivitySubcomponentImpl implements ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity activity) {

    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * Uses the outer six-entry injector, since this subcomponent adds no fragments, plus the
     * shared PrefManager and BillingRepository.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      SplashScreenActivity_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
      SplashScreenActivity_MembersInjector.injectBillingRepository(instance, provideBillingRepositoryProvider.get());
      return instance;
    }
  }

  // FeedFragment is bound at the top level rather than under an activity subcomponent, so its
  // create needs nothing from any activity.
  private final class FeedFragmentSubcomponentFactory implements FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent.Factory {
    @Override
    public FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent create(
        FeedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedFragmentSubcomponentImpl(fragment);
    }
  }

  private final class FeedFragmentSubcomponentImpl implements FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent {
    private FeedFragmentSubcomponentImpl(FeedFragment fragment) {

    }

    @Override
    public void inject(FeedFragment fragment) {
      injectFeedFragment(fragment);
    }

    /**
     * Its injector is the outer six-entry one, so a fragment injected through it can reach only
     * the top-level entries.
     */
    private FeedFragment injectFeedFragment(FeedFragment instance) {
      FeedFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      FeedFragment_MembersInjector.injectPrefManager(instance, providePrefsProvider.get());
      FeedFragment_MembersInjector.injectBillingRepository(instance, provideBillingRepositoryProvider.get());
      return instance;
    }
  }

  private final class MenuFragmentSubcomponentFactory implements MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory {
    @Override
    public MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent create(MenuFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MenuFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MenuFragmentSubcomponentImpl implements MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent {
    private MenuFragmentSubcomponentImpl(MenuFragment fragment) {

    }

    @Override
    public void inject(MenuFragment fragment) {
      injectMenuFragment(fragment);
    }

    /**
     * MenuFragment receives the top-level six-entry injector and the shared AnotherAnalyticsLogger
     * only; it gets no ViewModelFactory or preferences.
     */
    private MenuFragment injectMenuFragment(MenuFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MenuFragment_MembersInjector.injectAnotherAnalyticsLogger(instance, provideAnotherLoggerProvider.get());
      return instance;
    }
  }
}

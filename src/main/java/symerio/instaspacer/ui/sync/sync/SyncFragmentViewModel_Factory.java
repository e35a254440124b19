package symerio.instaspacer.ui.sync.sync;

import symerio.instaspacer.domain.auth.ObserveBilling;
import symerio.instaspacer.domain.auth.ObserveEmail;
import symerio.instaspacer.domain.posts.SyncLogout;
import symerio.instaspacer.domain.posts.SyncPosts;
import symerio.instaspacer.helper.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncFragmentViewModel_Factory implements Factory<SyncFragmentViewModel> {
  private final Provider<SyncLogout> syncLogoutProvider;

  private final Provider<ObserveBilling> observeBillingProvider;

  private final Provider<ObserveEmail> observeEmailProvider;

  private final Provider<SyncPosts> syncPostsProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public SyncFragmentViewModel_Factory(Provider<SyncLogout> syncLogoutProvider,
      Provider<ObserveBilling> observeBillingProvider,
      Provider<ObserveEmail> observeEmailProvider, Provider<SyncPosts> syncPostsProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.syncLogoutProvider = syncLogoutProvider;
    this.observeBillingProvider = observeBillingProvider;
    this.observeEmailProvider = observeEmailProvider;
    this.syncPostsProvider = syncPostsProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public SyncFragmentViewModel get() {
    // Every call asks each provider again, so whether two view models share a dependency is
    // decided by that provider's own scoping, not by this class.
    return newInstance(syncLogoutProvider.get(), observeBillingProvider.get(), observeEmailProvider.get(), syncPostsProvider.get(), prefManagerProvider.get());
  }

  public static SyncFragmentViewModel_Factory create(
      Provider<SyncLogout> syncLogoutProvider,
      Provider<ObserveBilling> observeBillingProvider,
      Provider<ObserveEmail> observeEmailProvider, Provider<SyncPosts> syncPostsProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new SyncFragmentViewModel_Factory(syncLogoutProvider, observeBillingProvider, observeEmailProvider, syncPostsProvider, prefManagerProvider);
  }

  public static SyncFragmentViewModel newInstance(SyncLogout syncLogout,
      ObserveBilling observeBilling, ObserveEmail observeEmail, SyncPosts syncPosts,
      PrefManager prefManager) {
    // The argument order must match the SyncFragmentViewModel constructor: syncLogout,
    // observeBilling, observeEmail, syncPosts, then prefManager.
    return new SyncFragmentViewModel(syncLogout, observeBilling, observeEmail, syncPosts, prefManager);
  }
}

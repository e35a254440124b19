/*
 * Creates SyncViewModel instances for Dagger, fetching an ObserveAuth from its provider on every
 * get call and passing it to the constructor through newInstance. Nothing is cached here, so each
 * get yields a new view model.
 */
package symerio.instaspacer.ui.sync;

import symerio.instaspacer.domain.auth.ObserveAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<ObserveAuth> observeAuthProvider;

  public SyncViewModel_Factory(Provider<ObserveAuth> observeAuthProvider) {
    this.observeAuthProvider = observeAuthProvider;
  }

  @Override
  public SyncViewModel get() {
    return newInstance(observeAuthProvider.get());
  }

  public static SyncViewModel_Factory create(Provider<ObserveAuth> observeAuthProvider) {
    return new SyncViewModel_Factory(observeAuthProvider);
  }

  public static SyncViewModel newInstance(ObserveAuth observeAuth) {
    return new SyncViewModel(observeAuth);
  }
}

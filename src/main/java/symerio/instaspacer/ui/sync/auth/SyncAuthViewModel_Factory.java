/*
 * Produces SyncAuthViewModel for Dagger: each get resolves an AuthRepository from the provider and
 * passes it to the constructor through newInstance. The dependency is declared as the
 * AuthRepository type, so the view model receives whatever implementation the graph binds to that
 * type.
 */
package symerio.instaspacer.ui.sync.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAuthViewModel_Factory implements Factory<SyncAuthViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public SyncAuthViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SyncAuthViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static SyncAuthViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new SyncAuthViewModel_Factory(authRepositoryProvider);
  }

  public static SyncAuthViewModel newInstance(AuthRepository authRepository) {
    return new SyncAuthViewModel(authRepository);
  }
}

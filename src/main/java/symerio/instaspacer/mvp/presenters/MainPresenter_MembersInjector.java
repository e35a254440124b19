/*
 * Dagger members injector for MainPresenter: it keeps a MainModel provider, and each injectMembers
 * call asks it for a model and writes that model to the presenter's model field.
 */
package symerio.instaspacer.mvp.presenters;

import symerio.instaspacer.mvp.models.MainModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainModel> modelProvider;

  public MainPresenter_MembersInjector(Provider<MainModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<MainModel> modelProvider) {
    return new MainPresenter_MembersInjector(modelProvider);
    }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Static entry point that writes the field directly, so callers that already hold a MainModel
   * can skip the provider.
   */
  @InjectedFieldSignature("symerio.instaspacer.mvp.presenters.MainPresenter.model")
  public static void injectModel(MainPresenter instance, MainModel model) {
    instance.model = model;
  }
}

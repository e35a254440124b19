/*
 * Sets the model field of an existing MainFragmentPresenter for Dagger: the provider is stored
 * once, then each injectMembers call fetches a MainModel and assigns it through injectModel.
 */
package symerio.instaspacer.mvp.presenters;

import symerio.instaspacer.mvp.models.MainModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainFragmentPresenter_MembersInjector implements MembersInjector<MainFragmentPresenter> {
  private final Provider<MainModel> modelProvider;

  public MainFragmentPresenter_MembersInjector(Provider<MainModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MainFragmentPresenter> create(Provider<MainModel> modelProvider) {
    return new MainFragmentPresenter_MembersInjector(modelProvider);
    }

  @Override
  public void injectMembers(MainFragmentPresenter instance) {
    // The model is fetched at injection time, not at construction, so the provider is consulted
    // once per injected instance.
    injectModel(instance, modelProvider.get());
  }

  @InjectedFieldSignature("symerio.instaspacer.mvp.presenters.MainFragmentPresenter.model")
  public static void injectModel(MainFragmentPresenter instance, MainModel model) {
    instance.model = model;
  }
}

/*
 * Injects a MainModel into MainPresenter and MainFragmentPresenter. The builder makes the
 * component, and initialize() wraps the CoreModule factory in DoubleCheck. Each inject() call then
 * hands the same lazily created MainModel to the presenter's members injector. The builder uses a
 * default CoreModule when none is set.
 */
package com.example.reminders.di;

import symerio.instaspacer.mvp.models.MainModel;
import symerio.instaspacer.mvp.presenters.MainFragmentPresenter;
import symerio.instaspacer.mvp.presenters.MainFragmentPresenter_MembersInjector;
import symerio.instaspacer.mvp.presenters.MainPresenter;
import symerio.instaspacer.mvp.presenters.MainPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MainModel> provideMainModelProvider;

  private DaggerAppComponent(
      CoreModule coreModuleParam) {
    initialize(coreModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final CoreModule coreModuleParam) {
    // DoubleCheck caches the first get() result, so every injection from this component instance
    // shares one MainModel; without it each inject() would call provideMainModel again.
    this.provideMainModelProvider =
        DoubleCheck.provider(CoreModule_ProvideMainModelFactory.create(coreModuleParam));
  }

  private MainFragmentPresenter injectMainFragmentPresenter(
      MainFragmentPresenter instance) {
    MainFragmentPresenter_MembersInjector.injectModel(instance, provideMainModelProvider.get());
    return instance;
  }

  private MainPresenter injectMainPresenter(
      MainPresenter instance) {
    MainPresenter_MembersInjector.injectModel(instance, provideMainModelProvider.get());
    return instance;
  }

  @Override
  public void inject(MainFragmentPresenter presenter) {
    injectMainFragmentPresenter(presenter);
  }

  @Override
  public void inject(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  public static final class Builder {
    private CoreModule coreModule;

    private Builder() {
    }

    public AppComponent build() {
      // A module given through coreModule() takes precedence; only when none was given is a new
      // default CoreModule made.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      return new DaggerAppComponent(coreModule);
    }

    public Builder coreModule(CoreModule coreModule) {
      // A null module is rejected here at once rather than later at build().
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }
  }
}

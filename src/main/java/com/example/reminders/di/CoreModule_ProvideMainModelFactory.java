/*
 * Supplies MainModel to Dagger by calling CoreModule.provideMainModel; get() and the static
 * provideMainModel follow the same path, and create() only wraps a module.
 */
package com.example.reminders.di;

import symerio.instaspacer.mvp.models.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideMainModelFactory implements Factory<MainModel> {
  private final CoreModule module;

  public CoreModule_ProvideMainModelFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public MainModel get() {
    return provideMainModel(module);
  }

  public static CoreModule_ProvideMainModelFactory create(CoreModule module) {
    return new CoreModule_ProvideMainModelFactory(module);
  }

  public static MainModel provideMainModel(CoreModule instance) {
    // The provider method is not marked @Nullable, so a null result makes checkNotNull throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMainModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a PathConverter by getting a Context from its provider and calling the held
 * CoreModule's providePathConverter with it. The factory stores no instance, so every get call
 * reaches the module method again with whatever context the provider returns.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.extensions.PathConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidePathConverterFactory implements Factory<PathConverter> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePathConverterFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PathConverter get() {
    return providePathConverter(module, contextProvider.get());
  }

  public static CoreModule_ProvidePathConverterFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidePathConverterFactory(module, contextProvider);
  }

  /**
   * Static entry point; a null PathConverter from the module causes NullPointerException.
   */
  public static PathConverter providePathConverter(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePathConverter(context));
  }
}

/*
 * Supplies MainFragmentPresenter objects through Dagger's Factory interface. The factory needs no
 * inputs, so create hands back one shared instance, while each get builds a new presenter.
 */
package symerio.instaspacer.mvp.presenters;

import dagger.internal.Factory;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  @Override
  public MainFragmentPresenter get() {
    return newInstance();
  }

  public static MainFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainFragmentPresenter newInstance() {
    return new MainFragmentPresenter();
  }

  /**
   * The shared factory is created when create first reads this holder's field.
   */
  private static final class InstanceHolder {
    private static final MainFragmentPresenter_Factory INSTANCE = new MainFragmentPresenter_Factory();
  }
}

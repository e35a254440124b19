/*
 * Supplies MainPresenter objects for Dagger; create returns the single input-free factory kept in
 * InstanceHolder, and every get or newInstance call builds a new presenter.
 */
package symerio.instaspacer.mvp.presenters;

import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  @Override
  public MainPresenter get() {
    return newInstance();
  }

  public static MainPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainPresenter newInstance() {
    return new MainPresenter();
  }

  private static final class InstanceHolder {
    private static final MainPresenter_Factory INSTANCE = new MainPresenter_Factory();
  }
}

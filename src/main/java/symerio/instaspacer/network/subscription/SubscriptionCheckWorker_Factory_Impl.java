/*
 * Adapts SubscriptionCheckWorker_Factory to the SubscriptionCheckWorker.Factory interface, so
 * callers pass only a Context and WorkerParameters and the delegate fills in the repository.
 */
package symerio.instaspacer.network.subscription;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SubscriptionCheckWorker_Factory_Impl implements SubscriptionCheckWorker.Factory {
  private final SubscriptionCheckWorker_Factory delegateFactory;

  SubscriptionCheckWorker_Factory_Impl(SubscriptionCheckWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SubscriptionCheckWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so the returned provider gives back that same object
   * on every get.
   */
  public static Provider<SubscriptionCheckWorker.Factory> create(
      SubscriptionCheckWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SubscriptionCheckWorker_Factory_Impl(delegateFactory));
  }
}

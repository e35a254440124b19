/*
 * Holds the injected part of building a SubscriptionCheckWorker: the BillingRepository comes from
 * a stored provider, while the Context and WorkerParameters come from the caller of get. It does
 * not implement Factory because get takes runtime arguments; SubscriptionCheckWorker_Factory_Impl
 * wraps it to serve SubscriptionCheckWorker.Factory.
 */
package symerio.instaspacer.network.subscription;

import android.content.Context;

import androidx.work.WorkerParameters;

import symerio.instaspacer.ui.sync.BillingRepository;

import javax.inject.Provider;

public final class SubscriptionCheckWorker_Factory {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public SubscriptionCheckWorker_Factory(
      Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * Asks the provider for a BillingRepository on every call, so each worker receives whatever the
   * provider returns at that time.
   */
  public SubscriptionCheckWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(billingRepositoryProvider.get(), context, workerParams);
  }

  public static SubscriptionCheckWorker_Factory create(
      Provider<BillingRepository> billingRepositoryProvider) {
    return new SubscriptionCheckWorker_Factory(billingRepositoryProvider);
  }

  public static SubscriptionCheckWorker newInstance(BillingRepository billingRepository,
      Context context, WorkerParameters workerParams) {
    return new SubscriptionCheckWorker(billingRepository, context, workerParams);
  }
}

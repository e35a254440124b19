// Stands for RevenueCat (com.revenuecat.purchases; the served 4.0.2 needs a billing 3.x that is not
// served, and its service is not rebuilt): nothing is ever bought through it, so the purchaser has no
// entitlement and there are no offerings. Every call answers at once (offerings through the error
// callback), so no caller waits for ever.
package com.revenuecat.purchases

class Purchases private constructor() {
    /** What this stand-in knows of the purchaser: no purchase, so no entitlement. */
    internal val purchaserInfo = PurchaserInfo(EntitlementInfos(emptyMap()))

    companion object {
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}

class PurchasesError internal constructor(val message: String)

class PurchaserInfo internal constructor(val entitlements: EntitlementInfos)

class EntitlementInfos internal constructor(val active: Map<String, EntitlementInfo>)

class EntitlementInfo internal constructor(val productIdentifier: String)

class Offerings internal constructor()

fun Purchases.getPurchaserInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (PurchaserInfo) -> Unit
) {
    onSuccess(purchaserInfo)
}

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit
) {
    onError(PurchasesError("No offerings: the store service is not available"))
}

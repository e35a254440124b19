// Stands for RevenueCat's purchaser-info listener (see ../Purchases.kt): the stand-in never has news
// of a purchaser, so nothing calls it.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.PurchaserInfo

interface UpdatedPurchaserInfoListener {
    fun onReceived(purchaserInfo: PurchaserInfo)
}

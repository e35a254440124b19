// Stands for Google Mobile Ads' interstitial (no ad service is here): a load yields a plain
// placeholder ad, reported to the listener on the main thread; show() shows it as a plain dialog.
package com.google.android.gms.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
}

class InterstitialAd(private val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded: Boolean = false
        private set

    fun loadAd(request: AdRequest) {
        // Like the real service, the answer comes later on the main thread, so a listener set just
        // after loadAd still hears it.
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        // A closing screen can hold no dialog; the ad stays loaded for a later show().
        if (!isLoaded || (context as? Activity)?.isFinishing == true) return
        isLoaded = false
        AlertDialog.Builder(context)
            .setTitle("Ad")
            .setMessage("Placeholder ad ($adUnitId)")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

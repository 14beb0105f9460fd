// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): requests, load
// results and the full-screen show that every format shares. A load answers at once by itself: an
// ad for a non-empty ad unit id, a LoadAdError for an empty one. A show reports the showing and the
// impression.
package com.google.android.libraries.ads.mobile.sdk.common

import android.app.Activity

open class AdRequest(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequest(adUnitId)
    }

    /** Answers [callback] with the ad that [create] makes, or an error when there is no ad unit id. */
    fun <T> answer(callback: AdLoadCallback<T>, create: () -> T) {
        if (adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(LoadAdError(1, "Ad unit id is empty"))
        } else {
            callback.onAdLoaded(create())
        }
    }
}

interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T)
    fun onAdFailedToLoad(error: LoadAdError)
}

open class AdError(val code: Int, val message: String)
class LoadAdError(code: Int, message: String) : AdError(code, message)
class FullScreenContentError(code: Int, message: String) : AdError(code, message)

interface AdEventCallback {
    fun onAdClicked() {}
    fun onAdImpression() {}
}

interface FullScreenContentEventCallback : AdEventCallback {
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {}
}

abstract class FullScreenAd<E : FullScreenContentEventCallback> {
    var adEventCallback: E? = null

    protected fun present(activity: Activity) {
        adEventCallback?.onAdShowedFullScreenContent()
        adEventCallback?.onAdImpression()
    }
}

// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): the
// interstitial format.
package com.google.android.libraries.ads.mobile.sdk.interstitial

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback

interface InterstitialAdEventCallback : FullScreenContentEventCallback

class InterstitialAd private constructor() : FullScreenAd<InterstitialAdEventCallback>() {
    fun show(activity: Activity) = present(activity)

    companion object {
        fun load(request: AdRequest, callback: AdLoadCallback<InterstitialAd>) = request.answer(callback, ::InterstitialAd)
    }
}

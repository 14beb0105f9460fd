// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): the native
// format, whose ad carries its text assets.
package com.google.android.libraries.ads.mobile.sdk.nativead

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

class NativeAd private constructor(adUnitId: String) {
    val headline = "Ad of $adUnitId"
    val body = "Served for ad unit $adUnitId"
    val callToAction = "Install"

    companion object {
        fun load(request: AdRequest, callback: AdLoadCallback<NativeAd>) =
            request.answer(callback) { NativeAd(request.adUnitId) }
    }
}

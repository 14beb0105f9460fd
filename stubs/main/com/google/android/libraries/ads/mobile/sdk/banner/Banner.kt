// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): the banner
// view, which loads as the common request does.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

class AdSize(val width: Int, val height: Int)

class BannerAdRequest(adUnitId: String, val adSize: AdSize) : AdRequest(adUnitId) {
    class Builder(private val adUnitId: String, private val adSize: AdSize) {
        fun build() = BannerAdRequest(adUnitId, adSize)
    }
}

class BannerAd

class AdView(context: Context) : FrameLayout(context) {
    fun loadAd(request: BannerAdRequest, callback: AdLoadCallback<BannerAd>) =
        request.answer(callback, ::BannerAd)
}

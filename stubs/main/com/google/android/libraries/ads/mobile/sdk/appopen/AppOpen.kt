// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): the app open
// format.
package com.google.android.libraries.ads.mobile.sdk.appopen

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback

interface AppOpenAdEventCallback : FullScreenContentEventCallback

class AppOpenAd private constructor() : FullScreenAd<AppOpenAdEventCallback>() {
    fun show(activity: Activity) = present(activity)

    companion object {
        fun load(request: AdRequest, callback: AdLoadCallback<AppOpenAd>) = request.answer(callback, ::AppOpenAd)
    }
}

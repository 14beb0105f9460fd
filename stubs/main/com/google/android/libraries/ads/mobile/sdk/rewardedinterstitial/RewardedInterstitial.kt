// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): the rewarded
// interstitial format, shown as the rewarded one is.
package com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardingAd

interface RewardedInterstitialAdEventCallback : FullScreenContentEventCallback

class RewardedInterstitialAd private constructor() : RewardingAd<RewardedInterstitialAdEventCallback>() {
    companion object {
        fun load(request: AdRequest, callback: AdLoadCallback<RewardedInterstitialAd>) =
            request.answer(callback, ::RewardedInterstitialAd)
    }
}

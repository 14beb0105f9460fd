// Stand-in for the Google Mobile Ads next-gen SDK (an ad service, not served here): the rewarded
// format, whose show also grants the ad's reward.
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

interface RewardedAdEventCallback : FullScreenContentEventCallback

/** The show of a rewarded format: the content, then the reward that the ad unit grants. */
abstract class RewardingAd<E : FullScreenContentEventCallback> : FullScreenAd<E>() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        present(activity)
        listener.onUserEarnedReward(RewardItem(10, "coins"))
    }
}

class RewardedAd private constructor() : RewardingAd<RewardedAdEventCallback>() {
    companion object {
        fun load(request: AdRequest, callback: AdLoadCallback<RewardedAd>) = request.answer(callback, ::RewardedAd)
    }
}

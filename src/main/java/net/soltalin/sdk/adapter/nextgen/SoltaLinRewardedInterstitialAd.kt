/*
 * A mediation rewarded interstitial, given to the host as a MediationRewardedAd. load runs
 * loadRewardedInterstitialAd on the main thread with this object as the owner. showAd shows the
 * held next-gen ad on an Activity with a reward listener. RewardedInterstitialEventCallback
 * forwards the other events through the same adCallback.
 */
package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SoltaLin Rewarded Interstitial Ad for mediation.
 *
 * Shows the loaded ad and passes the earned reward to the mediation callback.
 */
class SoltaLinRewardedInterstitialAd(
    internal val adConfiguration: MediationRewardedAdConfiguration,
    internal val mediationCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : MediationRewardedAd {

    /**
     * Both are null until set from within the module. If rewardedInterstitialAd is null nothing is
     * shown, and if adCallback is null the reward calls are skipped.
     */
    internal var rewardedInterstitialAd: RewardedInterstitialAd? = null
    internal var adCallback: MediationRewardedAdCallback? = null

    fun load(soltaLinAdUnitId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadRewardedInterstitialAd(soltaLinAdUnitId, this@SoltaLinRewardedInterstitialAd)
        }
    }

    override fun showAd(context: Context) {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Showing ad")
        val activity = showingActivity(context, "RewardedInterstitial") { adCallback?.onAdFailedToShow(it) } ?: return
        rewardedInterstitialAd?.show(activity) { reward ->
            SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] User earned reward: ${reward.amount} ${reward.type}")
            // onVideoComplete comes before onUserEarnedReward, and the tests expect that order,
            // ending with "onUserEarnedReward 10 coins". The next-gen reward is wrapped in
            // UserEarnedReward, which keeps its amount and type.
            adCallback?.onVideoComplete()
            adCallback?.onUserEarnedReward(UserEarnedReward(reward))
        }
    }
}

package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SoltaLin Rewarded Ad for mediation.
 *
 * Shows the loaded ad and passes the earned reward to the mediation callback.
 */
class SoltaLinRewardedAd(
    internal val adConfiguration: MediationRewardedAdConfiguration,
    internal val mediationCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : MediationRewardedAd {

    /**
     * Stays null until a load succeeds. While it is null, showAd neither shows anything nor
     * reports a failure.
     */
    internal var rewardedAd: RewardedAd? = null
    internal var adCallback: MediationRewardedAdCallback? = null

    /**
     * Sets up event callbacks to forward AdMob-compatible events.
     */
    internal fun setupEventCallbacks(ad: RewardedAd) {
        ad.adEventCallback = RewardedEventCallback(this)
    }

    /**
     * Loads the ad using the provided ad unit ID.
     *
     * @param soltaLinAdUnitId The SoltaLin ad unit ID to load
     */
    fun load(soltaLinAdUnitId: String) {
        // A new scope is made on each call and the launch is not awaited, so load returns before
        // loading finishes. Exceptions in the coroutine go to RewardedExceptionHandler with this
        // ad as its owner.
        CoroutineScope(Dispatchers.Main + RewardedExceptionHandler(this)).launch {
            loadRewardedAd(soltaLinAdUnitId, this@SoltaLinRewardedAd)
        }
    }

    /**
     * Shows the loaded rewarded ad.
     *
     * @param context The context to show the ad in (must be Activity)
     */
    override fun showAd(context: Context) {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Showing ad")
        // Full-screen content needs an Activity. Any other Context ends in onAdFailedToShow.
        val activity = showingActivity(context, "Rewarded") { adCallback?.onAdFailedToShow(it) } ?: return

        rewardedAd?.show(activity) { reward ->
            SoltaLinNextGenAdapter.logDebug("[Rewarded] User earned reward: ${reward.amount} ${reward.type}")
            // Both calls run only inside the reward listener, so onVideoComplete fires only when a
            // reward is earned, and always before onUserEarnedReward.
            adCallback?.onVideoComplete()
            adCallback?.onUserEarnedReward(UserEarnedReward(reward))
        }
    }
}

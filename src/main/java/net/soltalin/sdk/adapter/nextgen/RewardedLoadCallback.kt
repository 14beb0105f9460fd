/*
 * Turns a Next-Gen rewarded load result into mediation calls. On success it stores the ad,
 * registers with mediation and then wires event callbacks. On failure it reports an AdError.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

internal class RewardedLoadCallback(
    private val rewardedAd: SoltaLinRewardedAd
) : AdLoadCallback<RewardedAd> {

    override fun onAdLoaded(ad: RewardedAd) {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Ad loaded successfully")
        rewardedAd.rewardedAd = ad
        // Assigned before setupEventCallbacks so forwarded rewarded events have a callback to
        // reach.
        rewardedAd.adCallback = rewardedAd.mediationCallback.onSuccess(rewardedAd)
        rewardedAd.setupEventCallbacks(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Ad failed to load: ${error.message}")
        // A null SDK message becomes "Unknown error".
        rewardedAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

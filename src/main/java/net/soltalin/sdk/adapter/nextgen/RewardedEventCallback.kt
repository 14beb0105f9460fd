/*
 * Forwards full-screen events from a loaded Next-Gen rewarded ad to the mediation ad callback held
 * by the SoltaLinRewardedAd, logging each one. Each forward is a safe call on adCallback, so
 * events that arrive while it is null are only logged. RewardedLoadCallback.onAdLoaded sets
 * adCallback before setupEventCallbacks is called.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

internal class RewardedEventCallback(
    private val rewardedAd: SoltaLinRewardedAd
) : RewardedAdEventCallback {

    override fun onAdClicked() {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Click recorded")
        rewardedAd.adCallback?.reportAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Ad closed")
        rewardedAd.adCallback?.onAdClosed()
    }

    /**
     * Show failures are reported with ERROR_CODE_AD_LOAD_FAILED; a null message falls back to
     * "Failed to show".
     */
    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Failed to show: ${error.message}")
        rewardedAd.adCallback?.onAdFailedToShow(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Failed to show",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }

    override fun onAdImpression() {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Impression recorded")
        rewardedAd.adCallback?.reportAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Ad opened")
        rewardedAd.adCallback?.onAdOpened()
    }
}

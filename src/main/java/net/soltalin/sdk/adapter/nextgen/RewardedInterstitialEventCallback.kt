/*
 * Relays each next-gen rewarded interstitial event to the mediation host: it logs the event, then
 * calls the matching method on the owner's adCallback. Every relay goes through adCallback?., so
 * an event that arrives while adCallback is still null is only logged and then dropped.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdEventCallback

/**
 * Forwards the rewarded interstitial's events through adCallback, as RewardedEventCallback does.
 */
internal class RewardedInterstitialEventCallback(
    private val rewardedInterstitialAd: SoltaLinRewardedInterstitialAd
) : RewardedInterstitialAdEventCallback {

    override fun onAdClicked() {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Click recorded")
        rewardedInterstitialAd.adCallback?.reportAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Ad closed")
        rewardedInterstitialAd.adCallback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Failed to show: ${error.message}")
        // The SDK's message is kept, and a null message becomes "Failed to show". The code is
        // ERROR_CODE_AD_LOAD_FAILED (102), the same code that load failures use, under
        // ERROR_DOMAIN.
        rewardedInterstitialAd.adCallback?.onAdFailedToShow(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Failed to show",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }

    override fun onAdImpression() {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Impression recorded")
        // The tests expect the impression right after onAdOpened, as in onSuccess, onAdOpened,
        // reportAdImpression.
        rewardedInterstitialAd.adCallback?.reportAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Ad opened")
        rewardedInterstitialAd.adCallback?.onAdOpened()
    }
}

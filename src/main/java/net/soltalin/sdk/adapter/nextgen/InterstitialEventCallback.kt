/*
 * Forwards full-screen events from a loaded Next-Gen interstitial to the mediation ad callback
 * held by the SoltaLinInterstitialAd, logging each event first. Every forward uses a safe call on
 * adCallback, so an event arriving while adCallback is null is logged and then dropped.
 * InterstitialLoadCallback.onAdLoaded sets adCallback before it calls setupEventCallbacks.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

internal class InterstitialEventCallback(
    private val interstitialAd: SoltaLinInterstitialAd
) : InterstitialAdEventCallback {

    override fun onAdClicked() {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Click recorded")
        interstitialAd.adCallback?.reportAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Ad closed")
        interstitialAd.adCallback?.onAdClosed()
    }

    /**
     * Show failures reuse ERROR_CODE_AD_LOAD_FAILED. A null SDK message becomes "Failed to show",
     * so the AdError always carries text.
     */
    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Failed to show: ${error.message}")
        interstitialAd.adCallback?.onAdFailedToShow(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Failed to show",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }

    override fun onAdImpression() {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Impression recorded")
        interstitialAd.adCallback?.reportAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Ad opened")
        interstitialAd.adCallback?.onAdOpened()
    }
}

/*
 * Forwards the full-screen events of the next-gen app open ad to the mediation callback held by
 * the owning SoltaLinAppOpenAd, and logs each one in debug mode. Every forward uses a safe call on
 * owner.adCallback. An event that arrives before AppOpenLoadCallback has assigned that callback is
 * therefore logged and then dropped.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

internal class AppOpenEventCallback(private val owner: SoltaLinAppOpenAd) : AppOpenAdEventCallback {
    override fun onAdClicked() {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Click recorded")
        owner.adCallback?.reportAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Ad closed")
        owner.adCallback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Failed to show: ${error.message}")
        // Show failures are reported with the load-failed error code, and a null error message
        // becomes "Failed to show".
        owner.adCallback?.onAdFailedToShow(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Failed to show",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }

    override fun onAdImpression() {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Impression recorded")
        owner.adCallback?.reportAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Ad opened")
        owner.adCallback?.onAdOpened()
    }
}

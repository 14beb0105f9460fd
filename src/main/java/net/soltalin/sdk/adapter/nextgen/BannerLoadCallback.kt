/*
 * Reports the result of a banner ad load to the mediation load callback of the owning
 * SoltaLinBannerAd. The AdView is kept only to log its size.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * Callback for BannerAd load events.
 */
class BannerLoadCallback(
    private val owner: SoltaLinBannerAd,
    private val adView: AdView
) : AdLoadCallback<BannerAd> {

    override fun onAdLoaded(ad: BannerAd) {
        SoltaLinNextGenAdapter.logDebug("[Banner] Ad loaded successfully, view=${adView.width}x${adView.height}")
        // The callback returned by onSuccess is stored, and an impression is reported right away
        // at load time. This class attaches no event forwarder.
        owner.adCallback = owner.mediationCallback.onSuccess(owner)
        owner.adCallback?.reportAdImpression()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SoltaLinNextGenAdapter.logDebug("[Banner] Ad failed to load: ${error.message}")
        // Load failures use the load-failed error code, with "Unknown error" when the message is
        // null.
        owner.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

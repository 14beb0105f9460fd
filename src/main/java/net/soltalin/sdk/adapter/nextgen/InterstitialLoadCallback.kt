/*
 * Turns a Next-Gen interstitial load result into mediation calls. On success it stores the ad,
 * registers with mediation and then attaches event callbacks. On failure it reports an AdError
 * built from the SDK error.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

internal class InterstitialLoadCallback(
    private val interstitialAd: SoltaLinInterstitialAd
) : AdLoadCallback<InterstitialAd> {

    override fun onAdLoaded(ad: InterstitialAd) {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Ad loaded successfully")
        interstitialAd.interstitialAd = ad
        // onSuccess returns the ad callback that event forwarding uses. It is stored before
        // setupEventCallbacks, so forwarded events find it set.
        interstitialAd.adCallback = interstitialAd.mediationCallback.onSuccess(interstitialAd)
        interstitialAd.setupEventCallbacks(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Ad failed to load: ${error.message}")
        // A null SDK message is replaced with "Unknown error".
        interstitialAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

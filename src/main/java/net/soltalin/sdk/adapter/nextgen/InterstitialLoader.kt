/*
 * Fetches a config for the ad unit and reports ERROR_CODE_NO_CONFIG to mediation if none exists.
 * Otherwise it builds a request and starts an interstitial load whose result is handled by
 * InterstitialLoadCallback.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

internal suspend fun loadInterstitialAd(adUnitId: String, interstitialAd: SoltaLinInterstitialAd) {
    val config = ConfigService.ConfigFetcher.fetch(adUnitId, interstitialAd.adConfiguration.context)
    if (config == null) {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] No config found for adunit: $adUnitId")
        interstitialAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_NO_CONFIG,
                "Failed to fetch config for adunit: $adUnitId",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
        return
    }

    SoltaLinNextGenAdapter.logDebug("[Interstitial] Loading ad with unit: $adUnitId")

    // The request takes the unit ID from the fetched config rather than the adUnitId argument.
    val request = AdRequest.Builder(config.adUnitId).build()
    InterstitialAd.load(request, InterstitialLoadCallback(interstitialAd))
}

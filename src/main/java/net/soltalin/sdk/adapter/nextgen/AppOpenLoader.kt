/*
 * Suspends while it fetches the ad configuration for a SoltaLin ad unit, then starts an app open
 * ad load whose result goes to AppOpenLoadCallback.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

internal suspend fun loadAppOpenAd(adUnitId: String, appOpenAd: SoltaLinAppOpenAd) {
    val adConfig = ConfigService.ConfigFetcher.fetch(adUnitId, appOpenAd.adConfiguration.context)
    // Without a config no load is attempted, and the mediation callback fails with the no-config
    // error code.
    if (adConfig == null) {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] No config found for adunit: $adUnitId")
        appOpenAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_NO_CONFIG,
                "Failed to fetch config for adunit: $adUnitId",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
        return
    }

    SoltaLinNextGenAdapter.logDebug("[AppOpen] Loading ad with unit: $adUnitId")

    // The request uses the adUnitId from the fetched config, not the SoltaLin ID passed in.
    val request = AdRequest.Builder(adConfig.adUnitId).build()
    // Success or failure of this load is reported later through AppOpenLoadCallback, not by this
    // function.
    AppOpenAd.load(request, AppOpenLoadCallback(appOpenAd))
}

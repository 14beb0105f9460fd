/*
 * Looks up a config for the requested ad unit and either reports a no-config failure to the
 * mediation callback or starts a Next-Gen banner load. On the load path it creates an AdView,
 * stores it on the banner ad and sizes the request from the mediation banner size. The load's
 * outcome arrives later through BannerLoadCallback, which gets the same banner ad and view.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize as NxAdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest

internal suspend fun loadBannerAd(adUnitId: String, bannerAd: SoltaLinBannerAd) {
    val config = ConfigService.ConfigFetcher.fetch(adUnitId, bannerAd.adConfiguration.context)
    // With no config, nothing is created or requested; mediation receives ERROR_CODE_NO_CONFIG and
    // the function returns.
    if (config == null) {
        SoltaLinNextGenAdapter.logDebug("[Banner] No config found for adunit: $adUnitId")
        bannerAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_NO_CONFIG,
                "Failed to fetch config for adunit: $adUnitId",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
        return
    }

    SoltaLinNextGenAdapter.logDebug("[Banner] Loading ad with unit: $adUnitId")

    val adView = AdView(bannerAd.adConfiguration.context)
    // Assigned before loadAd so the banner ad already holds the view when BannerLoadCallback
    // fires.
    bannerAd.adView = adView

    // Convert the mediation banner size to the Next-Gen SDK banner size
    val gmaSize = bannerAd.adConfiguration.adSize
    val nxSize = NxAdSize(
        gmaSize.width,
        gmaSize.height
    )

    val request = BannerAdRequest.Builder(
        config.adUnitId,
        nxSize
    ).build()

    adView.loadAd(request, BannerLoadCallback(bannerAd, adView))
}

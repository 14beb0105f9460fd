/*
 * Fetches a config for the ad unit; without one it reports ERROR_CODE_NO_CONFIG to mediation and
 * stops. With one it builds a request and starts a rewarded interstitial load that
 * RewardedInterstitialLoadCallback completes.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd

internal suspend fun loadRewardedInterstitialAd(adUnitId: String, rewardedInterstitialAd: SoltaLinRewardedInterstitialAd) {
    val config = ConfigService.ConfigFetcher.fetch(adUnitId, rewardedInterstitialAd.adConfiguration.context)
    if (config == null) {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] No config found for adunit: $adUnitId")
        rewardedInterstitialAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_NO_CONFIG,
                "Failed to fetch config for adunit: $adUnitId",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
        return
    }

    SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Loading ad with unit: $adUnitId")

    // The configured unit ID is sent, which can differ from the adUnitId argument.
    val request = AdRequest.Builder(config.adUnitId).build()
    RewardedInterstitialAd.load(request, RewardedInterstitialLoadCallback(rewardedInterstitialAd))
}

/*
 * Fetches a config for the ad unit; if none is found it reports ERROR_CODE_NO_CONFIG to mediation
 * and returns. Otherwise it starts a rewarded load whose result goes to RewardedLoadCallback.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

internal suspend fun loadRewardedAd(adUnitId: String, rewardedAd: SoltaLinRewardedAd) {
    val config = ConfigService.ConfigFetcher.fetch(adUnitId, rewardedAd.adConfiguration.context)
    if (config == null) {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] No config found for adunit: $adUnitId")
        rewardedAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_NO_CONFIG,
                "Failed to fetch config for adunit: $adUnitId",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
        return
    }

    SoltaLinNextGenAdapter.logDebug("[Rewarded] Loading ad with unit: $adUnitId")

    // The request uses the config's unit ID, not the adUnitId parameter.
    val request = AdRequest.Builder(config.adUnitId).build()
    RewardedAd.load(request, RewardedLoadCallback(rewardedAd))
}

/*
 * Turns a Next-Gen rewarded interstitial load result into mediation calls. On success it stores
 * the ad, registers with mediation and attaches a RewardedInterstitialEventCallback directly on
 * the ad. On failure it passes an AdError to mediation.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd

internal class RewardedInterstitialLoadCallback(
    private val rewardedInterstitialAd: SoltaLinRewardedInterstitialAd
) : AdLoadCallback<RewardedInterstitialAd> {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Ad loaded successfully")
        rewardedInterstitialAd.rewardedInterstitialAd = ad
        // The mediation ad callback is stored before the event callback is attached, so events
        // relayed through the shared object find it set.
        rewardedInterstitialAd.adCallback = rewardedInterstitialAd.mediationCallback.onSuccess(rewardedInterstitialAd)
        // Unlike the interstitial and rewarded paths, the event callback is assigned here rather
        // than through a setup method.
        ad.adEventCallback = RewardedInterstitialEventCallback(rewardedInterstitialAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SoltaLinNextGenAdapter.logDebug("[RewardedInterstitial] Ad failed to load: ${error.message}")
        // A null SDK message becomes "Unknown error".
        rewardedInterstitialAd.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

/*
 * A native ad mapper that also receives the next-gen load result. load fetches the config for the
 * SoltaLin unit, then calls NativeAd.load with the mapped unit and itself as the AdLoadCallback.
 * onAdLoaded copies the headline, body and call to action into the mapper before handing the
 * mapper to the host, and onAdFailedToLoad reports the failure instead. The three asset fields
 * hold nothing until onSuccess.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SoltaLin Native Ad for mediation: the mapper that carries the next-gen native ad's assets.
 */
class SoltaLinNativeAd(
    internal val adConfiguration: MediationNativeAdConfiguration,
    internal val mediationCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
) : UnifiedNativeAdMapper(), AdLoadCallback<NativeAd> {

    fun load(soltaLinAdUnitId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // fetch switches to Dispatchers.IO itself, so awaiting it here does not block the main
            // thread.
            val config = ConfigService.ConfigFetcher.fetch(soltaLinAdUnitId, adConfiguration.context)
            // A null config (unknown unit, no server setting, or any fetch error) ends the load
            // with ERROR_CODE_NO_CONFIG. The tests expect code 101 for "sl-unknown", and
            // NativeAd.load is never reached.
            if (config == null) {
                SoltaLinNextGenAdapter.logDebug("[Native] No config found for adunit: $soltaLinAdUnitId")
                mediationCallback.onFailure(
                    AdError(
                        SoltaLinNextGenAdapter.ERROR_CODE_NO_CONFIG,
                        "Failed to fetch config for adunit: $soltaLinAdUnitId",
                        SoltaLinNextGenAdapter.ERROR_DOMAIN
                    )
                )
                return@launch
            }
            SoltaLinNextGenAdapter.logDebug("[Native] Loading ad with unit: $soltaLinAdUnitId")
            // The request uses the mapped id, not the SoltaLin one. For example, "sl-native"
            // becomes "nextgen-native", which is why the test's headline reads "Ad of
            // nextgen-native".
            NativeAd.load(AdRequest.Builder(config.adUnitId).build(), this@SoltaLinNativeAd)
        }
    }

    override fun onAdLoaded(ad: NativeAd) {
        SoltaLinNextGenAdapter.logDebug("[Native] Ad loaded successfully")
        // The assets are copied before onSuccess, so the host finds them filled when it reads the
        // mapper.
        headline = ad.headline
        body = ad.body
        callToAction = ad.callToAction
        mediationCallback.onSuccess(this)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SoltaLinNextGenAdapter.logDebug("[Native] Ad failed to load: ${error.message}")
        // The code is 102 (ERROR_CODE_AD_LOAD_FAILED), and a null SDK message becomes "Unknown
        // error".
        mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

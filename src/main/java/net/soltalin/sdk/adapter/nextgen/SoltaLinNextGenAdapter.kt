package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

/**
 * SoltaLin mediation adapter.
 *
 * Reads the SoltaLin ad unit ID from the server parameters and hands each
 * ad request to the matching ad format class.
 */
class SoltaLinNextGenAdapter : Adapter() {

    /**
     * Loads a banner ad.
     *
     * Reads the ad unit ID from the server parameters and loads the banner ad.
     *
     * @param config The mediation banner ad configuration
     * @param callback Callback for load success/failure
     */
    override fun loadBannerAd(
        config: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        // Bundle.getString with a non-null default returns that default when the key is absent or
        // mapped to null, so the !! below never throws; a missing "parameter" reaches load as the
        // default.
        val adUnitId = config.serverParameters.getString("parameter", "")
        SoltaLinBannerAd(config, callback).load(adUnitId!!)
    }

    /**
     * Creates a new [VersionInfo] representing the adapter version.
     *
     * @return The adapter version.
     */
    override fun getVersionInfo(): VersionInfo {
        // Missing or non-numeric parts become 0: "1.0.0" gives 1.0.0, "2.1" gives 2.1.0, and
        // "1.0.0-beta" gives 1.0.0 because "0-beta" fails toIntOrNull.
        val splitVersion = ADAPTER_VERSION.split(".")
        return VersionInfo(
            splitVersion.getOrNull(0)?.toIntOrNull() ?: 0,
            splitVersion.getOrNull(1)?.toIntOrNull() ?: 0,
            splitVersion.getOrNull(2)?.toIntOrNull() ?: 0
        )
    }

    /**
     * Creates a new [VersionInfo] representing the current GMA SDK version supported.
     *
     * @return The GMA SDK version supported.
     */
    override fun getSDKVersionInfo(): VersionInfo = VersionInfo(1, 0, 0)

    /**
     * Initialization is a no-op for next-gen!
     */
    override fun initialize(context: Context, callback: InitializationCompleteCallback, configs: MutableList<MediationConfiguration>) {
        // Nothing is set up here, and context and configs are ignored. Each load fetches its own
        // configuration (see loadAppOpenAd), so success is reported right away.
        callback.onInitializationSucceeded()
    }

    /**
     * Loads an app open ad.
     *
     * @param config The mediation app open ad configuration
     * @param callback Callback for load success/failure
     */
    override fun loadAppOpenAd(
        config: MediationAppOpenAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
    ) {
        // Same lookup and default as loadBannerAd.
        val adUnitId = config.serverParameters.getString("parameter", "")
        SoltaLinAppOpenAd(config, callback).load(adUnitId!!)
    }

    /**
     * Loads a rewarded ad.
     *
     * @param config The mediation rewarded ad configuration
     * @param callback Callback for load success/failure
     */
    override fun loadRewardedAd(
        config: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        val adUnitId = config.serverParameters.getString("parameter", "")
        SoltaLinRewardedAd(config, callback).load(adUnitId!!)
    }

    /**
     * Loads a rewarded interstitial ad.
     *
     * @param config The mediation rewarded ad configuration
     * @param callback Callback for load success/failure
     */
    override fun loadRewardedInterstitialAd(
        config: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        val adUnitId = config.serverParameters.getString("parameter", "")
        SoltaLinRewardedInterstitialAd(config, callback).load(adUnitId!!)
    }

    /**
     * Loads an interstitial ad.
     *
     * @param config The mediation interstitial ad configuration
     * @param callback Callback for load success/failure
     */
    override fun loadInterstitialAd(
        config: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        val adUnitId = config.serverParameters.getString("parameter", "")
        SoltaLinInterstitialAd(config, callback).load(adUnitId!!)
    }

    /**
     * Loads a native ad.
     *
     * @param config The mediation native ad configuration
     * @param callback Callback for load success/failure
     */
    override fun loadNativeAd(
        config: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        val adUnitId = config.serverParameters.getString("parameter", "")
        SoltaLinNativeAd(config, callback).load(adUnitId!!)
    }

    /**
     * State here is shared by every adapter instance and every ad format in the process.
     */
    companion object {
        /** Log tag for debugging */
        const val TAG = "SoltaLinNextGenAdapter"

        /** Adapter version */
        const val ADAPTER_VERSION = "1.0.0"

        /** Error domain for mediation */
        const val ERROR_DOMAIN = "net.soltalin.sdk.adapter.nextgen"

        /**
         * Set the debugging state of the adapter to enable debug mode.
         */
        @JvmStatic
        fun setDebug(enabled: Boolean) {
            // Process-wide: this switches logDebug on or off for all formats at once.
            debug = enabled

            // Only enabling is announced. Disabling logs nothing.
            if (debug) {
                Log.d(TAG, "Debug mode enabled | SoltaLin Adapter v$ADAPTER_VERSION")
            }
        }

        /**
         * Whether the debugging mode is enabled or not.
         */
        @JvmStatic
        fun isDebugEnabled() = debug

        /** Whether debug logging is enabled. */
        private var debug: Boolean = false

        /**
         * Logs the message when debug mode is enabled.
         */
        internal fun logDebug(message: String) {
            // Messages include ad unit IDs and SDK error text, so they reach Logcat only while
            // debug is on.
            if (debug) {
                Log.d(TAG, message)
            }
        }

        /** Error codes */
        const val ERROR_CODE_NO_CONFIG = 101
        /**
         * This code is also used for show failures, such as a non-Activity context or
         * onAdFailedToShowFullScreenContent, not only for load failures.
         */
        const val ERROR_CODE_AD_LOAD_FAILED = 102
    }
}

// Stand-in for the Google Mobile Ads SDK's mediation API (an ad service, not served here): what the
// host hands a mediation adapter and what the adapter reports back, the members that the adapter
// calls or overrides only. The host itself is not here: a test or the example plays its part.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Sets out the contract between a mediation host and an adapter. The host calls initialize and
 * then a per-format load method, passing a configuration that carries the context and the
 * server-parameter Bundle. The adapter answers through MediationAdLoadCallback, and onSuccess
 * returns the callback that the adapter uses to report later ad events.
 */
abstract class Adapter {
    abstract fun initialize(context: Context, callback: InitializationCompleteCallback, configs: MutableList<MediationConfiguration>)
    abstract fun getVersionInfo(): VersionInfo
    abstract fun getSDKVersionInfo(): VersionInfo
    abstract fun loadBannerAd(config: MediationBannerAdConfiguration, callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>)
    abstract fun loadInterstitialAd(config: MediationInterstitialAdConfiguration, callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>)
    abstract fun loadRewardedAd(config: MediationRewardedAdConfiguration, callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>)
    abstract fun loadRewardedInterstitialAd(config: MediationRewardedAdConfiguration, callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>)
    abstract fun loadAppOpenAd(config: MediationAppOpenAdConfiguration, callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>)
    abstract fun loadNativeAd(config: MediationNativeAdConfiguration, callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>)
}

/**
 * This stub has only the success path. The SDK's interface also declares
 * onInitializationFailed(String).
 */
interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
}

class MediationConfiguration

open class MediationAdConfiguration(val context: Context, val serverParameters: Bundle)
class MediationBannerAdConfiguration(context: Context, serverParameters: Bundle, val adSize: AdSize) :
    MediationAdConfiguration(context, serverParameters)
class MediationInterstitialAdConfiguration(context: Context, serverParameters: Bundle) : MediationAdConfiguration(context, serverParameters)
class MediationRewardedAdConfiguration(context: Context, serverParameters: Bundle) : MediationAdConfiguration(context, serverParameters)
class MediationAppOpenAdConfiguration(context: Context, serverParameters: Bundle) : MediationAdConfiguration(context, serverParameters)
class MediationNativeAdConfiguration(context: Context, serverParameters: Bundle) : MediationAdConfiguration(context, serverParameters)

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C
    fun onFailure(error: AdError)
}

interface MediationBannerAd {
    fun getView(): View
}

interface MediationInterstitialAd {
    fun showAd(context: Context)
}

interface MediationRewardedAd {
    fun showAd(context: Context)
}

interface MediationAppOpenAd {
    fun showAd(context: Context)
}

open class UnifiedNativeAdMapper {
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
}

interface MediationAdCallback {
    fun reportAdClicked()
    fun reportAdImpression()
    fun onAdOpened()
    fun onAdClosed()
}

interface MediationFullScreenAdCallback : MediationAdCallback {
    fun onAdFailedToShow(error: AdError)
}

interface MediationBannerAdCallback : MediationAdCallback
interface MediationInterstitialAdCallback : MediationFullScreenAdCallback
interface MediationAppOpenAdCallback : MediationFullScreenAdCallback
interface MediationNativeAdCallback : MediationAdCallback

interface MediationRewardedAdCallback : MediationFullScreenAdCallback {
    fun onVideoComplete()
    fun onUserEarnedReward(reward: RewardItem)
}

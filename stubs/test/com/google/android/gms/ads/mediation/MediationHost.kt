// Stand-in for the mediation host (the Google Mobile Ads SDK, which loads and shows ads through an
// adapter; not had here): it loads and shows ads through an adapter, records each callback that the
// adapter makes as "name" or "name detail", and runs Android's main looper while a load is out.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.rewarded.RewardItem
import org.robolectric.Shadows.shadowOf

class MediationHost : MediationBannerAdCallback, MediationInterstitialAdCallback, MediationAppOpenAdCallback,
    MediationRewardedAdCallback, MediationNativeAdCallback {
    val events = mutableListOf<String>()

    /** The ad that the last successful load handed over. */
    var loaded: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun <A, C> loadCallback() = object : MediationAdLoadCallback<A, C> {
        override fun onSuccess(ad: A): C {
            events += "onSuccess"
            loaded = ad
            return this@MediationHost as C
        }

        override fun onFailure(error: AdError) {
            events += "onFailure ${error.code}"
        }
    }

    /**
     * Loads a [format] ("banner", "interstitial", "rewarded", "rewarded-interstitial", "app-open" or
     * "native") through [adapter] with [adUnitId] as the server parameter, and waits for the answer.
     */
    fun load(adapter: Adapter, format: String, adUnitId: String, context: Context): Any? {
        val parameters = Bundle().apply { putString("parameter", adUnitId) }
        when (format) {
            "banner" -> adapter.loadBannerAd(MediationBannerAdConfiguration(context, parameters, AdSize(320, 50)), loadCallback())
            "interstitial" -> adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(context, parameters), loadCallback())
            "rewarded" -> adapter.loadRewardedAd(MediationRewardedAdConfiguration(context, parameters), loadCallback())
            "rewarded-interstitial" -> adapter.loadRewardedInterstitialAd(MediationRewardedAdConfiguration(context, parameters), loadCallback())
            "app-open" -> adapter.loadAppOpenAd(MediationAppOpenAdConfiguration(context, parameters), loadCallback())
            "native" -> adapter.loadNativeAd(MediationNativeAdConfiguration(context, parameters), loadCallback())
        }
        awaitLoad()
        return loaded
    }

    /** Shows a loaded full-screen ad on [context]. */
    fun show(ad: Any?, context: Context) = when (ad) {
        is MediationInterstitialAd -> ad.showAd(context)
        is MediationRewardedAd -> ad.showAd(context)
        is MediationAppOpenAd -> ad.showAd(context)
        else -> Unit
    }

    /** Runs the main looper until a load has answered. */
    fun awaitLoad() = runMainLooperUntil { events.any { it == "onSuccess" || it.startsWith("onFailure") } }

    override fun reportAdClicked() { events += "reportAdClicked" }
    override fun reportAdImpression() { events += "reportAdImpression" }
    override fun onAdOpened() { events += "onAdOpened" }
    override fun onAdClosed() { events += "onAdClosed" }
    override fun onAdFailedToShow(error: AdError) { events += "onAdFailedToShow ${error.code}" }
    override fun onVideoComplete() { events += "onVideoComplete" }
    override fun onUserEarnedReward(reward: RewardItem) { events += "onUserEarnedReward ${reward.amount} ${reward.type}" }
}

/** Runs Android's main looper until [done], for ten seconds at most. */
fun runMainLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

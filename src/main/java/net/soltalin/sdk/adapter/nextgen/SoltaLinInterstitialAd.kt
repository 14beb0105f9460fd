/*
 * A mediation interstitial. load launches loadInterstitialAd on the main thread with this object
 * as the owner. setupEventCallbacks attaches an InterstitialEventCallback to a next-gen ad so its
 * events reach adCallback. showAd shows interstitialAd on an Activity.
 */
package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SoltaLin Interstitial Ad for mediation.
 */
class SoltaLinInterstitialAd(
    internal val adConfiguration: MediationInterstitialAdConfiguration,
    internal val mediationCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : MediationInterstitialAd {

    /**
     * Both are null until set from within the module. While interstitialAd is null, showAd logs
     * and shows nothing.
     */
    internal var interstitialAd: InterstitialAd? = null
    internal var adCallback: MediationInterstitialAdCallback? = null

    internal fun setupEventCallbacks(ad: InterstitialAd) {
        ad.adEventCallback = InterstitialEventCallback(this)
    }

    /**
     * Returns before the load finishes. The result reaches mediationCallback later, from the
     * main-thread coroutine.
     */
    fun load(soltaLinAdUnitId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadInterstitialAd(soltaLinAdUnitId, this@SoltaLinInterstitialAd)
        }
    }

    override fun showAd(context: Context) {
        SoltaLinNextGenAdapter.logDebug("[Interstitial] Showing ad")
        // A non-Activity context is refused through showingActivity with onAdFailedToShow code
        // 102. The tests expect onSuccess followed by "onAdFailedToShow 102".
        val activity = showingActivity(context, "Interstitial") { adCallback?.onAdFailedToShow(it) } ?: return
        interstitialAd?.show(activity)
    }
}

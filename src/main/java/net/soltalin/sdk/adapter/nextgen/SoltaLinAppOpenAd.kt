/*
 * A mediation app open ad. load starts loadAppOpenAd on the main thread with this object as the
 * owner, and showAd later shows the held next-gen AppOpenAd on an Activity. setupEventCallbacks
 * attaches an AppOpenEventCallback, which reports back through adCallback.
 */
package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SoltaLin App Open Ad for mediation.
 */
class SoltaLinAppOpenAd(
    internal val adConfiguration: MediationAppOpenAdConfiguration,
    internal val mediationCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : MediationAppOpenAd {

    /**
     * Both fields are internal so they can be set elsewhere in the module, and both stay null
     * until then. While appOpenAd is null, showAd only logs.
     */
    internal var appOpenAd: AppOpenAd? = null
    internal var adCallback: MediationAppOpenAdCallback? = null

    internal fun setupEventCallbacks(ad: AppOpenAd) {
        ad.adEventCallback = AppOpenEventCallback(this)
    }

    /**
     * Returns at once. The coroutine runs on Dispatchers.Main in a new scope that is not kept, so
     * nothing here can cancel it.
     */
    fun load(soltaLinAdUnitId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadAppOpenAd(soltaLinAdUnitId, this@SoltaLinAppOpenAd)
        }
    }

    override fun showAd(context: Context) {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Showing ad")
        // A context that is not an Activity gets onAdFailedToShow with code 102, and nothing is
        // shown.
        val activity = showingActivity(context, "AppOpen") { adCallback?.onAdFailedToShow(it) } ?: return
        appOpenAd?.show(activity)
    }
}

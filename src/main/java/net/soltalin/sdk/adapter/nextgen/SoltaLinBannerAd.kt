/*
 * A mediation banner whose load runs loadBannerAd on the main thread, handing over this object as
 * the owner whose adView gets filled.
 */
package net.soltalin.sdk.adapter.nextgen

import android.view.View
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SoltaLin Banner Ad for mediation. Its view is the next-gen AdView that the load fills.
 */
class SoltaLinBannerAd(
    internal val adConfiguration: MediationBannerAdConfiguration,
    internal val mediationCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : MediationBannerAd {

    /**
     * This is lateinit, so calling getView before adView is assigned throws
     * UninitializedPropertyAccessException. The host should read the view only after onSuccess,
     * which is the order the banner test uses.
     */
    internal lateinit var adView: AdView
    internal var adCallback: MediationBannerAdCallback? = null

    fun load(soltaLinAdUnitId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadBannerAd(soltaLinAdUnitId, this@SoltaLinBannerAd)
        }
    }

    override fun getView(): View = adView
}

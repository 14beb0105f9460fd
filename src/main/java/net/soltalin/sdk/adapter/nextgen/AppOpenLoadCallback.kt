/*
 * Receives the result of an app open ad load and reports it to the mediation load callback of the
 * owning SoltaLinAppOpenAd.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * Callback for AppOpenAd load events.
 */
class AppOpenLoadCallback(
    private val owner: SoltaLinAppOpenAd
) : AdLoadCallback<AppOpenAd> {
    override fun onAdLoaded(ad: AppOpenAd) {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Ad loaded successfully")

        // The ad is stored before success is reported. Event callbacks are attached only after
        // onSuccess has returned the mediation ad callback, so the event forwarder has a target
        // from the first event.
        owner.appOpenAd = ad
        owner.adCallback = owner.mediationCallback.onSuccess(owner)
        owner.setupEventCallbacks(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        SoltaLinNextGenAdapter.logDebug("[AppOpen] Ad failed to load: ${error.message}")
        // A null load error message is replaced by "Unknown error".
        owner.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                error.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

package net.soltalin.sdk.adapter.nextgen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError

/**
 * Full-screen content needs an Activity: returns [context] as one, or reports [onAdFailedToShow]
 * with ERROR_CODE_AD_LOAD_FAILED for any other Context and returns null. Every full-screen format's
 * showAd uses it.
 */
internal fun showingActivity(context: Context, format: String, onAdFailedToShow: (AdError) -> Unit): Activity? {
    if (context is Activity) return context
    SoltaLinNextGenAdapter.logDebug("[$format] showAd failed: context is not an Activity")
    onAdFailedToShow(
        AdError(
            SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
            "Context is not an Activity",
            SoltaLinNextGenAdapter.ERROR_DOMAIN
        )
    )
    return null
}

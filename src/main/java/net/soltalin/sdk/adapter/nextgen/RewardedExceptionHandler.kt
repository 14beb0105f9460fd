/*
 * Turns any exception thrown in a rewarded load's coroutine into a load failure reported to the
 * host. It is a context element under the CoroutineExceptionHandler key, so coroutines look it up
 * by that key when it sits in their context.
 */
package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.AdError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The rewarded load's coroutine exception handler: anything thrown inside the load ends in
 * owner.mediationCallback.onFailure with ERROR_CODE_AD_LOAD_FAILED.
 */
internal class RewardedExceptionHandler(
    private val owner: SoltaLinRewardedAd
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * A missing message becomes "Unknown error". For example, a host onSuccess that throws
     * IllegalStateException("host refused") ends as onFailure with code 102 and that message.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        SoltaLinNextGenAdapter.logDebug("[Rewarded] Load failed: $exception")
        owner.mediationCallback.onFailure(
            AdError(
                SoltaLinNextGenAdapter.ERROR_CODE_AD_LOAD_FAILED,
                exception.message ?: "Unknown error",
                SoltaLinNextGenAdapter.ERROR_DOMAIN
            )
        )
    }
}

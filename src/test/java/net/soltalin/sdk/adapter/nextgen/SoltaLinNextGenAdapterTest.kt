/*
 * Tests the adapter through MediationHost, which loads a format with the adapter, records each
 * callback as a string in events, and can show a loaded ad. A new config server is started before
 * each test and stopped after it, so the loads fetch configs over HTTP. Unit ids follow
 * "sl-<format>" and map to "nextgen-<format>". "sl-unknown" has no config, and "sl-retired" makes
 * the SDK fail the load.
 */
package net.soltalin.sdk.adapter.nextgen

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationHost
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.runMainLooperUntil
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SoltaLinNextGenAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = SoltaLinNextGenAdapter()
    /**
     * One host per test instance. Tests that load more than once clear host.events between loads.
     */
    private val host = MediationHost()
    private lateinit var server: HttpServer

    @Before
    fun startConfigServer() {
        server = ConfigServer.start(context)
    }

    @After
    fun stopConfigServer() = server.stop(0)

    /**
     * The six format names that are passed to MediationHost.load.
     */
    private val formats = listOf("banner", "interstitial", "rewarded", "rewarded-interstitial", "app-open", "native")

    /**
     * Defaults to "sl-<format>", for example "sl-banner", which fetch maps to "nextgen-banner".
     */
    private fun load(format: String, adUnitId: String = "sl-$format") = host.load(adapter, format, adUnitId, context)

    /**
     * Shows the ad on a new Activity. It returns host.events itself, so the list holds the load's
     * events followed by the show's.
     */
    private fun loadAndShow(format: String): List<String> {
        host.show(load(format), Robolectric.buildActivity(Activity::class.java).setup().get())
        return host.events
    }

    @Test
    fun setUpReportsSuccessVersionsAndSwitchesDebugLogging() {
        var initialized = false
        adapter.initialize(context, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() { initialized = true }
        }, mutableListOf())
        assertTrue(initialized)
        assertEquals("1.0.0", adapter.getVersionInfo().toString())
        assertEquals("1.0.0", adapter.getSDKVersionInfo().toString())

        SoltaLinNextGenAdapter.setDebug(true)
        SoltaLinNextGenAdapter.logDebug("shown")
        SoltaLinNextGenAdapter.setDebug(false)
        SoltaLinNextGenAdapter.logDebug("hidden")
        val logged = ShadowLog.getLogsForTag(SoltaLinNextGenAdapter.TAG).map { it.msg }
        // Only lines logged while debug was on appear: the enable notice carrying v1.0.0, then
        // "shown". "hidden" is dropped after setDebug(false).
        assertEquals(listOf("Debug mode enabled | SoltaLin Adapter v1.0.0", "shown"), logged)
        assertEquals(false, SoltaLinNextGenAdapter.isDebugEnabled())
    }

    @Test
    fun bannerHandsItsAdViewToTheHostAndReportsTheImpression() {
        val banner = load("banner") as MediationBannerAd
        assertTrue(banner.getView() is AdView)
        // The banner is never shown, yet an impression is expected right after onSuccess.
        assertEquals(listOf("onSuccess", "reportAdImpression"), host.events)
    }

    @Test
    fun interstitialShowsWithItsEventsForwarded() {
        assertEquals(listOf("onSuccess", "onAdOpened", "reportAdImpression"), loadAndShow("interstitial"))
    }

    @Test
    fun appOpenShowsWithItsEventsForwarded() {
        assertEquals(listOf("onSuccess", "onAdOpened", "reportAdImpression"), loadAndShow("app-open"))
    }

    @Test
    fun rewardedShowsAndPassesOnTheReward() {
        // onVideoComplete must come just before the reward, and the reward must arrive as amount
        // 10 and type "coins".
        assertEquals(
            listOf("onSuccess", "onAdOpened", "reportAdImpression", "onVideoComplete", "onUserEarnedReward 10 coins"),
            loadAndShow("rewarded")
        )
    }

    @Test
    fun rewardedInterstitialShowsAndPassesOnTheReward() {
        assertEquals(
            listOf("onSuccess", "onAdOpened", "reportAdImpression", "onVideoComplete", "onUserEarnedReward 10 coins"),
            loadAndShow("rewarded-interstitial")
        )
    }

    @Test
    fun nativeMapsTheLoadedAdsAssets() {
        val ad = load("native") as UnifiedNativeAdMapper
        assertEquals(listOf("onSuccess"), host.events)
        // The assets name "nextgen-native", not "sl-native", which shows the SDK request used the
        // config's mapped id.
        assertEquals("Ad of nextgen-native", ad.headline)
        assertEquals("Served for ad unit nextgen-native", ad.body)
        assertEquals("Install", ad.callToAction)
    }

    @Test
    fun configFetchMapsKnownUnitsOnly() = runBlocking {
        assertEquals("nextgen-banner", ConfigService.ConfigFetcher.fetch("sl-banner", context)?.adUnitId)
        // An unmapped unit makes fetch return null instead of throwing.
        assertNull(ConfigService.ConfigFetcher.fetch("sl-unknown", context))
    }

    @Test
    fun everyFormatFailsWith101WithoutConfigAnd102WhenTheSdkFailsTheLoad() {
        for (format in formats) {
            // Every format must give exactly one event for each bad unit: 101
            // (ERROR_CODE_NO_CONFIG) when there is no config, 102 (ERROR_CODE_AD_LOAD_FAILED) when
            // the SDK rejects the load. No onSuccess may come first.
            for ((adUnitId, failure) in listOf("sl-unknown" to "onFailure 101", "sl-retired" to "onFailure 102")) {
                // Cleared for each case so each assertion sees only that load's events.
                host.events.clear()
                load(format, adUnitId)
                assertEquals("$format $adUnitId", listOf(failure), host.events)
            }
        }
    }

    @Test
    fun fullScreenFormatsRefuseToShowOnAContextThatIsNoActivity() {
        for (format in listOf("interstitial", "rewarded", "rewarded-interstitial", "app-open")) {
            host.events.clear()
            // The application context is not an Activity, so the show is refused with code 102
            // after a successful load.
            host.show(load(format), context)
            assertEquals(format, listOf("onSuccess", "onAdFailedToShow 102"), host.events)
        }
    }

    /**
     * The host's onSuccess throws. The load must not crash but end in a single onFailure with 102,
     * which is what RewardedExceptionHandler reports.
     */
    @Test
    fun aRewardedLoadThatThrowsEndsInOnFailure() {
        val failures = mutableListOf<Int>()
        adapter.loadRewardedAd(
            MediationRewardedAdConfiguration(context, Bundle().apply { putString("parameter", "sl-rewarded") }),
            object : MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> {
                override fun onSuccess(ad: MediationRewardedAd): MediationRewardedAdCallback = throw IllegalStateException("host refused")
                override fun onFailure(error: AdError) { failures += error.code }
            }
        )
        // The load completes asynchronously on the main looper, so the looper is run until a
        // failure arrives before the assertion.
        runMainLooperUntil { failures.isNotEmpty() }
        assertEquals(listOf(102), failures)
    }
}

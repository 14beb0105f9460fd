/*
 * Runs the adapter and the engine helpers end to end under Robolectric and prints each outcome
 * instead of asserting it. It starts the config server, initializes the adapter, then loads each
 * format through its own MediationHost and shows or inspects the result. Next it drives the
 * accessibility, App Set ID and Firebase helpers into the shadowed engine methods. Last it
 * registers a back callback and fires it. The server must be running for every load, and it is
 * stopped once the loads are done.
 */
package com.talviza.racethesun

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.window.OnBackInvokedDispatcher
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationHost
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Tasks
import com.unity3d.accessibility.FontScaleRunnable
import com.unity3d.accessibility.UnityAccessibilityDelegate
import com.unity3d.accessibility.VirtualViewEventRunnable
import com.unity3d.insights.AppSetIdInvocationHandler
import com.unity3d.insights.FirebaseAppInstanceIdListener
import com.unity3d.player.UnityEngineShadows
import com.unity3d.player.backinvoke.BackInvokeHelper
import com.unity3d.player.backinvoke.BackPressedController
import net.soltalin.sdk.adapter.nextgen.ConfigServer
import net.soltalin.sdk.adapter.nextgen.SoltaLinNextGenAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The example: plays the mediation host's and the Unity engine's parts on the real classes and
 * prints what comes back. Run it with `mvn test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UnityEngineShadows.Accessibility::class, UnityEngineShadows.AppSetId::class, UnityEngineShadows.Firebase::class])
class HostExample {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        // Started before any load so the config fetches have a server to answer them.
        val server = ConfigServer.start(context)
        val adapter = SoltaLinNextGenAdapter()
        adapter.initialize(context, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() = println("initialize: succeeded")
        }, mutableListOf())
        println("adapter ${adapter.getVersionInfo()}, SDK ${adapter.getSDKVersionInfo()}")
        // Switched on only after initialize. The adapter tests show that logDebug writes nothing
        // while debug is off.
        SoltaLinNextGenAdapter.setDebug(true)
        println("debug: ${SoltaLinNextGenAdapter.isDebugEnabled()}")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each format is paired with its SoltaLin unit id, for example "app-open" with
        // "sl-app-open".
        val units = listOf("banner", "interstitial", "rewarded", "rewarded-interstitial", "app-open", "native").map { it to "sl-$it" }
        // The two extra banner loads exercise the failure paths: "sl-unknown" has no config (101)
        // and "sl-retired" fails in the SDK load (102).
        for ((format, adUnitId) in units + listOf("banner" to "sl-unknown", "banner" to "sl-retired")) {
            // A new host for each load keeps each printed line to that load's events.
            val host = MediationHost()
            // Banners and native ads are not shown: the banner adds its view class and the native
            // ad its mapped assets. Every other format is shown on the activity.
            when (val ad = host.load(adapter, format, adUnitId, context)) {
                is MediationBannerAd -> host.events += "view ${ad.getView().javaClass.simpleName}"
                is UnifiedNativeAdMapper -> host.events += "assets ${ad.headline} | ${ad.body} | ${ad.callToAction}"
                else -> host.show(ad, activity)
            }
            // For a failed load, events holds only the onFailure entry.
            println("$adUnitId: ${host.events}")
        }
        server.stop(0)

        // FontScaleRunnable reads the scale when it runs, so the engine shadow records 1.3.
        val configuration = Configuration().apply { fontScale = 1.3f }
        FontScaleRunnable(configuration).run()
        // sendEventForVirtualViewId hands its event to the view's parent, so this parent's
        // override is where the event can be seen and printed.
        val parent = object : FrameLayout(activity) {
            override fun requestSendAccessibilityEvent(child: View, event: AccessibilityEvent): Boolean {
                println("accessibility event ${AccessibilityEvent.eventTypeToString(event.eventType)} from virtual view ${AccessibilityNodeInfo.getVirtualDescendantId(event.sourceNodeId)}")
                return true
            }
        }
        val view = View(activity).also(parent::addView)
        // Sends virtual view 3 with a hover-enter event. The printed source id decodes back to 3.
        VirtualViewEventRunnable(UnityAccessibilityDelegate(view), 3, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER).run()
        // Failing this proxy reports a null App Set ID to the engine. Printing it uses the proxy's
        // toString, which gives the class name, "@" and the identity hash in hex.
        val appSetIdListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnFailureListener::class.java), AppSetIdInvocationHandler()) as OnFailureListener
        appSetIdListener.onFailure(Exception("App Set ID unavailable"))
        println("App Set ID proxy: $appSetIdListener")
        // The task has already succeeded, so the engine receives "firebase-instance-42".
        FirebaseAppInstanceIdListener().onComplete(Tasks.forResult("firebase-instance-42"))
        println("engine received: ${UnityEngineShadows.received}")

        // android:enableOnBackInvokedCallback="true", which Debian's aapt has no attribute for.
        context.applicationInfo.setEnableOnBackInvokedCallback(true)
        val backActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This is the same order the tests use: register on the controller first, then wrap
        // controller.callback and register it on the activity's dispatcher.
        val controller = BackPressedController { println("back: the engine's action ran") }
        controller.registerOnBackPressedCallback()
        val dispatcher = BackInvokeHelper.getOnBackInvokedDispatcher(backActivity)
        BackInvokeHelper.registerCallback(dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokeHelper.createCallback(controller.callback))
        // Runs pending main-looper work before the back event is fired.
        shadowOf(Looper.getMainLooper()).idle()
        // Fires the window's top back callback, as a back gesture would. This should print the
        // engine's action line.
        backActivity.window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback.onBackInvoked()
    }
}

/*
 * Tests the Unity-side helpers against shadowed engine methods under Robolectric. Each shadowed
 * engine call is recorded as a string in UnityEngineShadows.received, which the font scale, App
 * Set ID and Firebase tests compare exactly. Back handling is driven through a real window's back
 * dispatcher, accessibility through a parent view that captures the event, and the App Set ID and
 * Firebase helpers by calling them directly.
 */
package com.unity3d

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.window.OnBackInvokedDispatcher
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UnityEngineShadows.Accessibility::class, UnityEngineShadows.AppSetId::class, UnityEngineShadows.Firebase::class])
class UnityHelpersTest {
    /**
     * received is shared between tests, so it is emptied before each one. Without this, the
     * exact-list assertions would also see calls from earlier tests.
     */
    @Before
    fun clearEngine() = UnityEngineShadows.received.clear()

    /** What the window does on a back event: it invokes its top back callback. */
    private fun pressBack(window: android.view.Window) = window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback.onBackInvoked()

    /**
     * Runs once on a Dialog and once on an Activity. Each registered callback fires on the first
     * back but not on the second one after unregistering, so backs ends at 1. Any other object
     * must be refused with IllegalArgumentException.
     */
    @Test
    fun backCallbacksRunTheEnginesActionUntilUnregistered() {
        // android:enableOnBackInvokedCallback="true", which Debian's aapt has no attribute for.
        RuntimeEnvironment.getApplication().applicationInfo.setEnableOnBackInvokedCallback(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The dialog is shown and the looper idled so its window has a view root before any back
        // is sent.
        val dialog = Dialog(activity).apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        for ((owner, window) in listOf(dialog to dialog.window!!, activity to activity.window)) {
            // A new counter and controller for each owner, so one owner's callback cannot count
            // toward the other's total.
            var backs = 0
            val controller = BackPressedController { backs++ }
            controller.registerOnBackPressedCallback()
            val dispatcher = BackInvokeHelper.getOnBackInvokedDispatcher(owner)
            val callback = BackInvokeHelper.createCallback(controller.callback)
            BackInvokeHelper.registerCallback(dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            pressBack(window)
            BackInvokeHelper.unregisterCallback(dispatcher, callback)
            pressBack(window)
            // The owner's class name labels any assertion failure, so it shows which of the two
            // broke.
            assertEquals(owner.javaClass.simpleName, 1, backs)
        }
        assertThrows(IllegalArgumentException::class.java) { BackInvokeHelper.getOnBackInvokedDispatcher(Any()) }
    }

    @Test
    fun fontScaleRunnableHandsTheScaleAsItIsWhenRun() {
        val configuration = Configuration().apply { fontScale = 1f }
        val runnable = FontScaleRunnable(configuration)
        // The configuration changes from 1 to 1.5 after the runnable is built and before it runs.
        // The engine gets 1.5, which shows the scale is read at run time.
        configuration.fontScale = 1.5f
        runnable.run()
        assertEquals(listOf("onFontScaleChanged 1.5"), UnityEngineShadows.received)
    }

    @Test
    fun virtualViewEventReachesTheViewsParent() {
        var sent: AccessibilityEvent? = null
        // This parent captures whatever sendEventForVirtualViewId hands up, instead of passing it
        // on.
        val parent = object : FrameLayout(RuntimeEnvironment.getApplication()) {
            override fun requestSendAccessibilityEvent(child: View, event: AccessibilityEvent): Boolean {
                sent = event
                return true
            }
        }
        val view = View(parent.context).also(parent::addView)
        VirtualViewEventRunnable(UnityAccessibilityDelegate(view), 7, AccessibilityEvent.TYPE_VIEW_FOCUSED).run()
        assertEquals(AccessibilityEvent.TYPE_VIEW_FOCUSED, sent!!.eventType)
        // The source node id packs the view's accessibility id together with virtual id 7, and
        // both halves are checked.
        assertEquals(7, AccessibilityNodeInfo.getVirtualDescendantId(sent!!.sourceNodeId))
        assertEquals(view.accessibilityViewId, AccessibilityNodeInfo.getAccessibilityViewId(sent!!.sourceNodeId))
    }

    @Test
    fun appSetIdProxyReportsNullOnFailureAndAnswersObjectMethods() {
        // A failure must reach the engine as a null App Set ID. equals, hashCode and toString must
        // match the identity results that defaultProxyResult gives.
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnFailureListener::class.java), AppSetIdInvocationHandler()) as OnFailureListener
        proxy.onFailure(Exception("no App Set ID"))
        assertEquals(listOf("nativeOnAndroidAppSetIdResult null"), UnityEngineShadows.received)
        assertEquals(proxy, proxy)
        // The proxy equals only itself, so any other object compares unequal.
        assertNotEquals(proxy, Any())
        assertEquals(System.identityHashCode(proxy), proxy.hashCode())
        assertEquals(proxy.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(proxy)), proxy.toString())
    }

    @Test
    fun firebaseListenerHandsTheIdOfASuccessfulTaskAndNullOtherwise() {
        FirebaseAppInstanceIdListener().onComplete(Tasks.forResult("app-instance-1"))
        // A failed task gives the engine null instead of raising the task's exception.
        FirebaseAppInstanceIdListener().onComplete(Tasks.forException<String>(Exception("offline")))
        assertEquals(
            listOf("nativeOnFirebaseAppInstanceIdResult app-instance-1", "nativeOnFirebaseAppInstanceIdResult null"),
            UnityEngineShadows.received
        )
    }
}

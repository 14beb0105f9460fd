/*
 * Static wrappers over the Android OnBackInvokedDispatcher API: a dispatcher is looked up from an
 * Activity or Dialog, and a callback built from a BackPressedCallback is registered on it with a
 * priority. Unregistering needs the same callback object that was registered.
 */
package com.unity3d.player.backinvoke;

import android.app.Activity;
import android.app.Dialog;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokeHelper
{
  public static void runCallback(BackPressedCallback backPressedCallback)
  {
    // A null action is skipped, so the back gesture then does nothing.
    Runnable action = backPressedCallback.onBackPressedAction;
    if (action != null) {
      action.run();
    }
  }
  
  public static void registerCallback(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback)
  {
    dispatcher.registerOnBackInvokedCallback(priority, callback);
  }
  
  public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(Object context)
  {
    if (context instanceof Activity) {
      return ((Activity)context).getOnBackInvokedDispatcher();
    }
    if (context instanceof Dialog) {
      return ((Dialog)context).getOnBackInvokedDispatcher();
    }
    // Any other type is rejected; a null context fails both instanceof checks and then throws
    // NullPointerException on getClass.
    throw new IllegalArgumentException("Unsupported context type when getting '" + context.getClass().getName() + "' OnBackInvokedDispatcher");
  }
  
  public static OnBackInvokedCallback createCallback(BackPressedCallback backPressedCallback)
  {
    // The lambda reads the action each time it fires, not once at creation.
    return () -> BackInvokeHelper.runCallback(backPressedCallback);
  }
  
  public static void unregisterCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback)
  {
    dispatcher.unregisterOnBackInvokedCallback(callback);
  }
}

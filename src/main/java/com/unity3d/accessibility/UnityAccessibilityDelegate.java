package com.unity3d.accessibility;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility delegate of the game's view, whose virtual views the engine describes.
 */
public class UnityAccessibilityDelegate
  extends View.AccessibilityDelegate
{
  public final View view;
  
  public UnityAccessibilityDelegate(View view)
  {
    this.view = view;
  }
  
  /**
   * Implemented by the engine: receives the current font scale.
   */
  public static native void onFontScaleChanged(float fontScale);
  
  public void sendEventForVirtualViewId(int virtualViewId, int eventType)
  {
    ViewParent parent = view.getParent();
    if (parent == null) {
      return;
    }
    AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
    event.setPackageName(view.getContext().getPackageName());
    event.setSource(view, virtualViewId);
    parent.requestSendAccessibilityEvent(view, event);
  }
}

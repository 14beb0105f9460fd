/*
 * Defers one accessibility event: it stores a delegate, a virtual view id and an event type, then
 * passes them unchanged to sendEventForVirtualViewId when run.
 */
package com.unity3d.accessibility;

public final class VirtualViewEventRunnable
  implements Runnable
{
  public final UnityAccessibilityDelegate delegate;
  public final int virtualViewId;
  public final int eventType;
  
  public VirtualViewEventRunnable(UnityAccessibilityDelegate delegate, int virtualViewId, int eventType)
  {
    this.delegate = delegate;
    this.virtualViewId = virtualViewId;
    this.eventType = eventType;
  }
  
  @Override
  public final void run()
  {
    delegate.sendEventForVirtualViewId(virtualViewId, eventType);
  }
}

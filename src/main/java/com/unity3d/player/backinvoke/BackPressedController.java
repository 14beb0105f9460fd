/*
 * Holds an action and lazily creates at most one BackPressedCallback wrapping it.
 */
package com.unity3d.player.backinvoke;

public class BackPressedController
{
  public BackPressedCallback callback = null;
  public boolean enabled = true;
  public final Runnable onBackPressedAction;
  
  public BackPressedController(Runnable onBackPressedAction)
  {
    this.onBackPressedAction = onBackPressedAction;
  }
  
  public void registerOnBackPressedCallback()
  {
    // Repeated registration keeps the existing callback; after unregister clears it, the next
    // registration builds a new one.
    if (callback != null) {
      return;
    }
    callback = new BackPressedCallback(onBackPressedAction);
  }
  
  public void unregisterOnBackPressedCallback()
  {
    callback = null;
  }
}

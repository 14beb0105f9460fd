package com.unity3d.player.backinvoke;

/**
 * Carries the engine's back action to the callbacks that BackInvokeHelper registers.
 */
public final class BackPressedCallback
{
  public final Runnable onBackPressedAction;
  
  public BackPressedCallback(Runnable onBackPressedAction)
  {
    this.onBackPressedAction = onBackPressedAction;
  }
}

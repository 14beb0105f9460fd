/*
 * BackInvokeState variant whose enabled flag starts false instead of true.
 */
package com.unity3d.player.backinvoke;

public final class DisabledBackInvokeState
  extends BackInvokeState
{
  public DisabledBackInvokeState()
  {
    enabled = false;
  }
}

/*
 * Mutable flag holder whose enabled field starts true for new instances.
 */
package com.unity3d.player.backinvoke;

public class BackInvokeState
{
  public boolean enabled = true;
}

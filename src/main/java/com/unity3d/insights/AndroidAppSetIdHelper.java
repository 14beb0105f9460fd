package com.unity3d.insights;

import java.lang.reflect.Method;

public final class AndroidAppSetIdHelper
{
  /**
   * Implemented by the engine: receives the App Set ID, or null when none was had.
   */
  public static native void nativeOnAndroidAppSetIdResult(String appSetId);
  
  /**
   * Gives a proxy's Object methods their plain meaning; any other method returns null.
   */
  public static Object defaultProxyResult(Object proxy, Method method, Object[] args)
  {
    switch (method.getName()) {
      case "equals":
        return proxy == args[0];
      case "hashCode":
        return System.identityHashCode(proxy);
      case "toString":
        return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
      default:
        return null;
    }
  }
}

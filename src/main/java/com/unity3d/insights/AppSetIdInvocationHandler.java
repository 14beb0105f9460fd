/*
 * Reflective proxy handler that reacts to an App Set ID lookup outcome.
 */
package com.unity3d.insights;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AppSetIdInvocationHandler
  implements InvocationHandler
{
  @Override
  public final Object invoke(Object proxy, Method method, Object[] args)
  {
    // Only onFailure is intercepted, reporting a null ID; every other method call is passed to
    // defaultProxyResult.
    if (!"onFailure".equals(method.getName())) {
      return AndroidAppSetIdHelper.defaultProxyResult(proxy, method, args);
    }
    AndroidAppSetIdHelper.nativeOnAndroidAppSetIdResult(null);
    return null;
  }
}

// Stand-in for the Unity engine (the host, not had here): Robolectric shadows that take the
// engine's native callbacks from the project's helpers and record what they receive. A test class
// lists them in @Config(shadows = ...).
package com.unity3d.player;

import com.unity3d.accessibility.UnityAccessibilityDelegate;
import com.unity3d.insights.AndroidAppSetIdHelper;
import com.unity3d.insights.FirebaseIdentifiersHelper;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class UnityEngineShadows
{
  /** Each callback that the engine received, as "name value", in order. */
  public static final List<String> received = new ArrayList<>();
  
  @Implements(UnityAccessibilityDelegate.class)
  public static class Accessibility
  {
    @Implementation
    protected static void onFontScaleChanged(float fontScale)
    {
      received.add("onFontScaleChanged " + fontScale);
    }
  }
  
  @Implements(AndroidAppSetIdHelper.class)
  public static class AppSetId
  {
    @Implementation
    protected static void nativeOnAndroidAppSetIdResult(String appSetId)
    {
      received.add("nativeOnAndroidAppSetIdResult " + appSetId);
    }
  }
  
  @Implements(FirebaseIdentifiersHelper.class)
  public static class Firebase
  {
    @Implementation
    protected static void nativeOnFirebaseAppInstanceIdResult(String appInstanceId)
    {
      received.add("nativeOnFirebaseAppInstanceIdResult " + appInstanceId);
    }
  }
}

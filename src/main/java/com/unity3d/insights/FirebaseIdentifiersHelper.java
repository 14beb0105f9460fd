package com.unity3d.insights;

public final class FirebaseIdentifiersHelper
{
  /**
   * Implemented by the engine: receives the Firebase app instance id, or null when none was had.
   */
  public static native void nativeOnFirebaseAppInstanceIdResult(String appInstanceId);
}

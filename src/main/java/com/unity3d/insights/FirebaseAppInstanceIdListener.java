/*
 * Completion listener that hands the string result of a Firebase app instance ID task to
 * FirebaseIdentifiersHelper.
 */
package com.unity3d.insights;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FirebaseAppInstanceIdListener
  implements OnCompleteListener
{
  @Override
  public final void onComplete(Task task)
  {
    if (task.isSuccessful())
    {
      FirebaseIdentifiersHelper.nativeOnFirebaseAppInstanceIdResult((String)task.getResult());
      return;
    }
    // A failed task reports null rather than a result, so the receiver sees failure as an absent
    // ID.
    FirebaseIdentifiersHelper.nativeOnFirebaseAppInstanceIdResult(null);
  }
}

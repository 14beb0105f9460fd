/*
 * Captures a Configuration so that running it later passes that configuration's font scale to
 * UnityAccessibilityDelegate.onFontScaleChanged.
 */
package com.unity3d.accessibility;

import android.content.res.Configuration;

public final class FontScaleRunnable
  implements Runnable
{
  public final Configuration configuration;
  
  public FontScaleRunnable(Configuration configuration)
  {
    this.configuration = configuration;
  }
  
  @Override
  public final void run()
  {
    UnityAccessibilityDelegate.onFontScaleChanged(configuration.fontScale);
  }
}

// Stand-in for Google Mobile Ads' start-up call (not served by any registry): nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds
{
  public static void initialize(Context context, String applicationId)
  {
  }
}

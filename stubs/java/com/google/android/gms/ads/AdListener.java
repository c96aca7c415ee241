// Stand-in for Google Mobile Ads' banner listener (not served by any registry).
package com.google.android.gms.ads;

public abstract class AdListener
{
  public void onAdFailedToLoad(int errorCode) {}

  public void onAdLoaded() {}

  public void onAdClosed() {}

  public void onAdLeftApplication() {}

  public void onAdOpened() {}
}

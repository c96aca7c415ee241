// Stand-in for Google Mobile Ads' banner view (not served by any registry): no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
  private AdListener mAdListener;

  public AdView(Context context)
  {
    super(context);
  }

  /**
   * The id is dropped in this stub; the library's view stores it for loading.
   */
  public void setAdUnitId(String adUnitId)
  {
  }

  public void setAdSize(AdSize adSize)
  {
  }

  public void setAdListener(AdListener adListener)
  {
    mAdListener = adListener;
  }

  /** No ad server is reached: the listener hears of a network error (code 2) on the main looper. */
  public void loadAd(AdRequest request)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        if (mAdListener != null)
          mAdListener.onAdFailedToLoad(2);
      }
    });
  }

  public void pause()
  {
  }

  public void resume()
  {
  }

  /** A destroyed banner tells its listener nothing more. */
  public void destroy()
  {
    mAdListener = null;
  }
}

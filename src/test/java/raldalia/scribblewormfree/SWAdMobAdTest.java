/*
 * Calls the ad listener's two callbacks directly on a banner with another view above it. A load
 * must raise the banner to the top and turn the engine's ads on, and a failure must turn them off.
 */
package raldalia.scribblewormfree;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raldalia.scribblewormbase.RecordingEngine;

@RunWith(RobolectricTestRunner.class)
public class SWAdMobAdTest
{
  @Test
  public void loadedActivatesAdsAndRaisesTheBannerFailedDeactivates()
  {
    Context context = RuntimeEnvironment.getApplication();
    RecordingEngine engine = new RecordingEngine(null, null);
    FrameLayout layout = new FrameLayout(context);
    AdView adView = new AdView(context);
    layout.addView(adView);
    // Added last, this view starts above the banner.
    layout.addView(new View(context));
    SWAdMobAd listener = new SWAdMobAd(adView, engine);

    listener.onAdLoaded();
    assertSame(adView, layout.getChildAt(1));
    // 2 is the code the AdView stub itself reports.
    listener.onAdFailedToLoad(2);
    assertEquals(asList("onAdActivation", "onAdDeactivation"), engine.calls);
  }
}

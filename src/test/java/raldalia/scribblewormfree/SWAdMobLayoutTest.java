/*
 * Each test builds a fresh game layout holding one view and a banner around a stub AdView. It
 * checks that showing and hiding wait for the main looper, and that repeated calls change nothing
 * further.
 */
package raldalia.scribblewormfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The banner layout on the game layout, as SWActivity builds it and the engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class SWAdMobLayoutTest
{
  private final Context context = RuntimeEnvironment.getApplication();
  private final FrameLayout game = new FrameLayout(context);
  private final AdView adView = new AdView(context);
  private SWAdMobLayout banner;

  @Before
  public void buildBanner()
  {
    game.addView(new View(context));
    banner = new SWAdMobLayout(context, game);
    banner.setAdView(adView);
  }

  @Test
  public void engineAddsAndRemovesTheBannerOnTheUiThreadNeverTwice() throws Exception
  {
    // Calls from another thread only post work; nothing is attached until the main looper idles.
    Thread glThread = new Thread(() -> {
      banner.setGameAllowsAds(true);
      banner.setGameAllowsAds(true);
    });
    glThread.start();
    glThread.join();
    assertNull(banner.getParent());
    ShadowLooper.idleMainLooper();
    // Two calls still give one banner: the game's own view plus the banner on top.
    assertEquals(2, game.getChildCount());
    assertSame(banner, game.getChildAt(1));

    banner.setGameAllowsAds(false);
    banner.setGameAllowsAds(false);
    ShadowLooper.idleMainLooper();
    assertNull(banner.getParent());
  }

  @Test
  public void setOrientationShowsAndRaisesTheBannerAgain()
  {
    banner.setGameAllowsAds(true);
    ShadowLooper.idleMainLooper();
    banner.setVisibility(View.INVISIBLE);
    // The banner is hidden and buried under a new view, and setOrientation must undo both.
    game.addView(new View(context));

    // Only visibility and stacking are checked; the value 1 itself is not.
    banner.setOrientation(1);
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertSame(banner, game.getChildAt(2));
  }

  @Test
  public void repeatedPauseOrResumeRemovesOrReAddsTheAdOnce()
  {
    banner.onPause();
    banner.onPause();
    // A second pause leaves the ad removed without failing.
    assertNull(adView.getParent());
    banner.onResume();
    banner.onResume();
    assertSame(banner, adView.getParent());
    // A second resume does not add the ad again.
    assertEquals(1, banner.getChildCount());
  }
}

/*
 * Drives SWActivity through Robolectric with a RecordingEngine installed, and checks the
 * activity's own work. That covers window setup, how the view, renderer and sensor manager are
 * wired, which lifecycle steps reach the engine, and back handling. It also covers the lights-out
 * timer and how the natural orientation follows from display size and rotation.
 */
package raldalia.scribblewormbase;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import raldalia.scribblewormfree.SWActivity;

@RunWith(RobolectricTestRunner.class)
public class SWBaseActivityTest
{
  /**
   * JUnit builds a new instance per test, so every test starts with an empty call list.
   */
  private final RecordingEngine engine = new RecordingEngine(null, null);

  @Test
  public void launcherStartsTheGame()
  {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The manifest's launcher entry must be SWActivity itself.
    assertEquals(SWActivity.class.getName(), launch.getComponent().getClassName());
    // This test keeps the activity's own engine, not the recording one.
    SWActivity activity =
      Robolectric.buildActivity(SWActivity.class, launch).setup().windowFocusChanged(true).get();

    assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    // Masking with both flags checks just these two, whatever other flags the window has.
    int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
    SWView view = (SWView) activity.mGLView;
    assertSame(activity.mEngineInterface, view.mEngineInterface);
    // mRenderer is private in GLSurfaceView, so it is read by reflection.
    SWRenderer renderer = ReflectionHelpers.getField(view, "mRenderer");
    assertSame(activity.mEngineInterface, renderer.mEngineInterface);
    assertSame(activity.mSensorMgr, renderer.mSensorMgr);
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertTrue(content.getChildAt(0) instanceof FrameLayout);
    // The view sits inside a FrameLayout that is the content view's first child.
    assertSame(content.getChildAt(0), view.getParent());
    assertTrue(((ViewGroup) activity.mEngineInterface.mAdHandler).getChildAt(0) instanceof AdView);
    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());
  }

  @Test
  public void engineRunsOnlyWhileResumedAndFocused()
  {
    ActivityController<SWActivity> controller = engine.startActivity();
    ViewGroup banner = (ViewGroup) engine.mAdHandler;
    View ad = banner.getChildAt(0);

    controller.windowFocusChanged(false).pause();
    // Pausing takes the ad out of the banner, and resuming puts it back.
    assertNull(ad.getParent());
    controller.windowFocusChanged(true).resume();
    assertSame(banner, ad.getParent());
    controller.pause().windowFocusChanged(false).resume().windowFocusChanged(true);

    // Trace: startup's resume does nothing until focus arrives (resume). Focus loss pauses and the
    // later pause adds nothing (pause). Focus while paused adds nothing and the next resume
    // restarts (resume). Pause (pause), then focus loss and an unfocused resume add nothing. Focus
    // then restarts (resume).
    assertEquals(asList("handleJavaResume", "handleJavaPause", "handleJavaResume", "handleJavaPause",
                        "handleJavaResume"), engine.calls);
  }

  @Test
  public void accelerometerStopsWhilePausedAndReturnsWithTheSurface()
  {
    ActivityController<SWActivity> controller = engine.startActivity();
    SWActivity activity = controller.get();
    // The accelerometer is added after startup, so the renderer only finds it on the surface
    // change below.
    shadowOf(activity.mSensorMgr).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    SWRenderer renderer = ReflectionHelpers.getField(activity.mGLView, "mRenderer");
    // Stands in for the GL thread's surface change; the null GL object is not needed for this.
    renderer.onSurfaceChanged(null, 800, 480);

    controller.pause();
    assertFalse(shadowOf(activity.mSensorMgr).hasListener(renderer.mSensorListener));
    controller.resume();
    // The listener is checked only after this second surface change, the point at which it should
    // be back.
    renderer.onSurfaceChanged(null, 800, 480);
    assertTrue(shadowOf(activity.mSensorMgr).hasListener(renderer.mSensorListener));
  }

  @Test
  public void destroyShutsTheEngineDown()
  {
    engine.startActivity().pause().stop().destroy();
    // Only the last line is checked, since the pause before destroy records its own line.
    assertEquals("handleJavaShutdown", engine.calls.get(engine.calls.size() - 1));
  }

  @Test
  public void backGoesToTheEngineAndFinishesOnlyWithoutOne()
  {
    SWActivity activity = engine.startActivity().get();
    activity.onBackPressed();
    assertEquals("handleBackPressed", engine.calls.get(engine.calls.size() - 1));
    assertFalse(activity.isFinishing());

    // With no engine, back falls through to finishing the activity.
    activity.mEngineInterface = null;
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void lightsOutReturnsTwoSecondsAfterTheBarsDo()
  {
    View view = engine.startActivity().get().mGLView;
    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    // Showing the bars and then telling the view of it starts the activity's timer.
    view.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
    // At 1999 ms the timer has not fired; one more millisecond reaches 2000 and lights-out is set
    // again.
    ShadowLooper.idleMainLooper(1999, MILLISECONDS);
    assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, view.getSystemUiVisibility());
    ShadowLooper.idleMainLooper(1, MILLISECONDS);
    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());
  }

  @Test
  public void naturalOrientationFollowsSizeAndRotation()
  {
    SWActivity activity = engine.startActivity().get();
    // 1280x800 at 180 degrees reads wider than tall with the device upside down, so it rests in
    // landscape. At 90 degrees the same size is a portrait device turned sideways, and 800x1280
    // mirrors both cases.
    assertTrue(landscapeDefault(activity, 1280, 800, Surface.ROTATION_180));
    assertFalse(landscapeDefault(activity, 1280, 800, Surface.ROTATION_90));
    assertTrue(landscapeDefault(activity, 800, 1280, Surface.ROTATION_270));
    assertFalse(landscapeDefault(activity, 800, 1280, Surface.ROTATION_0));
  }

  /**
   * All calls share the one shadow display, so each call overwrites the size and rotation of the
   * last.
   */
  private static boolean landscapeDefault(SWActivity activity, int width, int height, int rotation)
  {
    ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());
    display.setWidth(width);
    display.setHeight(height);
    display.setRotation(rotation);
    return activity.calcLandscapeDefault();
  }
}

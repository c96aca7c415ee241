/*
 * Each overridden entry point turns its call into one line: the name, then its arguments separated
 * by spaces. The line is appended to calls in arrival order, and tests compare that list with the
 * lines they expect. The constructor swaps the engine's mYrgInterface for an anonymous subclass
 * whose native methods record in the same way, so relays through it land in the same list.
 */
package raldalia.scribblewormbase;

import android.app.Activity;
import android.content.res.AssetManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import raldalia.scribblewormfree.SWActivity;

/** Test engine: records what reaches the engine's entry points instead of calling native code. */
public class RecordingEngine extends SWEngineInterface
{
  /**
   * One line per call; tests clear it to drop the lines left by startup.
   */
  public final List<String> calls = new ArrayList<String>();
  /**
   * Bytes from the last handleFileLoaded; null when that asset could not be read.
   */
  public byte[] loadedData;

  public RecordingEngine(AssetManager assetManager, Activity activity)
  {
    super(assetManager, activity);
    // Replaces the interface the superclass constructor built, so none of its native methods runs.
    // handleFileLoaded has no access modifier, so it is overridden here only because this class is
    // in the same package.
    mYrgInterface = new YrgEngineInterface(assetManager, activity)
    {
      public void onAdActivation() { record("onAdActivation"); }
      public void onAdDeactivation() { record("onAdDeactivation"); }
      public void handleTextureLoadConfirmed(int id, int format, int width, int height)
      {
        record("handleTextureLoadConfirmed", id, format, width, height);
      }
      void handleFileLoaded(byte[] data, long dataAddress, long callbackAddress)
      {
        loadedData = data;
        record("handleFileLoaded", dataAddress, callbackAddress);
      }
    };
  }

  /**
   * Creates the game activity, stands this engine where the activity and its view hold theirs (with
   * the activity's ad handler), then starts, resumes and focuses the activity.
   */
  public ActivityController<SWActivity> startActivity()
  {
    ActivityController<SWActivity> controller = Robolectric.buildActivity(SWActivity.class).create();
    SWActivity activity = controller.get();
    // Taken before the activity's engine is replaced, so tests can reach the banner through this
    // engine.
    mAdHandler = activity.mEngineInterface.mAdHandler;
    activity.mEngineInterface = this;
    ((SWView) activity.mGLView).mEngineInterface = this;
    // create() has already run with the activity's own engine; every step from start on reaches
    // this one.
    return controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
  }

  void record(Object... call)
  {
    StringBuilder line = new StringBuilder();
    for (Object part : call)
      line.append(line.length() == 0 ? "" : " ").append(part);
    calls.add(line.toString());
  }

  public void launchSBApp(int width, int height, String path) { record("launchSBApp", width, height, path); }
  public void runSWFrame() { record("runSWFrame"); }
  public void handleJavaPause() { record("handleJavaPause"); }
  public void handleJavaResume() { record("handleJavaResume"); }
  public void handleJavaShutdown() { record("handleJavaShutdown"); }
  public void handleTouchStart(int id) { record("handleTouchStart", id); }
  public void handleTouchPos(int id, float x, float y) { record("handleTouchPos", id, x, y); }
  public void handleTouchEnd(int id) { record("handleTouchEnd", id); }
  public void handleBackPressed() { record("handleBackPressed"); }
  public void handleAcceleration(float x, float y, float z) { record("handleAcceleration", x, y, z); }
}

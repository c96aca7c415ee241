/*
 * Builds the renderer, sensor listener and RecordingEngine by hand on the application's sensor
 * manager, with no activity or GL thread. The renderer's callbacks are called directly with a null
 * GL object, and the recorded lines show what the engine got.
 */
package raldalia.scribblewormbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The renderer, with the sensor listener it registers, joined as SWActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class SWRendererTest
{
  private final RecordingEngine engine = new RecordingEngine(null, null);
  private final SensorManager sensorMgr =
    (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
  private final SWSensorListener sensorListener = new SWSensorListener(engine);
  private final SWRenderer renderer = new SWRenderer(engine, sensorListener, sensorMgr);

  @Test
  public void firstSurfaceChangeLaunchesTheEngineOnceAndEachDrawRunsAFrame()
  {
    shadowOf(sensorMgr).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    renderer.onSurfaceChanged(null, 800, 480);
    // A second change with a swapped size does not relaunch, and the launch keeps the first size,
    // 800x480.
    renderer.onSurfaceChanged(null, 480, 800);
    renderer.onDrawFrame(null);

    // The engine is given the scribbleworm folder under external storage, ending in a slash, and
    // the renderer must have created it.
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/scribbleworm/";
    assertEquals(asList("launchSBApp 800 480 " + path, "runSWFrame"), engine.calls);
    assertTrue(new File(path).isDirectory());
    assertTrue(shadowOf(sensorMgr).hasListener(sensorListener));
  }

  @Test
  public void withoutAnAccelerometerNoListenerIsRegistered()
  {
    renderer.onSurfaceChanged(null, 800, 480);
    // Only launchSBApp is recorded: the launch goes ahead without a sensor.
    assertEquals(1, engine.calls.size());
    assertFalse(shadowOf(sensorMgr).hasListener(sensorListener));
  }

  @Test
  public void tiltReachesTheEngineRemapped()
  {
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sensorMgr).addSensor(accelerometer);
    renderer.onSurfaceChanged(null, 800, 480);
    // Drops the launch line so only the tilt remains.
    engine.calls.clear();
    shadowOf(sensorMgr).sendSensorEventToListeners(
      SensorEventBuilder.newBuilder(accelerometer, new float[] {2, 9.5f, -4}).setTimestamp(1).build());
    // Input (2, 9.5, -4) arrives as (0.95, -0.2, 0.4): the engine gets y/10, -x/10 and -z/10.
    assertEquals(asList("handleAcceleration 0.95 -0.2 0.4"), engine.calls);
  }
}

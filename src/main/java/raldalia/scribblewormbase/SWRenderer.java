package raldalia.scribblewormbase;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView renderer. Its callbacks run on the GL thread, so the native launch and every frame
 * happen there.
 */
public class SWRenderer implements GLSurfaceView.Renderer {

  private boolean mWasInitialized = false;
  public SWEngineInterface mEngineInterface;
  
  SWSensorListener mSensorListener;
  SensorManager mSensorMgr;
  
  public SWRenderer(SWEngineInterface engineIn, SWSensorListener sensorListener,
    SensorManager sensorMgr) 
  {
    super();
    Log.d("Output", "SWSnowRenderer created.");
    mEngineInterface = engineIn;
    mSensorMgr = sensorMgr;
    mSensorListener = sensorListener;
  }

  public void onSurfaceCreated(GL10 gl, EGLConfig config) 
  {
    Log.d("Output", "onSurfaceCreated");
    // Do nothing.
  }
  
  protected String getExternalStoragePath()
  {
    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() 
      + "/scribbleworm/";
    // Create (make) the directory specified, if it doesn't already exist.
    File f = new File(sdCardPath) ;
    // The mkdirs result is ignored, so the path (with a trailing slash) is returned even if the
    // directory could not be created.
    f.mkdirs() ;

    return sdCardPath;
  }

  public void onSurfaceChanged(GL10 gl, int width, int height) 
  {
    Log.d("Output", "onSurfaceChanged");
    
    // onSurfaceChanged fires again on resize or surface recreation. This flag makes the native app
    // launch only once per renderer.
    if (mWasInitialized == false)
    {
      String externalStoragePath = getExternalStoragePath();
      mEngineInterface.launchSBApp(width, height, externalStoragePath);
      mWasInitialized = true;
    }

    // Set up accelerometer listener, again after each resume, because SWBaseActivity unregisters
    // it on pause; registering a listener that is still registered changes nothing.
    List<Sensor> sensorList = mSensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER);
    // Without an accelerometer no listener is registered, and the engine gets no acceleration
    // calls.
    if (!sensorList.isEmpty())
    {
      mSensorMgr.registerListener(mSensorListener, sensorList.get(0), 
        SensorManager.SENSOR_DELAY_GAME);
    }
  }
  
  public void onDrawFrame(GL10 gl) 
  {
    mEngineInterface.runSWFrame();
  }
}

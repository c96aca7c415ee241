package raldalia.scribblewormbase;

import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

/**
 * Base activity that runs the native engine only while the activity is both resumed and focused,
 * and hands back presses to the engine. mGLView, mSensorMgr and mEngineInterface must be set before
 * the first resume or focus change, because the state handler calls them.
 */
public class SWBaseActivity extends FragmentActivity
{
  private boolean mPaused = false;
  private boolean mFocused = false;
  protected GLSurfaceView mGLView;
  protected SensorManager mSensorMgr;
  protected SWSensorListener mSensorListener;
  protected SWEngineInterface mEngineInterface;
  
  // the engine runs only while the activity is both resumed and focused;
  //   pause or resume it when that combined state changes
  private void handleFocusOrPauseChange(boolean newFocus, boolean newPaused)
  {
    // onPause and a focus loss can arrive in either order. The engine pauses on whichever one
    // first leaves the running state, so handleJavaPause fires once per running period.
    if (!mPaused && mFocused)
    {
      // was running in focus
      if (!newPaused && newFocus)
      {
         // skip any pauses
        mFocused = newFocus;
        mPaused = newPaused;
      }
      else
      {
        // call on pause now
        mFocused = newFocus;
        mPaused = newPaused;
        
        Log.e("tag","handleJavaPause");
        // fire onPause
        mGLView.onPause();
        // the renderer registers the listener again when the resumed view's surface is sized
        mSensorMgr.unregisterListener(mSensorListener);
        mEngineInterface.handleJavaPause();
      }
    }
    else
    {
      // was paused
      mFocused = newFocus;
      mPaused = newPaused;
      
      // Resume only when both conditions hold. For example, onResume arriving before focus returns
      // leaves the engine paused until onWindowFocusChanged(true).
      if (!mPaused && mFocused)
      {
        // now running, resume
        Log.e("tag","handleJavaResume");
        mGLView.onResume();
        mEngineInterface.handleJavaResume();
      }
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus) 
  {
    super.onWindowFocusChanged(hasFocus);
    // A focus change keeps the current paused flag and updates only focus.
    handleFocusOrPauseChange(hasFocus, mPaused);
  }
  
  @Override
  protected void onPause() 
  {
    super.onPause();
    handleFocusOrPauseChange(mFocused, true);
  }

  @Override
  protected void onResume() 
  {
    super.onResume();
    handleFocusOrPauseChange(mFocused, false);
  }

  @Override 
  public void onConfigurationChanged(Configuration newConfig) 
  {
    super.onConfigurationChanged(newConfig);
    Log.e("tag","In onConfigurationChanged");
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    Log.e("tag","In onStop");
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    Log.e("tag","In onDestroy");
    mEngineInterface.handleJavaShutdown();
  }

  protected void enableLightsOut(final View view)
  {
    // Check SDK version-- kick out if using gingerbread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

      view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override 
            public void onSystemUiVisibilityChange(int visibility) {
                // SYSTEM_UI_FLAG_VISIBLE means no flags are set, so the system bars were shown
                // again. Low profile is reapplied 2000 ms later.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                  final Runnable runnable = new Runnable() 
                  {
                    public void run() 
                    {
                      view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                      view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                  };

                  // new Handler() binds to the calling thread's looper, so the runnable runs on
                  // the thread that delivered this callback.
                  new Handler().postDelayed(runnable, 2000);
                }
            }

        });
    }
  }
  
  protected void setupWindowFlags()
  {
    // sets full-screen
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // keeps screen on and bright
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
  }
  
  /**
   * Returns true when the display's natural (rotation 0) orientation is landscape. For example,
   * 1280x800 at ROTATION_0 gives true, while 1280x800 at ROTATION_90 means the natural orientation
   * is portrait and gives false.
   */
  protected boolean calcLandscapeDefault()
  {
    // Display.getRotation needs API 8, so older devices are reported as portrait-natural.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) 
      return false;

    Display display = getWindowManager().getDefaultDisplay();
    int rotation = display.getRotation();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    boolean landscape = false;
    if (metrics.widthPixels > metrics.heightPixels)
    {
      if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180))
      {
        // 0, 180 rotation
        landscape = true;
      }
      else
      {
        // unusual rotation (90, 270)
        landscape = false;
      }
    }
    else
    {
      if ((rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270))
      {
        // 90, 270 rotation
        landscape = true;
      }
      else
      {
        // usual rotation (0, 180)
        landscape = false;
      }      
    }
    
    return landscape;
  }
  
  public void onBackPressed()
  {
    // With no engine, the default back behaviour applies. With an engine, the engine decides and
    // the activity is not finished here.
    if (mEngineInterface != null)
    {
      mEngineInterface.handleBackPressed();
    }
    else
    {
      super.onBackPressed();
    }
  }

}

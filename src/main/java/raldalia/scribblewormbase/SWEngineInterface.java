/*
 * Bridges Java and the native engine: native methods carry frames, lifecycle events, touches, back
 * presses and acceleration into the engine, while the plain methods pass ad and file-loading calls
 * on to a YrgEngineInterface. The ad handler and ES2 flag are read only by launchSBApp, so set
 * them before the renderer's first surface change launches the app.
 */
package raldalia.scribblewormbase;

import android.app.Activity;
import android.content.res.AssetManager;

public class SWEngineInterface
{
  YrgEngineInterface mYrgInterface;
  Object mAdHandler = null;
  private int mSupportsES2;
  
  public SWEngineInterface(AssetManager assetManager, Activity activity)
  {
    super();

    mYrgInterface = new YrgEngineInterface(assetManager, activity);
  }

  public void setAdHandler(Object adHandler)
  {
    mAdHandler = adHandler;
  }

  public void setSupportsES2(boolean haveES2)
  {
    // The native side takes this flag as an int, 1 for ES2 and 0 otherwise; if this method is
    // never called, the field stays 0.
    if (haveES2)
      mSupportsES2 = 1;
    else
      mSupportsES2 = 0;
  }

  public void launchSBApp( int width, int height, String externalStoragePath )
  {
    // The stored values are sent once here at launch, so later changes to the ad handler or ES2
    // flag are not resent by this method.
    launchSWApp( width, height, externalStoragePath, mYrgInterface, mAdHandler, mSupportsES2 );
    return;
  }

  private native void launchSWApp( int width, int height, String externalStoragePath,
                                   Object yrgInterface, Object adHandler, int supportsES2 );
  public native void runSWFrame();
  public native void handleJavaPause();
  public native void handleJavaResume();
  public native void handleJavaShutdown();
  public native void handleTouchStart(int ID);
  public native void handleTouchPos(int ID, float xpos, float ypos);
  public native void handleTouchEnd(int ID);
  public native void handleBackPressed();
  public native void handleAcceleration(float xacc, float yacc, float zacc);

  public void onAdActivation()
  {
    mYrgInterface.onAdActivation();
    return;
  }

  public void onAdDeactivation()
  {
    mYrgInterface.onAdDeactivation();
    return;
  }

  public void loadFile(Object loader, long data_address, long callback_address, int process_mode)
  {
    mYrgInterface.loadFile(loader, data_address, callback_address, process_mode);
  }

  public void handleTextureLoadConfirmed( int id, int internal_format, int width, int height )
  {
    mYrgInterface.handleTextureLoadConfirmed( id, internal_format, width, height );
  }

}

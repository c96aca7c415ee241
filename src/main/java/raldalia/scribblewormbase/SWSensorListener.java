/*
 * Forwards accelerometer readings to the engine, with each axis scaled and the axes remapped.
 */
package raldalia.scribblewormbase;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SWSensorListener implements SensorEventListener
{
  private SWEngineInterface mEngineInterface;
  
  public SWSensorListener(SWEngineInterface engineIn)
  {
    mEngineInterface = engineIn;
  }

  public void onSensorChanged(SensorEvent event) 
  {
    float x_acc = modifyAccelValue(event.values[0]);
    float y_acc = modifyAccelValue(event.values[1]);
    float z_acc = modifyAccelValue(event.values[2]);
    
    // Each axis is negated and divided by 10, and x and y are swapped with a sign flip, so raw (1,
    // 2, 3) arrives as (0.2, -0.1, -0.3).
    mEngineInterface.handleAcceleration(-y_acc, x_acc, z_acc);
  }
  
  float modifyAccelValue(float rawVal)
  {
    return -rawVal / 10.0f;
  }
  
  public void onAccuracyChanged(Sensor sensor, int accuracy) 
  {
  }
}

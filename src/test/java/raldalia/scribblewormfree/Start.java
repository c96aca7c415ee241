/*
 * Finds the launcher class by name rather than naming SWActivity, so it runs whichever activity
 * the manifest declares. asSubclass fails at once if that class is not an Activity.
 */
package raldalia.scribblewormfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program under Robolectric as Android would: the manifest's MAIN/LAUNCHER activity is
 * created, started, resumed and focused, then paused, stopped and destroyed. It asserts nothing and
 * runs only when named: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
  @Test
  public void run() throws Exception
  {
    Context context = RuntimeEnvironment.getApplication();
    // Returns null when the manifest has no launcher activity, and the next line then throws.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher =
      Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch);
    // setup runs create, start, postCreate, resume and visible; focus is given separately because
    // the activity starts the engine only once focused.
    controller.setup().windowFocusChanged(true);
    controller.pause().stop().destroy();
  }
}

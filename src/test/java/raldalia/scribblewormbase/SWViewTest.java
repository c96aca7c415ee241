/*
 * Feeds the game view hand-built multi-touch events and checks the ids and coordinates the engine
 * receives. It uses two gestures, one ended finger by finger and one cancelled with both fingers
 * down, with ids chosen apart from indexes.
 */
package raldalia.scribblewormbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SWViewTest
{
  /**
   * The pointer index sits in the action's bits above ACTION_POINTER_INDEX_SHIFT, so OR-ing this
   * in makes the event concern the pointer at index 1.
   */
  private static final int SECOND_POINTER = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

  @Test
  public void everyPointerReachesTheEngineByItsId()
  {
    RecordingEngine engine = new RecordingEngine(null, null);
    View view = engine.startActivity().get().mGLView;
    // Drops the lifecycle lines left by startup.
    engine.calls.clear();

    touch(view, MotionEvent.ACTION_DOWN, 3, 10, 20);
    touch(view, MotionEvent.ACTION_POINTER_DOWN | SECOND_POINTER, 3, 11, 21, 7, 30, 40);
    touch(view, MotionEvent.ACTION_MOVE, 3, 12, 22, 7, 31, 41);
    // With no index bits, POINTER_UP refers to index 0, which is id 3, so only 3 ends here.
    touch(view, MotionEvent.ACTION_POINTER_UP, 3, 12, 22, 7, 31, 41);
    // Id 7 is now alone, at index 0.
    touch(view, MotionEvent.ACTION_UP, 7, 32, 42);
    touch(view, MotionEvent.ACTION_DOWN, 5, 1, 2);
    touch(view, MotionEvent.ACTION_POINTER_DOWN | SECOND_POINTER, 5, 1, 2, 6, 3, 4);
    // Cancel ends both pointers, 5 then 6, in index order.
    touch(view, MotionEvent.ACTION_CANCEL, 5, 1, 2, 6, 3, 4);

    assertEquals(asList("handleTouchStart 3", "handleTouchPos 3 10.0 20.0",
                        "handleTouchStart 7", "handleTouchPos 7 30.0 40.0",
                        "handleTouchPos 3 12.0 22.0", "handleTouchPos 7 31.0 41.0",
                        "handleTouchEnd 3", "handleTouchEnd 7",
                        "handleTouchStart 5", "handleTouchPos 5 1.0 2.0",
                        "handleTouchStart 6", "handleTouchPos 6 3.0 4.0",
                        "handleTouchEnd 5", "handleTouchEnd 6"), engine.calls);
  }

  /** Dispatches one event whose pointers are given as id, x, y triples. */
  private static void touch(View view, int action, float... pointers)
  {
    // Values left over after the last whole triple are ignored.
    int count = pointers.length / 3;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++)
    {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = (int) pointers[3 * i];
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = pointers[3 * i + 1];
      coords[i].y = pointers[3 * i + 2];
    }
    // Down time, event time, meta and button state are 0; the two 1s are the x and y precision.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
  }
}

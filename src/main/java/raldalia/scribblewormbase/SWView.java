/*
 * Turns one MotionEvent into the engine's three touch calls. A new pointer gets a start and then
 * its first position, and every move resends the position of every pointer still down. A lift or a
 * cancel ends pointers, so a pointer's start always comes before its first position.
 */
package raldalia.scribblewormbase;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * The game's GL view. It only forwards touches to the engine, each pointer by its MotionEvent
 * pointer id; the activity sets the renderer.
 */
public class SWView extends GLSurfaceView
{
  SWEngineInterface mEngineInterface;

  public SWView(Context context, SWEngineInterface engineIn)
  {
    super(context);
    mEngineInterface = engineIn;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The action index names the pointer that went down or up; a move carries no such pointer, so
    // that case walks all pointers instead.
    int index = event.getActionIndex();
    int id = event.getPointerId(index);
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        mEngineInterface.handleTouchStart(id);
        mEngineInterface.handleTouchPos(id, event.getX(index), event.getY(index));
        break;
      case MotionEvent.ACTION_MOVE:
        for (int i = 0; i < event.getPointerCount(); i++)
          mEngineInterface.handleTouchPos(event.getPointerId(i), event.getX(i), event.getY(i));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        mEngineInterface.handleTouchEnd(id);
        break;
      case MotionEvent.ACTION_CANCEL:
        // a cancel ends every pointer still down
        for (int i = 0; i < event.getPointerCount(); i++)
          mEngineInterface.handleTouchEnd(event.getPointerId(i));
        break;
    }
    // Returning true for every action, down included, keeps the rest of each gesture coming to
    // this view.
    return true;
  }
}

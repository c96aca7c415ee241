/*
 * Hosts the banner in a full-width container and controls when that container sits in the game's
 * root layout. Show and hide requests go through Handler messages, so they run on the looper of
 * the thread that built this layout. onPause and onResume detach and reattach the banner, and
 * mViewRemoved guards them so that repeated calls do nothing. Touches are remapped through
 * mInverse before the children see them.
 */
package raldalia.scribblewormfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

class SWAdMobLayout extends FrameLayout
{
	AdView mAdView;
	private Matrix mInverse = new Matrix();
	private float [] mInPlaceTouchPoints = new float[2];
	/**
	 * This is true while onPause has detached the banner, so that each pause is matched by at most
	 * one reattach.
	 */
	boolean mViewRemoved = false;
	Handler mHandler;
	Handler mViewManager;
	
	public SWAdMobLayout(Context context, FrameLayout layout)
	{
		super(context);
		mHandler = new Invalidator(this);
		mViewManager = new ViewManager(layout, this);
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mViewRemoved = false;
	}
	
	public void setAdView(AdView adView)
	{
		mAdView = adView;
		addView(mAdView);
	}

	@Override
    protected void dispatchDraw(Canvas canvas)
    {
		canvas.save();
		super.dispatchDraw(canvas);
		canvas.restore();
    }
	
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event)
    {
        // modify the location of the event's points by the inverse of the matrix
        mInPlaceTouchPoints[0] = event.getX();
        mInPlaceTouchPoints[1] = event.getY();
        // mInverse starts as the identity matrix and nothing here changes it, so a touch at (40,
        // 12) still maps to (40, 12).
        mInverse.mapPoints(mInPlaceTouchPoints);
        // set the location and dispatch
        event.setLocation(mInPlaceTouchPoints[0], mInPlaceTouchPoints[1]);
        return super.dispatchTouchEvent(event);
    }
    
    private class Invalidator extends Handler
   {
    	View mView;
    	
    	public Invalidator(View view)
    	{
    		mView = view;
    	}
    	
        public void handleMessage(Message msg)
        {
        	mView.invalidate();
        	mView.setVisibility(View.VISIBLE);
        	mView.bringToFront();
        }
    };
    
    private class ViewManager extends Handler
    {
    	FrameLayout mParent;
    	View mChild;
    	boolean mIsVisible;
    	
    	public ViewManager(FrameLayout parent, View child)
    	{
    		mParent = parent;
    		mChild = child;
    		mIsVisible = false;
    	}
    	
    	public void handleMessage(Message msg)
    	{
    		// mIsVisible starts false, so the first 1 adds the child and a repeated 1 is ignored.
    		// Adding a view that already has a parent would throw. Values other than 0 and 1 do
    		// nothing.
    		if(mIsVisible && msg.what == 0)
    		{
    			mParent.removeView(mChild);
    			mIsVisible = false;
    		}
    		else if(!mIsVisible && msg.what == 1)
    		{
    			mParent.addView(mChild);
    			mChild.setVisibility(View.VISIBLE);
    			mChild.bringToFront();
    			mIsVisible = true;
    		}
    	}
    }
    
    public void setOrientation(int orientation)
    {  	
       //Invalidate when orientation changes
       Log.e("tag", "Orientation being set as " + orientation);
       // The orientation value is only logged; message 0 makes Invalidator redraw this layout,
       // show it and bring it to the front.
       mHandler.sendEmptyMessage(0);
    }
    
	public void onPause()
	{
		if(!mViewRemoved)
		{
			mAdView.pause();
	   		removeView(mAdView);
	   		mViewRemoved = true;
		}
	}

	
	public void onResume()
	{
		if(mViewRemoved)
	   	{
			addView(mAdView);
	    	mAdView.resume();
	    	mAdView.bringToFront();
	    	mViewRemoved = false;
	   	}
	}
	
	/**
	 * Passing true sends what=1 to attach this layout to the root layout, and false sends what=0
	 * to detach it.
	 */
	public void setGameAllowsAds(boolean allowAds)
	{
		if(allowAds)
			mViewManager.sendEmptyMessage(1);
		else
			mViewManager.sendEmptyMessage(0);
	}
}

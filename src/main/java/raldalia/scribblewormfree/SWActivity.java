/*
 * Builds the game screen by loading the native ScribbleWormBase library, then creating one engine
 * interface that the sensor listener, the GL view and its renderer all share. The GL view sits in
 * a FrameLayout that becomes the content view. initAdmob also hands that layout to SWAdMobLayout,
 * which the engine receives as its ad handler. SWAdMobAd reports banner load results back to the
 * engine. Lifecycle callbacks forward pause and resume to the ad layout and destroy the banner on
 * exit.
 */
package raldalia.scribblewormfree;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import raldalia.scribblewormbase.SWBaseActivity;
import raldalia.scribblewormbase.SWEngineInterface;
import raldalia.scribblewormbase.SWRenderer;
import raldalia.scribblewormbase.SWSensorListener;
import raldalia.scribblewormbase.SWView;

public class SWActivity extends SWBaseActivity
{
	static
	{
		// Runs once when the class is initialised, so the library is loaded before onCreate
		// creates the engine.
		System.loadLibrary("ScribbleWormBase");
	}
	
	private SWAdMobAd mAdMobAd;
	private SWAdMobLayout mAdmobLayout;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);   	
    	// Window features must be requested before setContentView below, or Android rejects the
    	// request.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); //Hide the title bar
    	setupWindowFlags();
    	//Wait a second before creating the engine and requesting an ad
    	try {
    		Thread.sleep(1000);
    	} catch (InterruptedException e) { e.printStackTrace(); };
    	// The engine must exist before the listener, view, renderer and initAdmob, because each of
    	// them is given this same instance.
    	mEngineInterface = new SWEngineInterface(this.getAssets(), this);
    	//Get the sensor manager
        mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorListener = new SWSensorListener(mEngineInterface);
        mGLView = new SWView(this, mEngineInterface);
        mGLView.setRenderer(new SWRenderer(mEngineInterface, mSensorListener, mSensorMgr));
        
        FrameLayout layout = new FrameLayout(getBaseContext());
        layout.addView(mGLView);
        
        // The banner is not put on screen here; the ad layout only receives a reference to the
        // root layout for later use.
        initAdmob(layout);   
        
        setContentView(layout);
        
        enableLightsOut(mGLView);
    }

    private void initAdmob(FrameLayout layout)
    {
    	MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        final AdView adView = new AdView(getBaseContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));       
        
        // The ad layout adds itself to the root layout only when setGameAllowsAds(true) is called,
        // and removes itself on false.
        mAdmobLayout = new SWAdMobLayout(getBaseContext(), layout);
        mAdmobLayout.setAdView(adView);
        mEngineInterface.setAdHandler(mAdmobLayout);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        mAdMobAd = new SWAdMobAd(adView, mEngineInterface);
        adView.setAdListener(mAdMobAd);
    }

	@Override
	protected void onPause()
	{
		super.onPause();
		// The ad layout pauses the banner and detaches it once; onResume reattaches it and resumes
		// it.
		mAdmobLayout.onPause();	
	}

	@Override
	protected void onResume()
	{	
		super.onResume();
		mAdmobLayout.onResume();
	} 

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The banner is reached through the ad layout, which has held it since initAdmob.
		mAdmobLayout.mAdView.destroy();
	}
}

/*
 * Relays banner load results to the engine. A failed load calls onAdDeactivation, while a
 * successful one calls onAdActivation and raises the banner above its siblings. Open, close and
 * leave events are ignored.
 */
package raldalia.scribblewormfree;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import raldalia.scribblewormbase.SWEngineInterface;

class SWAdMobAd extends AdListener
{
	AdView mAdView;
	SWEngineInterface mEngineInterface;
	
	public SWAdMobAd(AdView adView, SWEngineInterface engineInterface)
	{
		mAdView = adView;
		mEngineInterface = engineInterface;
	}

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    	mEngineInterface.onAdDeactivation();		
    }

    @Override
    public void onAdLoaded()
    {
    	mEngineInterface.onAdActivation();
    	// Keeps the banner drawn above any other child views of its parent.
    	mAdView.bringToFront();
    	Log.e("tag", "admob ad loaded");
    }

	@Override
	public void onAdClosed() {}

	@Override
	public void onAdLeftApplication() {}

	@Override
	public void onAdOpened() {}
}

/*
 * Plays two looping frame animations while the user holds one image. On release it stops them,
 * shows a non-cancelable progress dialog and posts a delayed message. When the message arrives,
 * SplashHandler dismisses the dialog and loads the interstitial. Once that ad closes or fails to
 * load, it opens FinalActivity and finishes this activity, and the failure path also shows the
 * StartApp ad. The touch listener and the handler share the animations, the dialog and the ad
 * objects as fields.
 */
package com.valvatro.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class Scan1 extends Activity{
	private ImageView srtImage, cfgImage;
	int delayMillis = 2000;
	Message message;
	AnimationDrawable lAnimation, ssAnimation;
	/**
	 * Eight frames at 200 ms each give a 1.6 s loop.
	 */
	private int[] lFrames = { R.drawable.l1, R.drawable.l2, R.drawable.l3,
			R.drawable.l4, R.drawable.l5, R.drawable.l6, R.drawable.l7,
			R.drawable.l8

	};
   ProgressDialog progressDialog;
	SplashHandler splashHandler;
	/**
	 * Twenty-two frames at 200 ms each give a 4.4 s loop.
	 */
	private int[] ssFrames = { R.drawable.ss1, R.drawable.ss2, R.drawable.ss3,
			R.drawable.ss4, R.drawable.ss5, R.drawable.ss6,
			R.drawable.ss8, R.drawable.ss9, R.drawable.ss10,
			R.drawable.ss11, R.drawable.ss12, R.drawable.ss13,
			R.drawable.ss14, R.drawable.ss15, R.drawable.ss16,
			R.drawable.ss17, R.drawable.ss18, R.drawable.ss19,
			R.drawable.ss20, R.drawable.ss21, R.drawable.ss22,
			R.drawable.ss23,

	};

	private int[] mFrames = { R.drawable.m0, R.drawable.m2, R.drawable.m1,
			R.drawable.m3, R.drawable.m4, R.drawable.m5, R.drawable.m6,
			R.drawable.m7

	};

	boolean isgettouched = false;
	boolean isgetprocess = false;
	boolean isgetnext = false;
	InterstitialAd interstitialAds;
	 private StartAppAd startappad;

	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan);
		mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        startappad=new StartAppAd(this);
        startappad.loadAd();
		
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getString(R.string.interstitial));
		ssAnimation = new AnimationDrawable();
		for (int i = 0; i < ssFrames.length; i++) {
			ssAnimation.addFrame(getResources().getDrawable(ssFrames[i]), 200);

		}
		// Set to loop, so it keeps cycling until the release stops it.
		ssAnimation.setOneShot(false);

		lAnimation = new AnimationDrawable();
		for (int i = 0; i < lFrames.length; i++) {
			lAnimation.addFrame(getResources().getDrawable(lFrames[i]), 200);
		}
		lAnimation.setOneShot(false);
		srtImage = findViewById(R.id.srt);

		cfgImage = findViewById(R.id.cfg);
		// Cannot be cancelled by back or by an outside touch, so it stays up until the handler
		// dismisses it.
		progressDialog = new ProgressDialog(Scan1.this);
	    progressDialog.setCancelable(false);
	    progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Data Collecting");
		cfgImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent f) {
				// Returning true consumes the gesture, which keeps UP events coming to this
				// listener. Other actions, such as MOVE, fall through without effect.
				if (f.getAction() == MotionEvent.ACTION_UP) {
					ssAnimation.stop();
					lAnimation.stop();
             // The wait before the handler runs is 4000 ms on every release.
             delayMillis = 4000;
	             progressDialog.show();
 	  	           
             // The no-argument Handler binds to the current thread's looper, which is the UI
             // thread here, so handleMessage runs there.
             splashHandler = new SplashHandler();
	             Message message = new Message();
	             message.what = 0;
	             splashHandler.sendMessageDelayed(message, delayMillis); 

				} else if (f.getAction() == MotionEvent.ACTION_DOWN) {
					// Each animation is set as the image's drawable before it starts, so its
					// frames appear in that view while the finger is down.
					cfgImage.setImageDrawable(ssAnimation);
					ssAnimation.start();
					srtImage.setImageDrawable(lAnimation);
					lAnimation.start();
				}
				return true;
			}

		});

	}

	/**
	 * Runs after the release delay on the UI thread, where it can touch the dialog and start the
	 * ad load.
	 */
	private class SplashHandler extends Handler {
		
		private SplashHandler(){
			
		}
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// The dialog is dismissed first; the ad callbacks below then decide when to leave this
			// screen.
			progressDialog.dismiss();
			 AdRequest adRequest1 = new AdRequest.Builder().build();
			
			 interstitialAds.loadAd(adRequest1);
			 interstitialAds.setAdListener(new AdListener() {
		            @Override
		          public void onAdLoaded() {
		               if (interstitialAds.isLoaded()) {
		                    interstitialAds.show();
		                  }
		           }
		            @Override
		            public void onAdClosed(){
		       			 
		       		      super.onAdClosed();
		                  Intent i = new Intent(Scan1.this,
		  						FinalActivity.class);
		  				startActivity(i);
		   				// Finishing removes Scan1 from the back stack, so pressing back in
		   				// FinalActivity does not return to the scan screen.
		   				Scan1.this.finish();
		       			    }
		            @Override
		            public void onAdFailedToLoad(int errorCode) {
		     		   super.onAdFailedToLoad(errorCode);
		     		   
		     		  // On failure the StartApp ad is shown and FinalActivity still opens, so a
		     		  // failed load does not strand the user here.
		     		  startappad.showAd();
		     		  Intent i = new Intent(Scan1.this,
	  						FinalActivity.class);
	  				startActivity(i);
	   				Scan1.this.finish();
		     		   }
		       });
		}
	}
}

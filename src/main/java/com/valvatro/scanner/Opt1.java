/*
 * Shows a banner ad, prepares one interstitial plus a StartApp fallback ad, and wires three
 * buttons. Two buttons each load the interstitial on click, then open a scan screen (Scan1 or
 * Scan1A) once the ad is closed or fails to load, showing the StartApp ad first on failure. The
 * third button opens this app's store listing and falls back to the web page when no app handles
 * the market scheme. Both navigation buttons share the interstitial field, so each click replaces
 * the listener set by an earlier one.
 */
package com.valvatro.scanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class Opt1 extends Activity {
   private AdView mAdView;
	private Button before,rate,after;
	 InterstitialAd interstitialAds;
	 /**
	  * Loaded once in onCreate and shown only from the failure callbacks, as a substitute when the
	  * interstitial cannot load.
	  */
	 private StartAppAd startappad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opt1);
		  mAdView = findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mAdView.loadAd(adRequest);
	       
	        // Create the interstitial.
	        interstitialAds = new InterstitialAd(this);
	        // The ad unit id must be set before any loadAd call, and the first load happens only
	        // on a button click.
	        interstitialAds.setAdUnitId(getString(R.string.interstitial));
	        startappad=new StartAppAd(this);
	   	    startappad.loadAd();
	        before = findViewById(R.id.mys1);
		 after = findViewById(R.id.mys2);
		  rate=findViewById(R.id.ivw);
		before.setOnClickListener(new View.OnClickListener(){
			 @Override
		         public void onClick(View view) {
				 // Each click starts a fresh load, and the listener attached right after it
				 // decides what happens when that load finishes.
				 AdRequest adRequest1 = new AdRequest.Builder().build();
                 interstitialAds.loadAd(adRequest1);
				 
				 interstitialAds.setAdListener(new AdListener() {
			            @Override
			          public void onAdLoaded() {
			               // Navigation waits for onAdClosed, so the user reaches Scan1 only after
			               // dismissing the ad.
			               if (interstitialAds.isLoaded()) {
			                    interstitialAds.show();
			                  }
			           }
			            @Override
			            public void onAdClosed(){
			       			 
			       		      super.onAdClosed();
			                  Intent intent=new Intent(Opt1.this, Scan1.class);
			                  startActivity(intent);
			       			    }
			            @Override
			            public void onAdFailedToLoad(int errorCode) {
			     		   super.onAdFailedToLoad(errorCode);
			     		  // On failure the StartApp ad is shown and Scan1 still starts, so a
			     		  // failed load does not leave the user stuck here.
			     		  startappad.showAd();
			     		   Intent intent=new Intent(Opt1.this, Scan1.class);
			     		   startActivity(intent); 
			     		   }
			       });
			 
  	  }
  			 });
		
		// Same load-then-navigate flow as the button above, but the target is Scan1A.
		after.setOnClickListener(new View.OnClickListener(){
			 @Override
		         public void onClick(View view) {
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
			                  Intent intent=new Intent(Opt1.this, Scan1A.class);
			                  startActivity(intent);
			       			    }
			            @Override
			            public void onAdFailedToLoad(int errorCode) {
			     		   super.onAdFailedToLoad(errorCode);
			     		  startappad.showAd();
			     		   Intent intent=new Intent(Opt1.this, Scan1A.class);
			     		   startActivity(intent); 
			     		   }
			       });
			 
  	  }
  			 });

		rate.setOnClickListener(new View.OnClickListener(){
			 @Override
		         public void onClick(View view) {
				  // The market scheme is tried first; an ActivityNotFoundException means no app
				  // handles it, so the http store page is opened instead.
				  try {
			            startActivity(new Intent(Intent.ACTION_VIEW, Uri
			                    .parse("market://details?id=" + getPackageName())));
			        } catch (android.content.ActivityNotFoundException anfe) {
			            startActivity(new Intent(
			                    Intent.ACTION_VIEW,
			                    Uri.parse("http://play.google.com/store/apps/details?id="
			                            + getPackageName())));
			        }
	  	  }
			});
	  	  } 
}

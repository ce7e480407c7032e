/*
 * Lets the user pick a gender by tapping one of two images, swapping both drawables to mark the
 * choice and storing it in a field. The proceed button works only once a choice exists. It then
 * loads the interstitial and opens Scan5 when the ad closes or fails to load, showing the StartApp
 * ad on failure. The stored value is only checked for emptiness and is not passed on. A rate
 * button opens the store listing, with a web fallback.
 */
package com.valvatro.scanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class Opt5 extends Activity {
 private AdView mAdView;
private ImageView femaleImage;
private Button onthego,rate;
/**
 * Holds the empty string until an image is tapped, and the proceed button treats empty as no
 * selection.
 */
private String gender="";
InterstitialAd interstitialAds;
private StartAppAd startappad;
private ImageView maleImage;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main5);
	 mAdView = findViewById(R.id.adView);
     AdRequest adRequest = new AdRequest.Builder().build();
     mAdView.loadAd(adRequest);
    
     // Create the interstitial.
     interstitialAds = new InterstitialAd(this);
     interstitialAds.setAdUnitId(getString(R.string.interstitial));
     startappad=new StartAppAd(this);
	   	    startappad.loadAd();
	   	 femaleImage=findViewById(R.id.baise);
	onthego=findViewById(R.id.sorf);
	maleImage=findViewById(R.id.raise);
	rate=findViewById(R.id.ivw);
	femaleImage.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Each tap sets both images, so the last tap wins. For example, tapping female then
			// male leaves gender as "male" and only the male image in its alternate drawable.
			femaleImage.setImageDrawable((getResources().getDrawable(R.drawable.char2a)));
			maleImage.setImageDrawable((getResources().getDrawable(R.drawable.char1)));
			Toast.makeText(Opt5.this, "Your Gender is Female", Toast.LENGTH_SHORT).show();
			
			gender="female";
		}
	});
	maleImage.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			maleImage.setImageDrawable((getResources().getDrawable(R.drawable.char1a)));
			femaleImage.setImageDrawable((getResources().getDrawable(R.drawable.char2)));
			Toast.makeText(Opt5.this, "Your Gender is Male", Toast.LENGTH_SHORT).show();
     gender="male";
			
		}
	});
	
	rate.setOnClickListener(new View.OnClickListener(){
		 @Override
	         public void onClick(View view) {
			  try {
		            // The market scheme is tried first; ActivityNotFoundException means nothing
		            // handles it, so the http store page is opened.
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
	onthego.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Any non-empty value passes. The intent built below carries no extras, so Scan5 does
			// not receive the choice.
			if(!gender.equals("")){

					 AdRequest adRequest1 = new AdRequest.Builder().build();
	                 // The load starts before the listener is attached, and the listener set here
	                 // handles this load's outcome.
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
				                  Intent intent=new Intent(Opt5.this, Scan5.class);
				                  startActivity(intent);
				       			    }
				            @Override
				            public void onAdFailedToLoad(int errorCode) {
				     		   super.onAdFailedToLoad(errorCode);
				     		  // On failure the StartApp ad is shown and Scan5 still starts, so a
				     		  // missing interstitial does not block the user.
				     		  startappad.showAd();
				     		   Intent intent=new Intent(Opt5.this, Scan5.class);
				     		   startActivity(intent); 
				     		   }
				       });
			}
			else
			{
				// With no selection nothing is loaded and the user stays on this screen.
				Toast.makeText(Opt5.this, "Please Select Your Gender", Toast.LENGTH_SHORT).show();
			}
		}
	});

}}

/*
 * Shows a screen of six buttons and a grid of items fetched as a JSON array from DATA_URL.
 * onCreate loads a StartApp ad, sets up one shared interstitial and starts the fetch through
 * getData. Each button loads the interstitial and opens one of the activities Opt1 to Opt6 once
 * the ad closes or fails to load. getData hands the response to showGrid, which fills the images
 * and names lists in step and binds them to the grid through StartAdapter. Tapping a grid cell
 * opens a store page built from that position's name, and onDestroy stops the request queue.
 */
package com.valvatro.scanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectionApp extends Activity{
    /**
     * Image URLs from the feed, kept at the same index as the matching entry in names so the
     * adapter and click handler can pair them by position.
     */
    private ArrayList<String> images;
    /**
     * Values of the name field; the grid click listener uses the entry at the tapped position as
     * the store id.
     */
    private ArrayList<String> names;
    /**
     * Fallback full-screen ad, loaded once in onCreate and shown only when the interstitial fails
     * to load.
     */
    private StartAppAd startapp;
    /**
     * Single interstitial shared by all six buttons; each click reloads it and swaps in a new
     * listener, so its callbacks open only the last clicked button's target.
     */
    private InterstitialAd interAd;
    private GridView gridView;
    /**
     * Assigned in getData and stopped in onDestroy; since getData runs in onCreate, the queue is
     * set before onDestroy can run.
     */
    private RequestQueue requestQueue;
    /**
     * Endpoint expected to return a JSON array of objects carrying the keys below.
     */
    public static final String DATA_URL = "http://feed-host.example/prank/bp";
    public static final String TAG_NAME = "name";
    public static final String TAG_IMAGE_URL = "image";
    public static final String TAG_LINK = "link";
    
    
      @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.selectionapp);
      
      // Loading here, before any click, lets the fallback ad be ready by the time an interstitial
      // load fails.
      startapp = new StartAppAd(this);
      startapp.loadAd();  
      
      interAd = new InterstitialAd(this);
      // The ad unit id has to be set before the first loadAd call made by a button.
      interAd.setAdUnitId(getString(R.string.interstitial));
      
      gridView = findViewById(R.id.gridView);
      // Both lists must exist before getData, because the response callback appends to them.
      images = new ArrayList<String>();
      names = new ArrayList<String>();
      // Returns at once; the grid is filled later, when the response arrives.
      getData();
      
      Button start1 = findViewById(R.id.start1);
      Button start2 = findViewById(R.id.start2);
      Button start3 = findViewById(R.id.start3);
      Button start4 = findViewById(R.id.start4);
      Button start5 = findViewById(R.id.start5);
      Button start6 = findViewById(R.id.start6);
      
      start1.setOnClickListener(new View.OnClickListener() {
        
		@Override
		public void onClick(View view) {
			// A fresh request on every click, so the next screen opens only after one of the load
			// callbacks below fires.
			AdRequest adRequest1 = new AdRequest.Builder().build();
            interAd.loadAd(adRequest1);
            interAd.setAdListener(new AdListener() {

				public void onAdLoaded() {
					if (interAd.isLoaded()) {
						interAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(SelectionApp.this, Opt1.class);
					startActivity(intent);
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					startapp.showAd();
					Intent intent = new Intent(SelectionApp.this, Opt1.class);
					startActivity(intent);
				}

	        });
		}
	        });
      
      
      // Buttons two to six repeat the first button's ad flow, differing only in the target
      // activity, Opt2 to Opt6.
      start2.setOnClickListener(new View.OnClickListener() {
        
		@Override
		public void onClick(View view) {
			AdRequest adRequest1 = new AdRequest.Builder().build();
            interAd.loadAd(adRequest1);
            interAd.setAdListener(new AdListener() {

				public void onAdLoaded() {
					if (interAd.isLoaded()) {
						interAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(SelectionApp.this, Opt2.class);
					startActivity(intent);
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					startapp.showAd();
					Intent intent = new Intent(SelectionApp.this, Opt2.class);
					startActivity(intent);
				}

	        });
		}
	        });   
      
      start3.setOnClickListener(new View.OnClickListener() {
        
		@Override
		public void onClick(View view) {
			AdRequest adRequest1 = new AdRequest.Builder().build();
            interAd.loadAd(adRequest1);
            interAd.setAdListener(new AdListener() {

				public void onAdLoaded() {
					if (interAd.isLoaded()) {
						interAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(SelectionApp.this, Opt3.class);
					startActivity(intent);
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					startapp.showAd();
					Intent intent = new Intent(SelectionApp.this, Opt3.class);
					startActivity(intent);
				}

	        });
		}
	        });
	    start4.setOnClickListener(new View.OnClickListener() {
        
		@Override
		public void onClick(View view) {
			AdRequest adRequest1 = new AdRequest.Builder().build();
            interAd.loadAd(adRequest1);
            interAd.setAdListener(new AdListener() {

				public void onAdLoaded() {
					if (interAd.isLoaded()) {
						interAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(SelectionApp.this, Opt4.class);
					startActivity(intent);
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					startapp.showAd();
					Intent intent = new Intent(SelectionApp.this, Opt4.class);
					startActivity(intent);
				}

	        });
		}
	        });
	            
	  start5.setOnClickListener(new View.OnClickListener() {
        
		@Override
		public void onClick(View view) {
			AdRequest adRequest1 = new AdRequest.Builder().build();
            interAd.loadAd(adRequest1);
            interAd.setAdListener(new AdListener() {

				public void onAdLoaded() {
					if (interAd.isLoaded()) {
						interAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(SelectionApp.this, Opt5.class);
					startActivity(intent);
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					startapp.showAd();
					Intent intent = new Intent(SelectionApp.this, Opt5.class);
					startActivity(intent);
				}

	        });
		}
	        });
	   start6.setOnClickListener(new View.OnClickListener() {
        
		@Override
		public void onClick(View view) {
			AdRequest adRequest1 = new AdRequest.Builder().build();
            interAd.loadAd(adRequest1);
            interAd.setAdListener(new AdListener() {

				public void onAdLoaded() {
					if (interAd.isLoaded()) {
						interAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(SelectionApp.this, Opt6.class);
					startActivity(intent);
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					startapp.showAd();
					Intent intent = new Intent(SelectionApp.this, Opt6.class);
					startActivity(intent);
				}

	        });
		}
	        });     
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        // position indexes names directly, which holds because the adapter was built from this
        // same list.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Open the app in the Play Store app, falling back to the web store
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + names.get(position))));

            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + names.get(position))));

            }

        }
    });
      
   }
   
   
   private void getData() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>() {
        
        // Volley delivers responses on the main thread by default, so showGrid can set the grid's
        // adapter directly.
        public void onResponse(JSONArray response) {
            showGrid(response);
        }
    }, new Response.ErrorListener() {
    // Errors are ignored, so a failed fetch leaves both lists empty and the grid without an
    // adapter.
    public void onErrorResponse(VolleyError error) {
        
    }
    });

    // A new queue is created on each call; getData runs once per activity instance.
    requestQueue = Volley.newRequestQueue(this);
    requestQueue.add(jsonArrayRequest);
    }
    
    
     private void showGrid(JSONArray jsonArray) {
    for (int i = 0; i < jsonArray.length(); i++) {
      try {
            // An entry that is not an object, or that lacks either key, throws here or below and
            // is skipped.
            JSONObject obj = jsonArray.getJSONObject(i);
            // The name is read first, and nothing is appended until both reads succeed, so images
            // and names always stay the same length. Example: for [{name:a,image:u},{name:b}] the
            // second object throws on the image read, leaving each list with one entry.
            String name = obj.getString(TAG_NAME);
            images.add(obj.getString(TAG_IMAGE_URL));
            names.add(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
 
    // The adapter is built once, after all entries are parsed; an empty array gives an empty grid.
    StartAdapter gridViewAdapter = new StartAdapter(this,images,names);
    gridView.setAdapter(gridViewAdapter);
  }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads so no further requests are processed once the
        // activity is gone.
        requestQueue.stop();
        super.onDestroy();
    }
}

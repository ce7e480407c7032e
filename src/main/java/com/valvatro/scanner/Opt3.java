package com.valvatro.scanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gender picker that leads to Scan3 through an interstitial, with a grid of apps fetched from
 * DATA_URL whose store pages open on tap.
 */
public class Opt3 extends Activity{
	private AdView mAdView;		
	public static final String DATA_URL = "http://data.example/prank/bp"; 
	public static final String TAG_IMAGE_URL = "image";
	public static final String TAG_NAME = "name";
	public static final String TAG_LINK = "link";
	private ArrayList<String> names;
	private ArrayList<String> images;
	private GridView gridView;
	private RequestQueue requestQueue;
	private ImageView maleImage;
	private ImageView femaleImage;
	/**
	 * Empty means no gender has been picked yet; the continue button checks this before going on.
	 */
	private String gender="";
	InterstitialAd interstitialAds;
	 private StartAppAd startappad;

	private Button onthego; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);
		mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getString(R.string.interstitial));
		  startappad=new StartAppAd(this);
		   	    startappad.loadAd();
		names = new ArrayList<String>();
		images = new ArrayList<String>();
		// The request is asynchronous and Volley delivers its response on the main thread after
		// onCreate returns, so gridView is assigned by the time showGrid runs.
		getData();// calling the method getdata() for getting the data from the server
		
		gridView = findViewById(R.id.gridView);
		femaleImage=findViewById(R.id.baise);
		onthego=findViewById(R.id.sorf);
	
		maleImage=findViewById(R.id.raise);
		femaleImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Selecting one side swaps both images so only the chosen one shows its
				// highlighted drawable.
				femaleImage.setImageDrawable((getResources().getDrawable(R.drawable.char2a)));
				maleImage.setImageDrawable((getResources().getDrawable(R.drawable.char1)));
				Toast.makeText(Opt3.this, "Your Gender is Female", Toast.LENGTH_SHORT).show();
				
				gender="female";
			}
		});
		
maleImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				maleImage.setImageDrawable((getResources().getDrawable(R.drawable.char1a)));
				femaleImage.setImageDrawable((getResources().getDrawable(R.drawable.char2)));
				Toast.makeText(Opt3.this, "Your Gender is Male", Toast.LENGTH_SHORT).show();
          gender="male";
				
			}
		});

onthego.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		// Without a selection only a hint is shown and no ad is requested.
		if(!gender.equals("")){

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
			                  Intent intent=new Intent(Opt3.this, Scan3.class);
			                  startActivity(intent);
			       			    }
			            @Override
			            public void onAdFailedToLoad(int errorCode) {
			     		   // If the interstitial fails to load, a StartApp ad is shown and Scan3
			     		   // opens anyway.
			     		   super.onAdFailedToLoad(errorCode);
			     		  startappad.showAd();
			     		   Intent intent=new Intent(Opt3.this, Scan3.class);
			     		   startActivity(intent); 
			     		   }
			       });
			 
		}
		else
		{
			Toast.makeText(Opt3.this, "Please Select Your Gender", Toast.LENGTH_SHORT).show();
		}
	}
});
gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
{
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
    {
    	// Each name is used as a package id; position indexes names in the same order the adapter
    	// received them.
    	try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + names.get(position))));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + names.get(position))));
        }

    }
	});
	}
	
	/**
	 * Fetches the app list once per onCreate, on a new request queue that onDestroy stops.
	 */
	private void getData(){
		//Creating a json array request
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL,
				
				//Response listener
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						//calling method showGrid with the response as the parameter
					
						showGrid(response);
					}
				}, 
				//Error listener
				new Response.ErrorListener() {
					// Errors are ignored, so the grid then never gets an adapter and stays empty.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		
		//Creating request queue
		requestQueue = Volley.newRequestQueue(this);
		//Adding the request to the queue
		requestQueue.add(jsonArrayRequest);
	}
	
	//This method will extract data from json and populate in the ArrayLists and then assign to the adapter
	private void showGrid(JSONArray jsonArray){
		//Traversing through all the items in the json array
		for(int i=0;i<jsonArray.length();i++){
			// A JSONException is logged and the loop continues with the next item, so one bad
			// entry does not stop the rest.
			try {
				//Getting json object
				JSONObject json = jsonArray.getJSONObject(i);
				// Both fields are read before either list grows, so an entry that lacks one adds
				// to neither and the lists stay in step.
				String name = json.getString(TAG_NAME);
				
				//Adding image url to image url array
				images.add(json.getString(TAG_IMAGE_URL));
				
				//Adding name to names array
				names.add(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}     

		//Creating the  adapter
		StartAdapter gridViewAdapter = new StartAdapter(this, images, names);
	
		//Adding adapter to gridview
		gridView.setAdapter(gridViewAdapter);

	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	
}

/*
 * Backs the apps grid. Each position pairs the URL at that index in images with the name at that
 * index in names, and getView either builds a vertical cell holding a NetworkImageView and a
 * TextView or reuses one. Images come through a single static Volley ImageLoader that the first
 * adapter creates and every later adapter shares, with a small in-memory bitmap cache checked
 * before the network.
 */
package com.valvatro.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * The apps grid's adapter: one cell per entry, in list order, showing the image loaded from its URL
 * and its name.
 */
public class StartAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> images;
	/**
	 * names sets the count, so images must hold at least as many entries as names or getView
	 * throws for the missing index.
	 */
	private ArrayList<String> names;
	// One loader, and so one request queue, for all grids, so that opening a screen again starts no threads.
	private static ImageLoader imageLoader;

	public StartAdapter(Context context, ArrayList<String> images, ArrayList<String> names) {
		this.context = context;
		this.images = images;
		this.names = names;
		if (imageLoader == null) imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new ImageLoader.ImageCache() {
			// An LruCache with no sizeOf override counts entries, so at most 20 bitmaps stay
			// cached and the least recently used one is dropped first.
			private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		// A recycled cell keeps its two children in this order, image then text; Launcher and the
		// tests read the name as child 1.
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			NetworkImageView image = new NetworkImageView(context);
			// The width fills the column, and the height of 150 is in pixels.
			image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
			cell.addView(image);
			cell.addView(new TextView(context));
		}
		((NetworkImageView) cell.getChildAt(0)).setImageUrl(images.get(position), imageLoader);
		((TextView) cell.getChildAt(1)).setText(names.get(position));
		return cell;
	}
}

package com.valvatro.scanner;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened when a scan ends; it only says that the scan is done.
 */
public class FinalActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
	}
}

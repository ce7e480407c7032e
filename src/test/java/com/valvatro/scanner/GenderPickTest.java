/*
 * Robolectric tests of the Opt3 and Opt5 gender pickers. Picking a gender swaps both character
 * images and toasts the choice. Continuing without a pick only toasts, and continuing after a pick
 * opens the matching scan screen.
 */
package com.valvatro.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GenderPickTest {

	/**
	 * Returns the drawable resource id the ImageView was last given, so the tests compare ids
	 * instead of bitmaps.
	 */
	private static int shown(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opt3ContinuesOnlyWithAPickAndOpensScan3() {
		Activity activity = Robolectric.buildActivity(Opt3.class).setup().get();
		activity.findViewById(R.id.sorf).performClick();
		// Runs the work posted to the main looper, so that anything the click scheduled has
		// happened before the toast and the started activity are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please Select Your Gender", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.baise).performClick();
		// Picking female shows the highlighted female image char2a and resets the male one to
		// plain char1; the male pick in the next test mirrors this.
		assertEquals(R.drawable.char2a, shown(activity, R.id.baise));
		assertEquals(R.drawable.char1, shown(activity, R.id.raise));
		assertEquals("Your Gender is Female", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.sorf).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Scan3.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void opt5MalePickOpensScan5AndRateOpensOwnStorePage() {
		Activity activity = Robolectric.buildActivity(Opt5.class).setup().get();
		activity.findViewById(R.id.raise).performClick();
		assertEquals(R.drawable.char1a, shown(activity, R.id.raise));
		assertEquals(R.drawable.char2, shown(activity, R.id.baise));
		assertEquals("Your Gender is Male", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.sorf).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Scan5.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.ivw).performClick();
		// The rate icon's intent carries the app's own package id in a market URI.
		assertEquals("market://details?id=com.valvatro.scanner", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}

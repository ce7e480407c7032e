/*
 * Robolectric test of one Scan1 run from press to FinalActivity. Pressing the cfg image starts two
 * frame animations, and releasing it stops them and shows a non-cancelable "Data Collecting"
 * dialog. The dialog's timer then closes it, opens FinalActivity and finishes Scan1.
 */
package com.valvatro.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Scan1Test {

	@Test
	public void pressAnimatesReleaseCollectsDataThenOpensFinalActivity() {
		Activity activity = Robolectric.buildActivity(Scan1.class).setup().get();
		ImageView cfg = activity.findViewById(R.id.cfg);
		ImageView srt = activity.findViewById(R.id.srt);
		// Down and up are dispatched as separate touch events because the animations follow the
		// held press rather than a click.
		cfg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		AnimationDrawable ss = (AnimationDrawable) cfg.getDrawable();
		AnimationDrawable l = (AnimationDrawable) srt.getDrawable();
		assertTrue(ss.isRunning());
		assertTrue(l.isRunning());

		cfg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(ss.isRunning());
		assertFalse(l.isRunning());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Data Collecting", shadowOf(dialog).getMessage().toString());

		// Looper time is advanced in two steps, 3900 ms and then 100 ms, which pins the dismissal
		// to after 3900 ms and no later than 4000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertTrue(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(dialog.isShowing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
		// Scan1 finishes itself, so going back from FinalActivity does not return to the scan.
		assertTrue(activity.isFinishing());
		// FinalActivity is built from the very intent Scan1 started, and the first child of its
		// content must read Scan Done.
		Activity done = Robolectric.buildActivity(FinalActivity.class, next).setup().get();
		ViewGroup content = done.findViewById(android.R.id.content);
		assertEquals("Scan Done", ((TextView) content.getChildAt(0)).getText().toString());
	}
}

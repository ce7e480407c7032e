/*
 * Robolectric tests of the Opt1 menu. Each entry opens its scan screen once the main looper has
 * run. The rate icon opens the app's store page and falls back to the web store when no activity
 * takes the market URI.
 */
package com.valvatro.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Opt1Test {

	@Test
	public void entriesOpenScansThroughInterstitialAndRateOpensOwnStorePage() {
		Activity activity = Robolectric.buildActivity(Opt1.class).setup().get();
		activity.findViewById(R.id.mys1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Scan1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.mys2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The second entry opens Scan1A, a separate class from Scan1, so the two entries are told
		// apart by class name.
		assertEquals(Scan1A.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.ivw).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.valvatro.scanner", intent.getDataString());
	}

	@Test
	public void rateFallsBackToWebStoreWhenNoStoreAppOpensIt() {
		Activity activity = Robolectric.buildActivity(Opt1.class).setup().get();
		// Only this web URI is given a resolving activity; the market URI gets none.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.valvatro.scanner"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checkActivities on, starting an intent that no activity resolves throws
		// ActivityNotFoundException, which is what sends the click on to the web fallback.
		shadowOf(activity.getApplication()).checkActivities(true);

		activity.findViewById(R.id.ivw).performClick();
		// Only the data is compared, since the started intent and web are different objects.
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}

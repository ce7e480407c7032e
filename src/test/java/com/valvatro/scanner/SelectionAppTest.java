/*
 * Robolectric tests of the launcher screen SelectionApp and of the feed that fills its apps grid.
 * Before each test a FeedServer serves a fresh temporary folder on a free loopback port. The JVM's
 * http.proxyHost and http.proxyPort send the app's HTTP requests there, so a feed written to
 * prank/bp answers the request path /prank/bp whatever host the URL names. Tests that write no
 * feed get a 404 for it.
 */
package com.valvatro.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionAppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	/**
	 * The option buttons in screen order; index i pairs with the i-th expected screen in the
	 * button test.
	 */
	private static final int[] STARTS = { R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5, R.id.start6 };

	@Before
	public void serveFeed() throws Exception {
		// The prank folder must exist before writeFeed writes into it.
		new File(folder.getRoot(), "prank").mkdir();
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = FeedServer.start(folder.getRoot(), 0);
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopFeed() {
		// Clearing the properties keeps later tests in the same JVM from being routed to a stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void writeFeed(String json) throws Exception {
		Files.write(new File(folder.getRoot(), "prank/bp").toPath(), json.getBytes("UTF-8"));
	}

	/**
	 * Returns once the grid has an adapter, or after 10 seconds with none, while the main looper
	 * keeps running so Volley's response can be delivered.
	 */
	private static GridView filledGrid(Activity activity) throws InterruptedException {
		GridView grid = activity.findViewById(R.id.gridView);
		Launcher.idleUntil(() -> grid.getAdapter() != null, 10000);
		return grid;
	}

	@Test
	public void launcherOpensWithSixOptionButtonsAndGrid() throws Exception {
		Activity activity = Launcher.launch();
		assertEquals(SelectionApp.class, activity.getClass());
		for (int i = 0; i < STARTS.length; i++) {
			// The labels run from Option 1 to Option 6 and are checked by position in STARTS.
			assertEquals("Option " + (i + 1), ((Button) activity.findViewById(STARTS[i])).getText().toString());
		}
		assertEquals(GridView.class, activity.findViewById(R.id.gridView).getClass());
	}

	@Test
	public void startButtonsOpenTheirOptionScreensWhenNoInterstitialFills() throws Exception {
		Activity activity = Launcher.launch();
		Class<?>[] screens = { Opt1.class, Opt2.class, Opt3.class, Opt4.class, Opt5.class, Opt6.class };
		for (int i = 0; i < STARTS.length; i++) {
			activity.findViewById(STARTS[i]).performClick();
			// Idling runs the work the click posted to the main looper before the started activity
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void feedFillsGridInOrderSkippingIncompleteEntriesAndCellOpensStorePage() throws Exception {
		// Of the four entries, the second lacks an image and the third lacks a name, so only
		// com.example.one and com.example.four remain, at positions 0 and 1.
		writeFeed("[{\"name\": \"com.example.one\", \"image\": \"http://feed-host.example/prank/one.png\", \"link\": \"a\"},"
				+ " {\"name\": \"com.example.noimage\", \"link\": \"b\"},"
				+ " {\"image\": \"http://feed-host.example/prank/noname.png\", \"link\": \"c\"},"
				+ " {\"name\": \"com.example.four\", \"image\": \"http://feed-host.example/prank/four.png\", \"link\": \"d\"}]");
		Activity activity = Launcher.launch();
		GridView grid = filledGrid(activity);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(2, adapter.getCount());
		LinearLayout first = (LinearLayout) adapter.getView(0, null, grid);
		LinearLayout second = (LinearLayout) adapter.getView(1, null, grid);
		assertEquals("com.example.one", ((TextView) first.getChildAt(1)).getText().toString());
		assertEquals("com.example.four", ((TextView) second.getChildAt(1)).getText().toString());
		assertEquals("http://feed-host.example/prank/four.png", ((NetworkImageView) second.getChildAt(0)).getImageURL());

		// The store URI uses the entry's name as the package id; none of the link values a to d
		// appear in it.
		grid.performItemClick(second, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.four", intent.getDataString());
	}

	@Test
	public void feedThatCannotBeFetchedLeavesGridWithoutAdapter() throws Exception {
		Activity activity = Launcher.launch();
		// With no feed file the request gets a 404. The looper runs for the full 2 seconds, after
		// which the grid must still have no adapter and the activity must still be open.
		Launcher.idleUntil(() -> false, 2000);
		assertNull(((GridView) activity.findViewById(R.id.gridView)).getAdapter());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void opt3GridFillsFromItsOwnFeedHost() throws Exception {
		// Opt3's feed request reaches this same file through the proxy, and its one entry becomes
		// the grid's only cell.
		writeFeed("[{\"name\": \"com.example.one\", \"image\": \"http://data.example/prank/one.png\", \"link\": \"a\"}]");
		Activity activity = Robolectric.buildActivity(Opt3.class).setup().get();
		GridView grid = filledGrid(activity);
		assertEquals(1, grid.getAdapter().getCount());
		// Clicking position 0 opens the market page named by that entry's name.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("market://details?id=com.example.one", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}

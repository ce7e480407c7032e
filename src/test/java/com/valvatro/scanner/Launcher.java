package com.valvatro.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, run by the README's command: serves stubs/feed on http.proxyPort, opens the activity that
 * the manifest declares as launcher, waits for the feed and prints each button's word and each app's name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		HttpServer server = FeedServer.start(new File("stubs/feed"), Integer.getInteger("http.proxyPort"));
		try {
			Activity activity = launch();
			GridView grid = activity.findViewById(R.id.gridView);
			idleUntil(() -> grid.getAdapter() != null, 10000);
			print(activity.getWindow().getDecorView());
		} finally {
			server.stop(0);
		}
	}

	/** Opens the activity that the manifest declares as MAIN/LAUNCHER, as a phone's launcher does. */
	@SuppressWarnings("unchecked")
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until done holds or millis pass, while Volley's threads answer. */
	static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println("button: " + ((Button) view).getText());
		} else if (view instanceof GridView) {
			ListAdapter adapter = ((GridView) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				ViewGroup cell = (ViewGroup) adapter.getView(i, null, (GridView) view);
				System.out.println("app: " + ((TextView) cell.getChildAt(1)).getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

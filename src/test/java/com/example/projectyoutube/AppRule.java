/*
 * JUnit rule for the Robolectric tests. Before each test it starts YouTubeDataServer on the port
 * of MyApplication.server and builds MainActivity; after the test it stops the server. The helpers
 * idle the main looper, because AsyncTask results and fragment transactions only take effect when
 * it runs.
 */
package com.example.projectyoutube;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.function.BooleanSupplier;

import youtubedata.YouTubeDataServer;

/** Starts the YouTube Data API stand-in at the app's server_address, and MainActivity through the manifest. */
public class AppRule extends ExternalResource {
	private HttpServer server;
	public MainActivity activity;

	@Override
	protected void before() throws Exception {
		// MyApplication.server is already filled by the application's onCreate, so the server
		// listens where the app sends its requests.
		server = YouTubeDataServer.start(new URL(MyApplication.server).getPort());
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Override
	protected void after() {
		server.stop(0);
	}

	/** Runs the main thread until condition holds, while the app's background work goes on. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 500 rounds of 10 ms, about five seconds, and then fails through the
		// assert.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling runs main-thread work that background tasks have posted, such as
			// onPostExecute.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The list of the screen now shown. */
	public ListView list() {
		// Idles first, so pending fragment transactions have run before the container's fragment
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView()
				.findViewById(R.id.lst);
	}

	public void click(ListView list, int position) {
		// A fresh row view comes from getView because performItemClick needs one; the looper is
		// then idled so any screen change the listener commits is applied.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Checks that videos added from a genre list reach My Playlist at once, can be filtered there, and
 * are still present after MainActivity is built again. Also checks that DatabaseHandler inserts,
 * finds and deletes rows by id.
 */
package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.projectyoutube.database.DatabaseHandler;
import com.example.projectyoutube.model.VideoPopular;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPlaylistTest {
	@Rule
	public AppRule app = new AppRule();

	@Test
	public void videosAddedFromAListShowInMyPlaylist() throws Exception {
		app.activity.findViewById(R.id.nav_my_playlist).performClick();
		// The single row is the empty entry under the ad; the database holds no videos yet.
		assertEquals(1, app.list().getCount());
		app.activity.findViewById(R.id.nav_genres).performClick();
		// Only idles the looper so the genre grid is shown before it is read.
		app.list();
		GridView grid = app.activity.findViewById(R.id.gr_genres);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		final ListView list = app.list();
		// Genre 1 opens TwoSingleFragment, and waitFor idles until its list has four rows from the
		// server.
		AppRule.waitFor(() -> list.getCount() == 4);
		String added = "Add video to My Playlist";
		String[] toasts = { added, added, "Video exist in My Playlist" };
		// Rows 0 and 1 are added, then row 0 again, which is reported as already in My Playlist.
		int[] rows = { 0, 1, 0 };
		for (int i = 0; i < rows.length; i++) {
			list.getAdapter().getView(rows[i], null, list).findViewById(R.id.img_Add).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		app.activity.findViewById(R.id.nav_my_playlist).performClick();
		ListView playlist = app.list();
		// The empty entry plus the two added videos gives 3 rows, with the ad at 0.
		assertEquals(3, playlist.getCount());
		assertEquals("Ad", ((TextView) playlist.getAdapter().getView(0, null, playlist)).getText());
		assertEquals("Thunder Road Home", VideoListTest.text(playlist.getAdapter().getView(2, null, playlist), R.id.txtTitlePopular));
		((SearchView) app.activity.findViewById(R.id.menu_search)).setQuery("th", false);
		// Setting the query fires onQueryTextChange, which filters the playlist adapter; "th"
		// leaves the ad row and one video.
		AppRule.waitFor(() -> playlist.getCount() == 2);
		assertEquals("Thunder Road Home", VideoListTest.text(playlist.getAdapter().getView(1, null, playlist), R.id.txtTitlePopular));

		// A new MainActivity builds new fragments, so the playlist is read from the database again
		// and still has 3 rows.
		app.activity = Robolectric.setupActivity(MainActivity.class);
		app.activity.findViewById(R.id.nav_my_playlist).performClick();
		assertEquals(3, app.list().getCount());
	}

	@Test
	public void theDatabaseFindsAndDeletesARowById() {
		DatabaseHandler data = new DatabaseHandler(app.activity);
		VideoPopular video = new VideoPopular();
		video.setVideoID("rock000001");
		// insertMyVideo is expected to return the new row's id, 1 in an empty table, and getVideo
		// maps that id back to the video id; after the delete empties the table, the next insert
		// gets 1 again.
		assertEquals(1, data.insertMyVideo(video));
		assertEquals("rock000001", data.getVideo(1));
		data.deleteVideo(1);
		assertEquals(0, data.getAllVideo().size());
		assertEquals(1, data.insertMyVideo(video));
	}
}

/*
 * Robolectric tests of the video lists: one opened by choosing a genre from the grid, and one
 * opened from the add menu item for searching. Both read the list that AppRule finds after the
 * screen changes and poll its count with AppRule.waitFor, since rows arrive from asynchronous
 * requests. The genre test also checks that scrolling to the end loads the next page and that
 * addListItemToAdapter with true replaces the rows. The text helper reads one TextView of a row
 * and is shared with TopListsTest.
 */
package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.projectyoutube.adapter.PopularAdapter;
import com.example.projectyoutube.model.VideoPopular;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
	@Rule
	public AppRule app = new AppRule();

	@Test
	public void aGenreShowsItsVideosPageByPage() throws Exception {
		GridView grid = app.activity.findViewById(R.id.gr_genres);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		final ListView list = app.list();
		// Six rows are five videos and the ad at position 2, which pushes the third video to
		// position 3.
		AppRule.waitFor(() -> list.getCount() == 6);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Summer Lights", text(row, R.id.txtTitlePopular));
		assertEquals("Mia Rowe", text(row, R.id.txtAuthorPopular));
		assertEquals("Đăng tải:2016-06-01", text(row, R.id.txtDatePopular));
		assertEquals("Ad", ((TextView) list.getAdapter().getView(2, null, list)).getText());
		assertEquals("Golden River", ((VideoPopular) list.getItemAtPosition(3)).getTitle());
		// Moving the selection to the last row makes the list fetch the next page, which here adds
		// two rows for a total of 8.
		list.setSelection(5);
		AppRule.waitFor(() -> list.getCount() == 8);
		assertEquals("Blue Balloon", ((VideoPopular) list.getItemAtPosition(7)).getTitle());
		ArrayList<VideoPopular> three = new ArrayList<VideoPopular>();
		for (int position : new int[] { 0, 1, 3 })
			three.add((VideoPopular) list.getItemAtPosition(position));
		((PopularAdapter) list.getAdapter()).addListItemToAdapter(three, true);
		assertEquals(4, list.getCount());
		assertEquals("Golden River", ((VideoPopular) list.getItemAtPosition(3)).getTitle());
	}

	@Test
	public void searchAsksTheServer() throws Exception {
		// clickMenuItem runs the options-menu handler for menu_add, which opens a list that stays
		// empty until a query is typed.
		shadowOf(app.activity).clickMenuItem(R.id.menu_add);
		final ListView list = app.list();
		assertEquals(0, list.getCount());
		SearchView search = app.activity.findViewById(R.id.menu_search);
		search.setQuery("golden", false);
		AppRule.waitFor(() -> list.getCount() == 2);
		assertEquals("Golden Fields", ((VideoPopular) list.getItemAtPosition(1)).getTitle());
		// Each query replaces the earlier rows rather than adding to them: two for golden, then
		// five for night, and an empty query clears the list to 0.
		search.setQuery("night", false);
		AppRule.waitFor(() -> list.getCount() == 5);
		assertEquals("Night Shift", ((VideoPopular) list.getItemAtPosition(3)).getTitle());
		search.setQuery("", false);
		AppRule.waitFor(() -> list.getCount() == 0);
	}

	/**
	 * Package-private so TopListsTest reads its rows the same way; it fails with a
	 * ClassCastException if the id is not a TextView.
	 */
	static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}

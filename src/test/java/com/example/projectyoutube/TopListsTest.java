/*
 * Robolectric tests of the two chart screens opened from the navigation drawer, each shown as a
 * list with an ad row at position 2. The shared checkList clicks a drawer entry, checks the rows
 * and the ad, types a prefix into the search box to narrow the list to one row, then clears it,
 * taps row 1 and checks the video list that opens. The third test drives Top100Adapter and
 * TopSingleAdapter directly to check where the third of three filter matches ends up. AppRule
 * supplies the running activity and helpers to find the current list, click rows and wait on
 * asynchronous work.
 */
package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.projectyoutube.adapter.Top100Adapter;
import com.example.projectyoutube.adapter.TopSingleAdapter;
import com.example.projectyoutube.model.VideoPopular;
import com.example.projectyoutube.model.VideoTop100;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopListsTest {
	@Rule
	public AppRule app = new AppRule();

	@Test
	public void top100ShowsFiltersAndOpensItsEntries() throws Exception {
		checkList(R.id.nav_top100, "Rock Anthems", "ro", "Midnight Train");
	}

	@Test
	public void topSingleShowsFiltersAndOpensItsTitles() throws Exception {
		checkList(R.id.nav_top_single, "Midnight Train", "mi", "Midnight Train");
	}

	@Test
	public void aThirdMatchIsNotHiddenUnderTheAd() throws Exception {
		ArrayList<VideoTop100> entries = new ArrayList<VideoTop100>();
		// Three titles match "rock" around the blank entry at index 2, so the filtered count must
		// be 4 and the third match must sit at position 3, the slot after position 2 where the
		// lists show their ad.
		for (String title : new String[] { "Rock 1", "Rock 2", "", "Rock 3" })
			entries.add(new VideoTop100(title, "", ""));
		final Top100Adapter top100 = new Top100Adapter(app.activity, R.layout.item_top100, entries);
		top100.getFilter().filter("rock");
		// Filter.filter works on a background thread and publishes its results on the main looper,
		// so the count is polled until it settles rather than read at once.
		AppRule.waitFor(() -> top100.getCount() == 4);
		assertEquals("Rock 3", top100.getItem(3).getTitle());
		final TopSingleAdapter single = new TopSingleAdapter(app.activity,
				new ArrayList<String>(Arrays.asList("Rock 1", "Rock 2", "", "Rock 3")));
		single.getFilter().filter("rock");
		AppRule.waitFor(() -> single.getCount() == 4);
		assertEquals("Rock 3", single.getItem(3));
	}

	/** Row 1 of the screen is entry, the only one that starts with prefix, and opens video first. */
	private void checkList(int nav, String entry, String prefix, String video) throws Exception {
		app.activity.findViewById(nav).performClick();
		final ListView list = app.list();
		// Five rows with the ad at position 2, so row 1 is still a data entry.
		assertEquals(5, list.getCount());
		assertEquals("Ad", ((TextView) list.getAdapter().getView(2, null, list)).getText());
		assertEquals(entry, title(list, 1));
		SearchView search = app.activity.findViewById(R.id.menu_search);
		search.setQuery(prefix, false);
		// A single match leaves one row and no ad, so the entry moves up to position 0.
		AppRule.waitFor(() -> list.getCount() == 1);
		assertEquals(entry, title(list, 0));
		search.setQuery("", false);
		// All five rows must be back before row 1 is clicked, or the click would land on a
		// filtered row.
		AppRule.waitFor(() -> list.getCount() == 5);
		app.click(list, 1);
		final ListView videos = app.list();
		// The list opened by the click fills asynchronously, so its count is polled before
		// position 0 is read.
		AppRule.waitFor(() -> videos.getCount() > 0);
		assertEquals(video, ((VideoPopular) videos.getItemAtPosition(0)).getTitle());
	}

	private static CharSequence title(ListView list, int position) {
		// Both screens' rows are read through the same txt_titleTop100 id, so one helper serves
		// both tests.
		return VideoListTest.text(list.getAdapter().getView(position, null, list), R.id.txt_titleTop100);
	}
}

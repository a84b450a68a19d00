package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.projectyoutube.model.VideoPopular;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	/** Row 1 of the screen is entry, the only one that starts with prefix, and opens video first. */
	private void checkList(int nav, String entry, String prefix, String video) throws Exception {
		app.activity.findViewById(nav).performClick();
		final ListView list = app.list();
		assertEquals(5, list.getCount());
		assertEquals("Ad", ((TextView) list.getAdapter().getView(2, null, list)).getText());
		assertEquals(entry, title(list, 1));
		SearchView search = (SearchView) app.activity.findViewById(R.id.menu_search);
		search.setQuery(prefix, false);
		AppRule.waitFor(() -> list.getCount() == 1);
		assertEquals(entry, title(list, 0));
		search.setQuery("", false);
		AppRule.waitFor(() -> list.getCount() == 5);
		app.click(list, 1);
		final ListView videos = app.list();
		AppRule.waitFor(() -> videos.getCount() > 0);
		assertEquals(video, ((VideoPopular) videos.getItemAtPosition(0)).getTitlePopolar());
	}

	private static CharSequence title(ListView list, int position) {
		return VideoListTest.text(list.getAdapter().getView(position, null, list), R.id.txt_titleTop100);
	}
}

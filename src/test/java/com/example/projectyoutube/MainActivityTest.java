/*
 * Checks MainActivity's first screen and its navigation. The genre grid shows every genres_title
 * and filters by text. Each navigation button opens its screen and becomes checked. Back from a
 * pushed TwoSingleFragment returns to Top 100, whose onResume checks its button again.
 */
package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.projectyoutube.adapter.GenresAdapter;
import com.example.projectyoutube.fragment.GenresFragment;
import com.example.projectyoutube.fragment.MyPlaylistFragment;
import com.example.projectyoutube.fragment.Top100Fragment;
import com.example.projectyoutube.fragment.TopSingleFragment;
import com.example.projectyoutube.fragment.TwoSingleFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public AppRule app = new AppRule();

	@Test
	public void opensOnTheGenreGrid() throws Exception {
		GridView grid = app.activity.findViewById(R.id.gr_genres);
		String[] genres = app.activity.getResources().getStringArray(R.array.genres_title);
		// Every genre is expected to be laid out as a child of the grid.
		assertEquals(genres.length, grid.getChildCount());
		for (int i = 0; i < genres.length; i++) {
			assertEquals(genres[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txt_genres_title)).getText());
		}
		final GenresAdapter adapter = (GenresAdapter) grid.getAdapter();
		adapter.getFilter().filter("ro");
		// Filter work runs on a background thread and publishes on the main one, so waitFor idles
		// until the one genre matching "ro" is left.
		AppRule.waitFor(() -> adapter.getCount() == 1);
		ImageView image = (ImageView) adapter.getView(0, null, grid).findViewById(R.id.img_genres);
		// The match is expected to be genre 1; startsWith is used because the value the loader
		// keeps for a view can carry more than the URL.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith(MyApplication.arrGenresImg.get(1)));
	}

	@Test
	public void navigationOpensAndMarksEachScreen() {
		RadioGroup nav = app.activity.findViewById(R.id.nav);
		assertEquals(R.id.nav_genres, nav.getCheckedRadioButtonId());
		// Starts at Top 100 and ends at Genres, so every button, the first one included, is
		// clicked while a different one is checked.
		Class<?>[] screens = { Top100Fragment.class, TopSingleFragment.class, MyPlaylistFragment.class, GenresFragment.class };
		int[] ids = { R.id.nav_top100, R.id.nav_top_single, R.id.nav_my_playlist, R.id.nav_genres };
		for (int i = 0; i < ids.length; i++) {
			app.activity.findViewById(ids[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screens[i], shown().getClass());
			assertEquals(ids[i], nav.getCheckedRadioButtonId());
		}
		app.activity.findViewById(R.id.nav_top100).performClick();
		// app.list idles the looper, which applies the transaction this click started; row 0 of
		// Top 100 is a video row, so the tap pushes TwoSingleFragment.
		app.click(app.list(), 0);
		assertEquals(TwoSingleFragment.class, shown().getClass());
		app.activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Top100Fragment.class, shown().getClass());
		// The button is checked again by Top100Fragment.onResume, not by the Back press.
		assertEquals(R.id.nav_top100, nav.getCheckedRadioButtonId());
	}

	private Fragment shown() {
		return app.activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}
}

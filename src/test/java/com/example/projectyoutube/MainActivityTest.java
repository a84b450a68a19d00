package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public AppRule app = new AppRule();

	@Test
	public void opensOnTheGenreGrid() {
		GridView grid = (GridView) app.activity.findViewById(R.id.gr_genres);
		String[] genres = app.activity.getResources().getStringArray(R.array.genres_title);
		assertEquals(genres.length, grid.getChildCount());
		for (int i = 0; i < genres.length; i++) {
			assertEquals(genres[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txt_genres_title)).getText());
		}
		assertEquals(R.id.nav_genres, ((android.widget.RadioGroup) app.activity.findViewById(R.id.nav)).getCheckedRadioButtonId());
	}
}

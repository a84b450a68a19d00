/*
 * Hosts the four top-level screens in one container, under a bar of radio buttons. onCreate wires
 * each button to showScreen with its index, which indexes both NAV and screens, so the two arrays
 * must keep the same order. showScreen drops any screens pushed over the current one before it
 * replaces the container's content. Each screen reports its index back through setTypeHomeMenu
 * when it resumes, and that checks the matching button. getMyPlaylist gives list screens the
 * playlist instance by its fixed slot.
 */
package com.example.projectyoutube;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.example.projectyoutube.fragment.GenresFragment;
import com.example.projectyoutube.fragment.MyPlaylistFragment;
import com.example.projectyoutube.fragment.Top100Fragment;
import com.example.projectyoutube.fragment.TopSingleFragment;
import com.example.projectyoutube.util.BaseFragment;

/**
 * Hosts the screens. Its navigation opens the top-level ones, numbered in the order of NAV, and
 * marks the one that reports itself through setTypeHomeMenu.
 */
public class MainActivity extends AppCompatActivity {
	private static final int[] NAV = { R.id.nav_genres, R.id.nav_top100, R.id.nav_top_single, R.id.nav_my_playlist };
	/** The top-level screens; each is kept, with its view, while the app runs. */
	private final BaseFragment[] screens = { GenresFragment.newInstance("Genres"), new Top100Fragment(),
			new TopSingleFragment(), new MyPlaylistFragment() };
	private RadioGroup nav;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		nav = findViewById(R.id.nav);
		for (int i = 0; i < NAV.length; i++) {
			// Copied into a final local because the anonymous listener cannot capture the changing
			// loop variable i.
			final int type = i;
			findViewById(NAV[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showScreen(type);
				}
			});
		}
		// Only on a first start; after a restore the fragment manager brings back the fragments it
		// saved.
		if (savedInstanceState == null)
			showScreen(0);
	}

	/** Opens top-level screen type in place of whatever is shown. */
	public void showScreen(int type) {
		FragmentManager manager = getSupportFragmentManager();
		// A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so screens pushed
		// by FragmentControler are discarded and Back cannot return to them.
		manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		manager.beginTransaction().replace(R.id.container, screens[type]).commit();
	}

	/** Marks top-level screen type as the current one. */
	public void setTypeHomeMenu(int type) {
		nav.check(NAV[type]);
	}

	/** My Playlist, to be told of each video added from a list. */
	public BaseFragment.RefreshData getMyPlaylist() {
		// Relies on slot 3 of screens holding the MyPlaylistFragment; reordering screens would
		// make this cast throw.
		return (MyPlaylistFragment) screens[3];
	}
}

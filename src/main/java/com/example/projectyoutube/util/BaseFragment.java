/*
 * Base of every list screen in MainActivity's container. A subclass's onCreate calls showList
 * once; showList inflates the list layout into containerView and keeps the adapter as the search
 * target. onCreateView then returns that same view every time, and onCreateOptionsMenu adds a
 * search box only once searchable is set. play starts the player activity with the list's video
 * rows. openVideos pushes a TwoSingleFragment onto the back stack. Top-level screens set homeMenu,
 * so onResume checks their navigation button again.
 */
package com.example.projectyoutube.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.projectyoutube.MainActivity;
import com.example.projectyoutube.PlayerViewDemoActivity;
import com.example.projectyoutube.R;
import com.example.projectyoutube.fragment.TwoSingleFragment;
import com.example.projectyoutube.model.VideoPopular;

import java.util.ArrayList;

/**
 * A screen whose view a subclass builds once, in onCreate, into containerView; the view is kept
 * and shown again each time the screen comes back.
 */
public class BaseFragment extends Fragment {
	protected View containerView;
	protected LayoutInflater inflate;
	/** What a list screen's search box (menu_search) filters; none shows no search box. */
	protected Filterable searchable;
	/** A top-level screen's number in MainActivity's navigation, reported on resume; -1 for none. */
	protected int homeMenu = -1;

	/** Told of a video that was added to My Playlist. */
	public interface RefreshData {
		void updateFavorite(VideoPopular video);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Kept for showList, which subclasses call after this method returns.
		inflate = getActivity().getLayoutInflater();
		// Without this call onCreateOptionsMenu is never invoked, and no search box appears.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater is unused; the view built in onCreate is returned, and a screen that never
		// called showList returns null and shows no view.
		return containerView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including after Back from a pushed TwoSingleFragment, so the bar
		// follows the screen shown; pushed screens keep -1 and change nothing.
		if (homeMenu >= 0)
			((MainActivity) getActivity()).setTypeHomeMenu(homeMenu);
	}

	/** Makes the screen a list of adapter, filtered from the search box. */
	protected <A extends ListAdapter & Filterable> ListView showList(A adapter) {
		// Inflated with no parent; the fragment manager attaches it to the container later.
		containerView = inflate.inflate(R.layout.list, null);
		ListView lst = containerView.findViewById(R.id.lst);
		lst.setAdapter(adapter);
		// The two bounds on A let one argument be both the list's adapter and the source of the
		// filter.
		searchable = adapter;
		return lst;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Screens without a list add no menu.
		if (searchable == null)
			return;
		inflater.inflate(R.menu.menu, menu);
		MenuItem search = menu.findItem(R.id.menu_search);
		search.setVisible(true);
		SearchView searchView = (SearchView) search.getActionView();
		searchView.setQueryHint(getString(R.string.search));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to the SearchView's default handling; filtering
				// already follows every change of text.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Every change is passed on, the empty text after clearing the box included.
				searchable.getFilter().filter(newText);
				return true;
			}
		});
	}

	/**
	 * Plays the video rows that adapter shows, from the tapped one on. Rows drawn as ads are
	 * left out, so index i of each list is the same video.
	 */
	protected void play(ArrayAdapter<VideoPopular> adapter, int position) {
		// Only a video row (type 0) starts playback; a tap on an ad row does nothing.
		if (adapter.getItemViewType(position) != 0)
			return;
		ArrayList<String> videos = new ArrayList<String>(), titles = new ArrayList<String>(),
				authors = new ArrayList<String>(), images = new ArrayList<String>();
		// pos is the tapped row's index among video rows only: with an ad at 0 and a tap on row 2,
		// row 1 is added first, so pos becomes 1.
		int pos = 0;
		// Walks the rows as the adapter reports them now, so after a search filter only the shown
		// rows are passed on.
		for (int i = 0; i < adapter.getCount(); i++) {
			// Checked before the add, so pos is the index the tapped video is about to get.
			if (i == position)
				pos = videos.size();
			if (adapter.getItemViewType(i) == 0) {
				VideoPopular v = adapter.getItem(i);
				videos.add(v.getVideoID());
				titles.add(v.getTitle());
				authors.add(v.getAuthor());
				images.add(v.getImgUrl());
			}
		}
		Intent intent = new Intent(getActivity(), PlayerViewDemoActivity.class);
		// The four lists are parallel: index i of each describes the same video, and position
		// points into them.
		intent.putExtra("videoId", adapter.getItem(position).getVideoID());
		intent.putStringArrayListExtra("videos", videos);
		intent.putStringArrayListExtra("titles", titles);
		intent.putStringArrayListExtra("authors", authors);
		intent.putStringArrayListExtra("images", images);
		intent.putExtra("position", pos);
		startActivity(intent);
	}

	/** Opens the videos of a title: of its id where it has one, else those found by the title. */
	protected void openVideos(String title, String id) {
		// TwoSingleFragment reads "title" and "id" from the bundle set below; a null id makes it
		// search by title.
		Fragment two = TwoSingleFragment.newInstance(title);
		Bundle bun = new Bundle();
		bun.putString("title", title);
		bun.putString("id", id);
		two.setArguments(bun);
		// The class name is both the fragment tag and the back-stack entry name;
		// MainActivity.showScreen pops all entries whatever their name.
		FragmentControler.replaceWithAddToBackStackAnimation(getActivity(), two, TwoSingleFragment.class.toString());
	}
}

/*
 * Shows a grid of music genres and opens a TwoSingleFragment for the tapped genre. The title,
 * image and id for each genre come from MyApplication's static lists. Those are copied into local
 * lists so a grid position maps to one genre in all three. The view is built in onCreate only
 * while containerView is null, so the controls and listeners are set up once. In the options menu,
 * the search item is hidden and the add item opens TwoSingleFragment titled "Search" with no genre
 * id.
 */
package com.example.projectyoutube.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.example.projectyoutube.MainActivity;
import com.example.projectyoutube.MyApplication;
import com.example.projectyoutube.R;
import com.example.projectyoutube.adapter.GenresAdapter;
import com.example.projectyoutube.util.BaseFragment;
import com.example.projectyoutube.util.FragmentControler;

import java.util.ArrayList;

public class GenresFragment extends BaseFragment{
	GridView gr_genres;
	GenresAdapter adapterGenres;
	ArrayList<String> arrayGenresTitles=new ArrayList<String>();
	ArrayList<String> arrayGenresImg=new ArrayList<String>();
	ArrayList<String> arrayGenresId=new ArrayList<String>();
	private Context mContext;

	/**
	 * Key under which newInstance stores its text argument.
	 */
	private static final String TEXT_FRAGMENT ="TEXT_FRAGMENT";

	public static GenresFragment newInstance(String text){

		GenresFragment mFragment = new GenresFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString(TEXT_FRAGMENT, text);
		mFragment.setArguments(mBundle);

		return mFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept as MainActivity because onResume calls setTypeHomeMenu on it.
		mContext = (MainActivity) getActivity();

		// containerView and inflate are BaseFragment members. The null check stops a second
		// inflation and duplicate listeners.
		if (containerView == null) {
			containerView = inflate.inflate(R.layout.genres, null);
			containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			getControls();
			getEvent();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity)mContext).setTypeHomeMenu(0);
	}

	private void getControls() {
		gr_genres=containerView.findViewById(R.id.gr_genres);
		
		// The title list's size bounds all three copies, so index i in each local list refers to
		// the same genre.
		for (int i = 0; i < MyApplication.arrGenresTitle.size(); i++) {
			arrayGenresTitles.add(MyApplication.arrGenresTitle.get(i));
			arrayGenresImg.add(MyApplication.arrGenresImg.get(i));
			arrayGenresId.add(MyApplication.arrGenresId.get(i));
		}
		// Only titles and images go to the adapter; ids stay here for the click handler.
		adapterGenres=new GenresAdapter(getActivity(), arrayGenresTitles, arrayGenresImg);
		gr_genres.setAdapter(adapterGenres);
		
	}
	
	private void getEvent() {

		gr_genres.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				// The grid position indexes the local lists directly, since the adapter shows them
				// in the same order.
				Fragment two = TwoSingleFragment.newInstance(arrayGenresTitles.get(position));
				Bundle bun = new Bundle();
				bun.putString("title",  arrayGenresTitles.get(position));
				bun.putString("id",  arrayGenresId.get(position));
				// setArguments replaces the Bundle that newInstance set, so the new fragment gets
				// only title and id.
				two.setArguments(bun);
				FragmentControler.replaceWithAddToBackStackAnimation(getActivity(), two, TwoSingleFragment.class.toString());
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
		MenuItem myActionSearch = menu.findItem(R.id.menu_search);
		// Made visible and then hidden again below, so in the end search is hidden and only add is
		// shown.
		myActionSearch.setVisible(true);
		SearchView searchView = (SearchView) myActionSearch.getActionView();
		searchView.setQueryHint(getString(R.string.search));
		EditText searchEditText = searchView
				.findViewById(R.id.search_src_text);
		// Sets the hint color on the search field that the support SearchView holds under
		// search_src_text.
		searchEditText.setHintTextColor(getResources().getColor(
				R.color.nliveo_white));
		MenuItem myActionAdd = menu.findItem(R.id.menu_add);
		myActionAdd.setVisible(true);
		myActionSearch.setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_search:
			Toast.makeText(getActivity(), R.string.search, Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.menu_add:
			// Same screen as a genre tap, but the Bundle carries no id.
			Fragment two = TwoSingleFragment.newInstance("Search");
			Bundle bun = new Bundle();
			bun.putString("title", "Search");
			two.setArguments(bun);
			FragmentControler.replaceWithAddToBackStackAnimation(getActivity(),
					two, TwoSingleFragment.class.toString());
			break;
		}
		// Returns true for every item, including ones no case handles, so the selection is never
		// passed on.
		return true;
	}

}

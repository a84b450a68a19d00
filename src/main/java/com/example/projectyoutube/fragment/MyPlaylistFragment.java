/*
 * Shows the saved playlist, read once from DatabaseHandler when the screen is first built; a tap
 * plays the list from the tapped row through BaseFragment.play. MainActivity hands this instance
 * to list adapters as RefreshData, so updateFavorite appends each newly added video to the
 * adapter's backing list.
 */
package com.example.projectyoutube.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.projectyoutube.R;
import com.example.projectyoutube.adapter.MyListAdapter;
import com.example.projectyoutube.database.DatabaseHandler;
import com.example.projectyoutube.model.VideoPopular;
import com.example.projectyoutube.util.BaseFragment;

import java.util.ArrayList;

/**
 * The videos saved in My Playlist; a video added from a list joins them at once.
 */
public class MyPlaylistFragment extends BaseFragment implements BaseFragment.RefreshData {
	ArrayList<VideoPopular> arr = new ArrayList<VideoPopular>();
	MyListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 3 in MainActivity's NAV; BaseFragment.onResume checks that button.
		homeMenu = 3;
		// MainActivity keeps this instance, so when it is added again the list and adapter built
		// the first time are reused and the database is not read twice.
		if (containerView == null) {
			// MyListAdapter draws its ad over position 0, so an empty entry goes there.
			arr.add(new VideoPopular());
			arr.addAll(new DatabaseHandler(getActivity()).getAllVideo());
			adapter = new MyListAdapter(getActivity(), R.layout.item_popular, arr);
			showList(adapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					play(adapter, position);
				}
			});
		}
	}

	@Override
	public void updateFavorite(VideoPopular video) {
		// Before its first showing the screen has no rows yet: it reads them all then.
		if (adapter != null) {
			// arr is the list the adapter was built on, so the notify shows the new row.
			arr.add(video);
			adapter.notifyDataSetChanged();
		}
	}
}

/*
 * Builds the Top 100 list from the top100_title and top100_id arrays, matched by index, and takes
 * each entry's image from MyApplication.image of its id. A tap on a video row opens
 * TwoSingleFragment for that entry's title and id through openVideos.
 */
package com.example.projectyoutube.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.projectyoutube.MyApplication;
import com.example.projectyoutube.R;
import com.example.projectyoutube.adapter.Top100Adapter;
import com.example.projectyoutube.model.VideoTop100;
import com.example.projectyoutube.util.BaseFragment;

import java.util.ArrayList;

/**
 * The Top 100 entries of the app's data; a tap opens the entry's videos.
 */
public class Top100Fragment extends BaseFragment {
	Top100Adapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 1 in MainActivity's NAV.
		homeMenu = 1;
		if (containerView == null) {
			MyApplication app = (MyApplication) getActivity().getApplication();
			// ids must be at least as long as titles, or the loop throws; at least two entries are
			// needed for the insert at index 2.
			ArrayList<String> titles = app.list(R.array.top100_title), ids = app.list(R.array.top100_id);
			ArrayList<VideoTop100> arr = new ArrayList<VideoTop100>();
			for (int i = 0; i < titles.size(); i++) {
				arr.add(new VideoTop100(titles.get(i), MyApplication.image(ids.get(i)), ids.get(i)));
			}
			// Top100Adapter draws its ad over position 2, so an empty entry goes there.
			arr.add(2, new VideoTop100("", "", ""));
			adapter = new Top100Adapter(getActivity(), R.layout.item_top100, arr);
			showList(adapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only view type 0 is a video row; the placeholder row opens nothing.
					if (adapter.getItemViewType(position) == 0)
						openVideos(adapter.getItem(position).getTitle(), adapter.getItem(position).getId());
				}
			});
		}
	}
}

/*
 * Lists the top_single titles; a tap on a title row opens TwoSingleFragment with that title and a
 * null id, so its videos come from a text search.
 */
package com.example.projectyoutube.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.projectyoutube.MyApplication;
import com.example.projectyoutube.R;
import com.example.projectyoutube.adapter.TopSingleAdapter;
import com.example.projectyoutube.util.BaseFragment;

import java.util.ArrayList;

/**
 * The Top Single titles of the app's data; a tap opens the videos found by that title.
 */
public class TopSingleFragment extends BaseFragment {
	TopSingleAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 2 in MainActivity's NAV.
		homeMenu = 2;
		if (containerView == null) {
			// list returns a resizable copy, so inserting the placeholder works; with fewer than
			// two titles the insert at index 2 throws IndexOutOfBoundsException.
			ArrayList<String> arr = ((MyApplication) getActivity().getApplication()).list(R.array.top_single);
			// TopSingleAdapter draws its ad over position 2, so an empty entry goes there.
			arr.add(2, "");
			adapter = new TopSingleAdapter(getActivity(), arr);
			showList(adapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (adapter.getItemViewType(position) == 0)
						openVideos((String) adapter.getItem(position), null);
				}
			});
		}
	}
}

package com.example.projectyoutube.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.projectyoutube.MainActivity;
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
		if (containerView == null) {
			containerView = inflate.inflate(R.layout.list, null);
			ArrayList<String> arr = ((MyApplication) getActivity().getApplication()).list(R.array.top_single);
			// TopSingleAdapter draws its ad over position 2, so an empty entry goes there.
			arr.add(2, "");
			adapter = new TopSingleAdapter(getActivity(), arr);
			ListView lst = (ListView) containerView.findViewById(R.id.lst);
			lst.setAdapter(adapter);
			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (adapter.getItemViewType(position) == 0)
						openVideos((String) adapter.getItem(position), null);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).setTypeHomeMenu(2);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		addSearch(menu, inflater, adapter.getFilter());
	}
}

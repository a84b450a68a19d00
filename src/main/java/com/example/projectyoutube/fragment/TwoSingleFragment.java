/*
 * Shows pages of server search results for a genre id, for a title, or for nothing on the "Search"
 * screen. onCreate builds the request URL from the title and id arguments and sets up the list.
 * The scroll listener calls load whenever the last row is visible, no load is running and a next
 * page exists. load fetches on a background thread, keeps the next page token and appends the
 * parsed videos to the adapter, which also holds My Playlist for adds.
 */
package com.example.projectyoutube.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.projectyoutube.MainActivity;
import com.example.projectyoutube.MyApplication;
import com.example.projectyoutube.R;
import com.example.projectyoutube.adapter.PopularAdapter;
import com.example.projectyoutube.model.VideoPopular;
import com.example.projectyoutube.util.BaseFragment;
import com.example.projectyoutube.util.OpenJson;
import com.example.projectyoutube.util.ReadJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Videos from the server: a genre's (argument id), those found by a title, or, titled "Search"
 * with no id, none until a query is typed. The next page is appended at the end of the list.
 */
public class TwoSingleFragment extends BaseFragment {
	private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
	ArrayList<VideoPopular> arr = new ArrayList<VideoPopular>();
	PopularAdapter adapter;
	/** The token of the next page: "" for the first, null when there is no page to load. */
	String nextPage = "";
	boolean loading;

	public static TwoSingleFragment newInstance(String text) {
		TwoSingleFragment mFragment = new TwoSingleFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString(TEXT_FRAGMENT, text);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (containerView == null) {
			// A non-null id wins and searches by topicId; otherwise the title becomes q.
			// Uri.encode escapes spaces and '&', so "Rock & Roll" stays a single parameter.
			String title = getArguments().getString("title"), id = getArguments().getString("id");
			final String url = MyApplication.popular_charge
					+ (id != null ? "&topicId=" + Uri.encode(id) : "&q=" + Uri.encode(title));
			// With nextPage null, onScroll never loads, so the "Search" screen starts empty.
			if (id == null && "Search".equals(title))
				nextPage = null;
			adapter = new PopularAdapter(getActivity(), R.layout.item_popular, arr,
					((MainActivity) getActivity()).getMyPlaylist());
			ListView lst = showList(adapter);
			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					play(adapter, position);
				}
			});
			lst.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int first, int visible, int total) {
					// The first page needs no separate call: on the first report for the empty
					// list, first + visible >= total holds as 0 >= 0.
					if (!loading && nextPage != null && first + visible >= total)
						load(url);
				}
			});
		}
	}

	private void load(String url) {
		// Set here and cleared in onPostExecute, both on the main thread, as is onScroll; it keeps
		// a second request from starting while one is in flight.
		loading = true;
		// The first request sends url unchanged (nextPage ""); later ones append the token, so
		// "abc" gives url + "&pageToken=abc".
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				return ReadJson.getJson(params[0]);
			}

			@Override
			protected void onPostExecute(String json) {
				// Cleared first, so a failed fetch (null json) or an unparsable answer stops
				// paging instead of requesting the same page on every scroll.
				nextPage = null;
				try {
					if (json != null)
						nextPage = new JSONObject(json).optString("nextPageToken", null);
				} catch (JSONException e) {
				}
				// getList returns an empty list for null or bad json, so a failure appends
				// nothing.
				adapter.addListItemToAdapter(OpenJson.getList(json));
				loading = false;
			}
		}.execute(nextPage.isEmpty() ? url : url + "&pageToken=" + nextPage);
	}
}

/*
 * Lists VideoPopular items with a native ad at the third row, fed from paged loads and from a
 * remote search. arr is the source that paging and clearing edit, while filteredList is what the
 * rows show; the two are the same object until a search publishes a different list. FilterPopular
 * sends the query to a search URL through SearchAsynctask and waits for the parsed result. It then
 * inserts an empty placeholder at index 2, so no video lands under the ad. Tapping a row's add
 * image stores that video through DatabaseHandler and reports success to the RefreshData callback.
 */
package com.example.projectyoutube.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.projectyoutube.MyApplication;
import com.example.projectyoutube.R;
import com.example.projectyoutube.database.DatabaseHandler;
import com.example.projectyoutube.model.VideoPopular;
import com.example.projectyoutube.util.BaseFragment;
import com.example.projectyoutube.util.OpenJson;
import com.example.projectyoutube.util.ReadJson;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PopularAdapter extends ArrayAdapter<VideoPopular> implements Filterable {
    ArrayList<VideoPopular> arr;
    FilterPopular filterPopular;
    Activity activity;
    int idLayout;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    private ArrayList<VideoPopular> filteredList;
    DatabaseHandler data = null;
    private BaseFragment.RefreshData refreshData;
    /**
     * Built once and reused by every ad row.
     */
    AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

    public PopularAdapter(Activity activity, int resource, ArrayList<VideoPopular> arr,
            BaseFragment.RefreshData refreshData) {
        super(activity, resource, arr);
        this.activity = activity;
        this.refreshData = refreshData;
        this.arr = arr;
        this.idLayout = resource;
        filteredList = arr;
        imageLoader = ImageLoader.getInstance();

        // Caches thumbnails in memory and on disk. Clearing the view before each load stops a
        // recycled row from showing the previous video's image while the new one loads.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.color.transparent).build();
        // One database handler serves every add tap from this adapter.
        data = new DatabaseHandler(activity);
        getFilter();
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public VideoPopular getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // the third row is an ad
    @Override
    public int getItemViewType(int position) {
        // Row 2 is the ad whatever item sits there. That is why the load and search paths insert
        // an empty placeholder at index 2. A list of two or fewer rows shows no ad.
        if (position == 2) {
            return 1;
        } else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            final VideoPopular video = getItem(position);
            ViewHolder v;

            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_popular, null);
                v = new ViewHolder();
                v.imgSingle = convertView.findViewById(R.id.img_popular);
                v.txtAuthor = convertView.findViewById(R.id.txtAuthorPopular);
                v.txtDate = convertView.findViewById(R.id.txtDatePopular);
                v.txtTitle = convertView.findViewById(R.id.txtTitlePopular);
                v.imgAdd = convertView.findViewById(R.id.img_Add);
                convertView.setTag(v);
            } else {
                v = (ViewHolder) convertView.getTag();
            }
            v.txtAuthor.setText(video.getAuthor());
            v.txtTitle.setText(video.getTitle());
            v.txtDate.setText(cutDate(video.getDate()));
            imageLoader.displayImage(video.getImgUrl(), v.imgSingle, options);
            // Set on every bind, not only when the row is built, so a recycled row adds the video
            // it now shows and not an earlier one.
            v.imgAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    addDataBase(video);
                }
            });
        } else if (convertView == null) {
            // Ad rows are built and loaded once; a recycled ad view comes back as is.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_top100_ads_medium, null);
            Holder_ads holder = new Holder_ads();
            holder.adView = convertView.findViewById(R.id.adView);
            holder.adView.loadAd(request);
            convertView.setTag(holder);
        }
        return convertView;
    }

    class ViewHolder {
        TextView txtTitle, txtAuthor, txtDate;
        ImageView imgSingle, imgAdd;
    }

    @Override
    public Filter getFilter() {
        if (filterPopular == null) {
            filterPopular = new FilterPopular();
        }
        return filterPopular;
    }

    private class FilterPopular extends Filter {
        ArrayList<VideoPopular> listFilter;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty query goes to the network. A null or empty one restores arr itself,
            // placeholder included.
            if (constraint != null && constraint.length() > 0) {
                listFilter = new ArrayList<VideoPopular>();
                try {
                    // Trimmed and URL-encoded so spaces and reserved characters fit in the q
                    // parameter; for example, " lo fi " becomes "lo+fi".
                    String location = URLEncoder.encode(constraint.toString().trim(), "UTF-8");
                    // The query is appended to MyApplication.popular_charge as a further
                    // parameter.
                    String url = MyApplication.popular_charge + "&q=" + location;
                    // Blocks this filter worker thread until the task's background download and
                    // parse finish, then takes its list.
                    ArrayList<VideoPopular> found = new SearchAsynctask().execute(url).get();
                    new SearchAsynctask().execute(url);
                    listFilter.addAll(found);
                    // empty placeholder item for the ad row, so no found video sits under it
                    if (listFilter.size() > 2)
                        listFilter.add(2, new VideoPopular());
                } catch (Exception e) {
                }
                // Any exception above is caught with nothing added, so a failed search publishes
                // an empty list and the view shows no rows.
                results.count = listFilter.size();
                results.values = listFilter;

            } else {
                results.count = arr.size();
                results.values = arr;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because both branches store an ArrayList<VideoPopular>.
            filteredList = (ArrayList<VideoPopular>) results.values;
            notifyDataSetChanged();
        }
    }


    /**
     * Fetches and parses one search URL in the background, while a progress dialog that cannot be
     * cancelled is on screen.
     */
    class SearchAsynctask extends AsyncTask<String, Void, ArrayList<VideoPopular>> {

        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Loading ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected ArrayList<VideoPopular> doInBackground(String... params) {
            ArrayList<VideoPopular> list;
            // A task cancelled before it runs returns null instead of fetching.
            if (!isCancelled()) {
                String getJson = ReadJson.getJson(params[0]);
                list = OpenJson.getList(getJson);
            } else
                list = null;
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<VideoPopular> result) {
            super.onPostExecute(result);
            // Closes the dialog opened in onPreExecute once the result is ready.
            pDialog.dismiss();
        }
    }

    class Holder_ads {
        NativeExpressAdView adView;
    }

    protected void addDataBase(VideoPopular video) {
        // A return of 1 is treated as a new row; any other value is reported as already present.
        // Only a new row is passed on to refreshData.
        int result = data.insertMyVideo(video);
        if (result == 1) {
            Toast.makeText(activity, "Add video to My Playlist", Toast.LENGTH_SHORT).show();
            if (refreshData != null) {
                refreshData.updateFavorite(video);
            }
        } else {
            Toast.makeText(activity, "Video exist in My Playlist", Toast.LENGTH_SHORT).show();
        }
    }

    // keeps only the date part of an ISO timestamp
    private CharSequence cutDate(String s1) {
        String[] s = s1.split("T");
        return "Đăng tải:" + s[0];
    }

    public void clearArr() {
        // Empties the source list in place. While no search result is shown, filteredList is this
        // same object, so the rows empty too.
        arr.clear();
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    public void addListItemToAdapter(ArrayList<VideoPopular> list) {
        // On the first page the placeholder goes at index 2; later pages are appended after it, so
        // it stays there. Example: a first page of 5 videos becomes 6 items with the placeholder
        // at 2. With exactly 2 videos the placeholder is appended as the third item.
        if (arr.size() == 0) {
            arr.addAll(list);
            // empty placeholder item for the ad row
            if (arr.size() > 1) {
                VideoPopular v = new VideoPopular();
                arr.add(2, v);
            }
        } else
            arr.addAll(list);

        // Only arr grows, so new rows appear only while filteredList is arr itself, that is, while
        // no search result is shown.
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with list, with an empty placeholder at index 2 wherever a third video
     * would sit under the ad.
     */
    public void addListItemToAdapter(ArrayList<VideoPopular> list, boolean clear) {
        arr.clear();
        arr.addAll(list);
        // Needs more than 2 items, so a two-video list gets no placeholder, unlike the first page
        // in the one-argument version. For example, 4 videos become 5 items, with the third video
        // moved to index 3.
        if (arr.size() > 2)
            arr.add(2, new VideoPopular());
        notifyDataSetChanged();
    }
}

/*
 * Shows VideoPopular rows with a native ad fixed at the first row. The rows read from a source
 * list arr and a shown list filteredList, which start as the same object. MyListFilter narrows arr
 * by title prefix and publishes a new list. getCount, getItem and getView read only filteredList,
 * so counts and items come from it rather than from the superclass's own storage.
 */
package com.example.projectyoutube.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.projectyoutube.R;
import com.example.projectyoutube.model.VideoPopular;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyListAdapter extends ArrayAdapter<VideoPopular> {
    Activity activity;
    ArrayList<VideoPopular> arr;
    int idLayout;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    private ArrayList<VideoPopular> filteredList;
    private MyListFilter myListFilter;
    /**
     * Built once and reused for every ad row this adapter inflates.
     */
    AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

    public MyListAdapter(Activity activity, int resource, ArrayList<VideoPopular> arr) {
        super(activity, resource, arr);
        this.activity = activity;
        this.arr = arr;
        this.idLayout = resource;
        filteredList = arr;
        imageLoader = ImageLoader.getInstance();

        // Thumbnails are cached in memory and on disk. They are transparent while loading, on
        // failure, or with no URL. The view is cleared before each load, so a recycled row does
        // not keep the previous video's image.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.color.transparent).build();
        // Creates the filter now, so getFilter later returns the same instance.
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
    public Filter getFilter() {
        if (myListFilter == null)
            myListFilter = new MyListFilter();

        return myListFilter;
    }

    private class MyListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Example: "al" keeps "Alpha" and "alps", then an empty item is put in front, giving
            // three rows: the ad, Alpha and alps. If nothing matches, the list stays empty and no
            // ad row appears.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<VideoPopular> listFilter = new ArrayList<VideoPopular>();
                for (VideoPopular v : arr) {
                    if (v.getTitle().toLowerCase().startsWith(constraint.toString().trim().toLowerCase())) {
                        listFilter.add(v);
                    }
                }
                // Position 0 is drawn as the ad, so an empty item goes there unless one is already in.
                if (!listFilter.isEmpty() && !listFilter.get(0).getTitle().isEmpty())
                    listFilter.add(0, new VideoPopular());

                results.count = listFilter.size();
                results.values = listFilter;
            } else {
                // Empty input shows arr itself again, so later changes to arr are seen directly.
                results.count = arr.size();
                results.values = arr;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredList = (ArrayList<VideoPopular>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Two view types let the list view recycle ad rows and video rows separately. A convertView
     * passed to getView therefore matches its row's type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // the first row is an ad
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the ad row whatever item filteredList holds there, so the filter puts an
        // empty item there.
        if (position == 0) {
            return 1;
        } else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Video rows bind every field on each call because views are recycled. The add image is
        // hidden when the row is built and stays hidden on reuse.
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
                v.imgAdd.setVisibility(View.GONE);
                convertView.setTag(v);
            } else {
                v = (ViewHolder) convertView.getTag();
            }
            v.txtAuthor.setText(video.getAuthor());
            v.txtTitle.setText(video.getTitle());
            v.txtDate.setText(cutDate(video.getDate()));
            imageLoader.displayImage(video.getImgUrl(), v.imgSingle, options);
        }
        else if(convertView==null)
        {
            // An ad row is built and loads its ad only when no recycled view is given. A recycled
            // ad view is returned unchanged, with the ad it already holds.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_top100_ads_large, null);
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

    // keeps only the date part of an ISO timestamp
    private CharSequence cutDate(String date) {
        // Returns a fixed label followed by the text before the first 'T'. For example, "abcTxyz"
        // gives the label plus "abc", and a value with no 'T' is shown whole.
        String[] s = date.split("T");
        return "Đăng tải:" + s[0];
    }

    class Holder_ads {
        NativeExpressAdView adView;
    }

}

/*
 * Shows Top 100 videos in a list, each row with a title and an image, except that the row at
 * position 2 is a native express ad. getCount, getItem and getView read filteredList. filteredList
 * starts as the same list object as arr. Top100Filter builds a title-prefix match list from arr
 * off the main thread. publishResults then swaps that list into filteredList and redraws. Images
 * load through the shared ImageLoader singleton with one set of display options built in the
 * constructor.
 */
package com.example.projectyoutube.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.projectyoutube.R;
import com.example.projectyoutube.model.VideoTop100;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Top100Adapter extends ArrayAdapter<VideoTop100>{
	
	Activity activity;
	int layout;
	/**
	 * Full source list that every filter pass searches; it is never replaced.
	 */
	ArrayList<VideoTop100> arr;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	private Top100Filter top100Filter;
	/**
	 * Replaced by each published filter result.
	 */
	private ArrayList<VideoTop100> filteredList;
	
	/**
	 * Built once per adapter and reused by every ad row's loadAd call.
	 */
	AdRequest request=new AdRequest.Builder()
	.addTestDevice("D103C0D7354596315288ED12674773BB")
	.build();
	

	public Top100Adapter(Activity activity, int layout, ArrayList<VideoTop100> arr) {
		super(activity, layout, arr);
		this.activity = activity;
		this.arr = arr;
		this.layout = layout;
		// Sharing the same list object means count and items match arr until the first filter
		// result is published.
		this.filteredList=arr;
	
		imageLoader=ImageLoader.getInstance();
		// Transparent color resources fill the image while loading, on failure and for an empty
		// URL. resetViewBeforeLoading clears a recycled row's old picture before the new one
		// arrives.
		options=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
								.resetViewBeforeLoading(true)
								.showImageForEmptyUri(R.color.transparent)	
								.showImageOnFail(R.color.transparent)			
								.cacheInMemory(true)
								.cacheOnDisk(true)
								.considerExifParams(true)
								.showImageOnLoading(R.color.transparent)
								
								
								.build();
		
		// Creates the single filter instance now, so later getFilter calls return the same object.
		getFilter();
		
		
	}
	@Override
	public int getCount() {
		// Reads filteredList rather than the list given to super, so the list view follows the
		// current filter.
		return filteredList.size();
	}
	@Override
	public VideoTop100 getItem(int position) {
		return  filteredList.get(position);
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
	@Override
	public Filter getFilter() {
		if(top100Filter==null){
			top100Filter=new Top100Filter();
			return top100Filter;
		}
		return top100Filter;
	}
	
	@Override
	public int getViewTypeCount() {
	    // Two types let the list recycle video rows only into video rows and the ad row only into
	    // ad rows.
	    return 2;
	}
	
	// The row at position 2 shows an ad instead of a video
	@Override
	public int getItemViewType(int position) 
	{
	    return (position== 2) ? 1 : 0;
	}
	
	class ViewHolder{
		ImageView img;
		TextView txtTitle;
	}
	class Holder_ads
	{
		
		NativeExpressAdView adView;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType=getItemViewType(position);
		
		if(viewType==0){
		
		VideoTop100 v = getItem(position);
		ViewHolder view;
		// A recycled view reaching this branch is a video row, so its tag is a ViewHolder.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_top100, null);
			view = new ViewHolder();
			
			view.img=convertView.findViewById(R.id.img_top100);
			view.txtTitle=convertView.findViewById(R.id.txt_titleTop100);
			
			
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		view.txtTitle.setText(v.getTitle());
		LoadImage(view.img,v.getUrlImg());

		
		}else{
			// The ad loads only when the ad row is first inflated. A recycled ad view is returned
			// as is, keeping its loaded ad.
			if(convertView==null){
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_top100_ads, null);
				Holder_ads h = new Holder_ads();
				h.adView=convertView.findViewById(R.id.adView);
				h.adView.loadAd(request);
				convertView.setTag(h);
			}
		}
		
		return convertView;
	}
	
	private void LoadImage(ImageView im,String url){
		imageLoader.displayImage(url, im,options );
	}
	private class Top100Filter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results=new FilterResults();
			if(constraint!=null && constraint.length()>0){
				ArrayList<VideoTop100> listFilter=new ArrayList<VideoTop100>();
				for (VideoTop100 v : arr) {
					// Only the constraint is trimmed. For example, " Lo" matches "Love me" but not
					// "Hello" or " Love".
					if(v.getTitle().toLowerCase().startsWith(constraint.toString().trim().toLowerCase())){
						listFilter.add(v);
					}
				}
				// Position 2 is drawn as the ad, so an empty entry goes there unless one is already in.
				if(listFilter.size()>2 && !listFilter.get(2).getTitle().isEmpty())
					listFilter.add(2, new VideoTop100("", "", ""));
				
				
				
				// Five matches give a count of six, with the third match moved to index 3. Two or
				// fewer matches get no insertion.
				results.count=listFilter.size();
				results.values=listFilter;
			}else{
				// A null or empty constraint publishes arr itself, restoring the full list without
				// inserting anything.
				results.count=arr.size();
				results.values=arr;
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			Log.e("a", "add");
			// Runs on the main thread, so swapping the list and notifying here is what redraws the
			// rows.
			filteredList=(ArrayList<VideoTop100>) results.values;
			notifyDataSetChanged();
		}
		
		
	}

}

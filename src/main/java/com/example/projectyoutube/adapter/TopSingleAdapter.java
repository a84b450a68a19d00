/*
 * Lists plain string titles, with position 2 drawn as a medium native express ad instead of a
 * title. getCount, getItem and getView read arrFilterSingle. arrFilterSingle starts as the same
 * list object as arrTopSingle. TopSingleFilter matches titles from arrTopSingle by lowercase
 * prefix and inserts an empty placeholder at index 2. publishResults then swaps the result into
 * arrFilterSingle and redraws.
 */
package com.example.projectyoutube.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.example.projectyoutube.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class TopSingleAdapter extends BaseAdapter implements Filterable {
	Activity activity;
	/**
	 * Full list that every filter pass searches.
	 */
	ArrayList<String> arrTopSingle;
	/**
	 * Replaced by each published filter result.
	 */
	ArrayList<String> arrFilterSingle;
	TopSingleFilter topSingleFilter=null;
	
	/**
	 * Built once and reused by every ad row's loadAd call.
	 */
	AdRequest request=new AdRequest.Builder()
	.addTestDevice("D103C0D7354596315288ED12674773BB")
	.build();

	public TopSingleAdapter(Activity activity, ArrayList<String> listST) {
		this.activity = activity;
		this.arrFilterSingle = listST;
		this.arrTopSingle = listST;
		// Creates the filter once so getFilter always returns the same instance.
		getFilter();
	}

	@Override
	public int getCount() {

		return arrFilterSingle.size();
	}

	@Override
	public Object getItem(int position) {

		return arrFilterSingle.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id.
		return position;
	}
	@Override
	public int getViewTypeCount() {
	    // Keeps title rows and the ad row in separate recycling pools, so a recycled view always
	    // matches its branch in getView.
	    return 2;
	}
	
	// The row at position 2 shows an ad instead of a title
	@Override
	public int getItemViewType(int position) 
	{
	    return (position== 2) ? 1 : 0;
	}
	
	static class ViewHolder {
		TextView txt;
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
		String s = (String) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_single, null);
			holder = new ViewHolder();
			// The title TextView uses the same id as in the Top 100 row layout.
			holder.txt = convertView.findViewById(R.id.txt_titleTop100);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.txt.setText(s);
		}
		else{
			// The ad is requested only on first inflation. A recycled ad view is returned
			// unchanged.
			if(convertView==null){
				Log.e("a", "null");
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_top100_ads_medium, null);
				Holder_ads h = new Holder_ads();
				h.adView=convertView.findViewById(R.id.adView);
				h.adView.loadAd(request);
				convertView.setTag(h);
			}
		}	
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (topSingleFilter==null){
			topSingleFilter=new TopSingleFilter();
		}
		return topSingleFilter;
	}
	
	private class TopSingleFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results=new FilterResults();
			if(constraint!=null&&constraint.length()>0){
				
				ArrayList<String> templist=new ArrayList<String>();
				for(int i=0;i<arrTopSingle.size();i++){
					String temp=arrTopSingle.get(i);
					// For example, "ab" matches "Abba" but not "Cab".
					if(temp.toLowerCase().startsWith(constraint.toString().trim().toLowerCase())){
						templist.add(temp);
					}
				}
				// Position 2 is drawn as the ad, so an empty title goes there unless one is already in.
				if(templist.size()>2 && !templist.get(2).isEmpty())
					templist.add(2, "");
				// Four matches become a count of five. Two or fewer matches get no placeholder.
				results.count=templist.size();
				results.values=templist;
			}else{
				// A null or empty constraint restores the whole original list with no insertion.
				results.count=arrTopSingle.size();
				results.values=arrTopSingle;
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the main thread, where swapping the list and notifying is what updates the
			// rows.
			arrFilterSingle=(ArrayList<String>) results.values;
			notifyDataSetChanged();
		}
		
	}

}

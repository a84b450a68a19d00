/*
 * Shows genre rows built from a title list and an image URL list. A bound filter runs GenresFilter
 * off the UI thread. publishResults then swaps the list that getCount, getItem and getView read,
 * and asks the list view to redraw.
 */
package com.example.projectyoutube.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.projectyoutube.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Genre titles with a case-insensitive prefix filter; each image is looked up by the index of the
 * row's title in the full list.
 */
public class GenresAdapter extends BaseAdapter implements Filterable {

    public GenresAdapter(Activity activity, ArrayList<String> arrGenresTitles, ArrayList<String> arrGenresImg) {
        this.activity = activity;
        // Both fields start as the same list object. Filtering only replaces arrFilterGenres, and
        // arrGenres stays the full source.
        arrFilterGenres = arrGenresTitles;
        arrGenres = arrGenresTitles;
        this.arrGenresImg = arrGenresImg;
        // Creates the single filter now; later getFilter calls return this same instance.
        getFilter();

    }

    Activity activity;
    ArrayList<String> arrGenres, arrFilterGenres, arrGenresImg;
    GenresFilter genresFilter = null;

    @Override
    public int getCount() {
        return arrFilterGenres.size();
    }

    @Override
    public Object getItem(int position) {
        return arrFilterGenres.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_genres, null);
            holder = new ViewHolder();
            holder.txt_genres_title = convertView.findViewById(R.id.txt_genres_title);
            holder.img_genres = convertView.findViewById(R.id.img_genres);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.txt_genres_title.setText(arrFilterGenres.get(position));
        // Example: titles [Pop, Rock, Rap] filtered by "r" show [Rock, Rap]. Row 1 is "Rap",
        // indexOf gives 2, so image 2 is used. With duplicate titles indexOf returns the first
        // match, so every copy shows the first one's image.
        ImageLoader.getInstance().displayImage(arrGenresImg.get(arrGenres.indexOf(arrFilterGenres.get(position))), holder.img_genres);

        return convertView;
    }

    static class ViewHolder {
        TextView txt_genres_title;
        ImageView img_genres;
    }

    @Override
    public Filter getFilter() {
        if (genresFilter == null)
            genresFilter = new GenresFilter();

        return genresFilter;
    }


    private class GenresFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty input restores the full list object itself. Otherwise a title is kept
            // when, lowercased, it starts with the trimmed, lowercased input: "  ro" matches
            // "Rock". Input of only spaces trims to "" and keeps every title.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<String> templist = new ArrayList<>();
                for (int i = 0; i < arrGenres.size(); i++) {
                    String temp = arrGenres.get(i);
                    if (temp.toLowerCase().startsWith(constraint.toString().trim().toLowerCase())) {
                        templist.add(temp);
                    }
                }
                results.count = templist.size();
                results.values = templist;
            } else {
                results.count = arrGenres.size();
                results.values = arrGenres;
            }


            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The unchecked cast holds because both branches store an
            // ArrayList<String>.
            arrFilterGenres = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }
}

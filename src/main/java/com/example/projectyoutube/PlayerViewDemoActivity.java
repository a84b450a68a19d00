/*
 * Plays a list of videos in an embedded YouTube player and shows the same list below it, with the
 * playing video highlighted. The intent supplies parallel lists of ids, titles, authors and image
 * URLs, plus a start index. pos is the shared index that list taps, the player's next and previous
 * events, the title text and the saved state all read and write. The player arrives later through
 * onInitializationSuccess. Taps made before then only move pos, and the playlist is loaded from
 * pos once the player is ready.
 */
package com.example.projectyoutube;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {

    String videoId;
    private YouTubePlayer player;
    /**
     * Index of the current video in the four lists. It is the row that getView highlights and the
     * title that setVideoTitle shows.
     */
    int pos;
    /**
     * The four lists are index-aligned: entry i of each describes the same video. The adapter
     * reads titles, authors and images at every index below videos.size(), so none of them may be
     * shorter than videos.
     */
    ArrayList<String> videos, titles, authors, images;
    private TextView txt_title;
    private ImageView btn_back;
    private ListView lst_videos;
    private Video_Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playerview_demo);
        Intent i = getIntent();
        videoId = i.getStringExtra("videoId");
        videos = i.getStringArrayListExtra("videos");
        titles = i.getStringArrayListExtra("titles");
        authors = i.getStringArrayListExtra("authors");
        images = i.getStringArrayListExtra("images");
        // When the intent carries no "position", playback starts at index 0. A recreated screen
        // goes on from the position it saved.
        pos = savedInstanceState != null ? savedInstanceState.getInt("position") : i.getIntExtra("position", 0);

        YouTubePlayerView youTubeView = findViewById(R.id.youtube_view);
        // Starts asynchronous setup with the app's key. This activity is the listener, so the
        // player instance is handed over later through onInitializationSuccess.
        youTubeView.initialize(MyApplication.KEY, this);

        txt_title = findViewById(R.id.title);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lst_videos = findViewById(R.id.lst_videos);
        adapter = new Video_Adapter();
        lst_videos.setAdapter(adapter);
        lst_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                // The whole playlist is reloaded from the tapped index, so later next and previous
                // events move pos in step with the player. A player that has not started yet
                // loads from pos when it does.
                if (player != null)
                    player.loadVideos(videos, pos, 0);
                setVideoTitle();
            }
        });
        // Shows the starting title and scrolls the list so the current row is visible.
        setVideoTitle();
        lst_videos.setSelection(pos);
    }

    /**
     * Needs pos to be a valid index into titles. Redrawing the list makes getView recolour the
     * rows, so the highlight moves to the new pos.
     */
    private void setVideoTitle() {
        txt_title.setText(titles.get(pos));
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // A restored player keeps its earlier state, so the playlist is loaded only on a fresh
        // start; the listener is set on both.
        if (!wasRestored)
            this.player.loadVideos(videos, pos, 0);
        // Keeps pos in step as the player moves through the playlist on its own. For example,
        // starting at 3, two onNext events leave pos at 5, with title 5 shown and row 5
        // highlighted.
        this.player.setPlaylistEventListener(new YouTubePlayer.PlaylistEventListener() {

            @Override
            public void onPrevious() {
                pos--;
                lst_videos.setSelection(pos);
                setVideoTitle();
                Log.e("pos", pos + " ..");
            }

            @Override
            public void onNext() {
                pos++;
                lst_videos.setSelection(pos);
                setVideoTitle();
                Log.e("pos", pos + " ..");
            }

            @Override
            public void onPlaylistEnded() {
                // Reaching the end only logs; pos stays at the last index.
                Log.e("pos", pos + " end..");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key onCreate reads, so a recreated screen resumes at the same video.
        outState.putInt("position", pos);
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Hands the base class the same player view that onCreate initialized.
        return findViewById(R.id.youtube_view);
    }

    /**
     * Rows mirror the intent lists by position. getItem and getItemId carry no data, so rows are
     * identified only by their index.
     */
    class Video_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            Holder holder;
            // A new row is inflated and its views are cached in a Holder tag. Recycled rows reuse
            // that tag, so every view below must be set again on each call.
            if (v == null) {
                holder = new Holder();
                v = LayoutInflater.from(PlayerViewDemoActivity.this).inflate(R.layout.item_popular_black, null);
                holder.image = v.findViewById(R.id.img_popular);
                holder.title = v.findViewById(R.id.txtTitlePopular);
                holder.author = v.findViewById(R.id.txtAuthorPopular);
                v.setTag(holder);
            } else {
                holder = (Holder) v.getTag();
            }

            ImageLoader.getInstance().displayImage(images.get(position), holder.image);
            holder.title.setText(titles.get(position));
            // highlight the video that is currently playing
            if (position == pos) {
                holder.title.setTextColor(ContextCompat.getColor(PlayerViewDemoActivity.this, R.color.colorPrimary));
            } else {
                holder.title.setTextColor(ContextCompat.getColor(PlayerViewDemoActivity.this, R.color.black));
            }

            holder.author.setText(authors.get(position));

            return v;
        }

        class Holder {
            TextView title, author;
            ImageView image;
        }

    }
}

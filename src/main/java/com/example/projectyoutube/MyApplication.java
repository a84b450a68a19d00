/*
 * Runs once at process start, before any screen, and fills static fields that the fragments and
 * the player read directly. These are the API key, the server address, the base search URL, and
 * the genre titles, ids and image URLs, whose three lists share one index per genre.
 */
package com.example.projectyoutube;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sets up the image loader and reads the settings and the genre lists (res/values) that the
 * screens share.
 */
public class MyApplication extends Application {
    public static String KEY;
    /** The search URL of the YouTube Data API, ending in a query string. */
    public static String popular_charge;
    /** The address that serves the search and the images. */
    public static String server;
    public static ArrayList<String> arrGenresTitle, arrGenresImg, arrGenresId;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        KEY = getString(R.string.youtube_key);
        server = getString(R.string.server_address);
        // The base search asks for five video results per page; callers append their own
        // &topicId=, &q= and &pageToken= parameters.
        popular_charge = server + "/youtube/v3/search?part=snippet&type=video&maxResults=5&key=" + KEY;
        arrGenresTitle = list(R.array.genres_title);
        arrGenresId = list(R.array.genres_id);
        arrGenresImg = new ArrayList<String>();
        for (String id : arrGenresId) {
            // Built in the order of arrGenresId, so arrGenresImg.get(i) is the image of genre i.
            arrGenresImg.add(image(id));
        }
    }

    /**
     * Wraps the fixed-size Arrays.asList view in an ArrayList, so callers can insert placeholder
     * entries without touching the resource.
     */
    public ArrayList<String> list(int arrayId) {
        return new ArrayList<String>(Arrays.asList(getResources().getStringArray(arrayId)));
    }

    /** The image of a genre or a Top 100 entry, by its id. */
    public static String image(String id) {
        // No separator is added before id: an id "rock" yields server + "/imgrock.png".
        return server + "/img" + id + ".png";
    }
}

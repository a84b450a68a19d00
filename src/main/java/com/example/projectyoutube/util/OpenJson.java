/*
 * Turns a YouTube Data API search answer into VideoPopular objects for TwoSingleFragment, taking
 * each item's video id, title, channel title, publish time and medium thumbnail URL.
 */
package com.example.projectyoutube.util;

import com.example.projectyoutube.model.VideoPopular;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the videos of a YouTube Data API search answer.
 */
public class OpenJson {
	/** The videos in json's items, or none when json is null or not such an answer. */
	public static ArrayList<VideoPopular> getList(String json) {
		ArrayList<VideoPopular> list = new ArrayList<VideoPopular>();
		if (json == null)
			return list;
		try {
			// A missing key throws JSONException, which ends the loop but keeps the items already
			// parsed: if item 2 of 5 lacks id.videoId, the list returned holds one video.
			JSONArray items = new JSONObject(json).getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
				VideoPopular v = new VideoPopular();
				v.setVideoID(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
				v.setTitle(snippet.getString("title"));
				v.setAuthor(snippet.getString("channelTitle"));
				v.setDate(snippet.getString("publishedAt"));
				v.setImgUrl(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
				list.add(v);
			}
		} catch (JSONException e) {
		}
		return list;
	}
}

/*
 * Holds one search result's title, channel name, publish date, thumbnail URL and video id as plain
 * fields. OpenJson fills them, and the list adapters, the playlist database and BaseFragment.play
 * read them.
 */
package com.example.projectyoutube.model;

/**
 * One video of a list or of My Playlist. A new one is empty: the adapters put such an entry under
 * their ad rows.
 */
public class VideoPopular {
    /**
     * Every field starts as "" rather than null, so a placeholder entry can be drawn or read
     * without null checks.
     */
    private String title = "", author = "", date = "", imgUrl = "", videoID = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}

/*
 * An immutable holder built by Top100Fragment from its resource arrays; its id goes to openVideos,
 * which searches by it as a topic.
 */
package com.example.projectyoutube.model;

/**
 * One Top 100 entry: its title, its image and the id of the videos it opens.
 */
public class VideoTop100 {
    private final String title, urlImg, id;

    public VideoTop100(String title, String urlImg, String id) {
        this.title = title;
        this.urlImg = urlImg;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public String getId() {
        return id;
    }
}

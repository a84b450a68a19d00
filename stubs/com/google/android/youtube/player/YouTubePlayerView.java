// Stand-in for the YouTube Android Player API, which no registry serves. It plays nothing: it
// hands its player over once the view is on screen, shows the playing video's id, and its player
// keeps the list, index and listener it is given, to be told next or previous as the real player
// would.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
	public final Player player = new Player();

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
			}
		});
	}

	public class Player implements YouTubePlayer {
		public List<String> videos;
		public int index;
		public PlaylistEventListener listener;

		@Override
		public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
			videos = videoIds;
			index = startIndex;
			setText(videos.get(index));
		}

		@Override
		public void setPlaylistEventListener(PlaylistEventListener listener) {
			this.listener = listener;
		}
	}
}

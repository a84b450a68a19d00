/*
 * Base for the player screens. A subclass names its player view through getYouTubePlayerProvider.
 * When initialisation fails, this class shows the library's recovery dialog for a user-recoverable
 * error and a toast otherwise. When the dialog's activity returns with the matching request code,
 * the player is initialised again with the same key, and this activity is the listener again.
 */
package com.example.projectyoutube;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * A player screen that shows why its player could not start, and starts it again when the user
 * comes back from the recovery that the error dialog offers.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			Toast.makeText(this, "The player could not start: " + errorReason, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// The result code is not checked, so any return from the recovery retries; a new
			// failure comes back through onInitializationFailure.
			getYouTubePlayerProvider().initialize(MyApplication.KEY, this);
		}
	}

	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}

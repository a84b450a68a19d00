// Stand-in for the YouTube Android Player API, which no registry serves: why a player did not
// start, and the dialog that offers the user a way to fix it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public enum YouTubeInitializationResult {
	SERVICE_MISSING(true), SERVICE_VERSION_UPDATE_REQUIRED(true), NETWORK_ERROR(false), INTERNAL_ERROR(false);

	private final boolean userRecoverable;

	YouTubeInitializationResult(boolean userRecoverable) {
		this.userRecoverable = userRecoverable;
	}

	public boolean isUserRecoverableError() {
		return userRecoverable;
	}

	/** Its button sends the user to the settings; the activity learns of the return by requestCode. */
	public Dialog getErrorDialog(final Activity activity, final int requestCode) {
		// The Fix button only opens the system settings, while the real dialog leads the user to
		// install, update or enable the YouTube app.
		return new AlertDialog.Builder(activity).setMessage("The player needs fixing: " + this)
				.setPositiveButton("Fix", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
					}
				}).create();
	}
}

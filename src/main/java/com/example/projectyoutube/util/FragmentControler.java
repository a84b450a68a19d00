/*
 * Replaces the content of MainActivity's container with the given fragment using fade animations,
 * and records the step on the back stack under tag. Back therefore reverses it with the same
 * fades. The activity must contain an R.id.container view.
 */
package com.example.projectyoutube.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.example.projectyoutube.R;

/**
 * Opens a screen in MainActivity's container over the current one; back returns to it.
 */
public class FragmentControler {
	public static void replaceWithAddToBackStackAnimation(FragmentActivity activity, Fragment fragment, String tag) {
		activity.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
						android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
	}
}

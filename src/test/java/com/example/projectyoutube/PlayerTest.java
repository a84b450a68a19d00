/*
 * Drives PlayerViewDemoActivity from a genre list. The checks cover five points: the player gets
 * the list's video rows and starts on the tapped one; list taps and next and previous move the
 * highlighted row and the title; a tap made before the player starts still decides where it
 * starts; a recreated screen follows the restored player; and a failed start shows a toast or a
 * recovery dialog and tries again after recovery. The player's videos, index and listener are read
 * through YouTubePlayerView.player.
 */
package com.example.projectyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	@Rule
	public AppRule app = new AppRule();

	private Intent secondVideoOfAGenre() throws Exception {
		GridView grid = app.activity.findViewById(R.id.gr_genres);
		// Genre 0; its list is expected to reach six rows once loaded.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		final ListView list = app.list();
		AppRule.waitFor(() -> list.getCount() == 6);
		app.click(list, 1);
		// Robolectric records the intent that play starts instead of opening the player, so it is
		// taken from the recorded starts.
		return shadowOf(app.activity).getNextStartedActivityForResult().intent;
	}

	private PlayerViewDemoActivity openSecondVideoOfAGenre() throws Exception {
		// setup runs create, start, resume and visible, so the player is initialised before the
		// test goes on.
		return Robolectric.buildActivity(PlayerViewDemoActivity.class, secondVideoOfAGenre()).setup().get();
	}

	@Test
	public void playsTheListFromTheTappedVideo() throws Exception {
		PlayerViewDemoActivity player = openSecondVideoOfAGenre();
		YouTubePlayerView.Player youtube = ((YouTubePlayerView) player.findViewById(R.id.youtube_view)).player;
		ListView list = player.findViewById(R.id.lst_videos);
		// Six rows less one ad row leave five videos; the tap on row 1 starts at index 1, so row 0
		// is a video row.
		assertEquals(5, youtube.videos.size());
		assertPlaying(player, 1, "pop0000002", "Paper Hearts");
		// A tap in the player's own list moves playback to index 3.
		list.performItemClick(null, 3, 3);
		assertPlaying(player, 3, "pop0000004", "Neon Heart");
		youtube.listener.onNext();
		// onNext advances one step, from 3 to 4.
		assertEquals(4, player.pos);
		youtube.listener.onPrevious();
		// Two steps back from 4 land on index 2.
		youtube.listener.onPrevious();
		assertEquals("Golden River", ((TextView) player.findViewById(R.id.title)).getText());
		player.findViewById(R.id.btn_back).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void aRowTappedBeforeThePlayerStartsIsWhereItStarts() throws Exception {
		ActivityController<PlayerViewDemoActivity> screen = Robolectric.buildActivity(PlayerViewDemoActivity.class, secondVideoOfAGenre()).create();
		((ListView) screen.get().findViewById(R.id.lst_videos)).performItemClick(null, 3, 3);
		// The row was tapped after create but before start, so the player, initialised later, must
		// begin at index 3 and not at the intent's 1.
		screen.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertPlaying(screen.get(), 3, "pop0000004", "Neon Heart");
	}

	@Test
	public void aRecreatedScreenFollowsTheRestoredPlayer() throws Exception {
		ActivityController<PlayerViewDemoActivity> screen = Robolectric.buildActivity(PlayerViewDemoActivity.class, secondVideoOfAGenre()).setup();
		((ListView) screen.get().findViewById(R.id.lst_videos)).performItemClick(null, 3, 3);
		// recreate passes the saved state to a new screen whose player is expected to be at index
		// 3.
		PlayerViewDemoActivity player = screen.recreate().get();
		YouTubePlayerView view = player.findViewById(R.id.youtube_view);
		// Clearing the listener shows that onInitializationSuccess with wasRestored true attaches
		// a new one.
		view.player.listener = null;
		player.onInitializationSuccess(view, view.player, true);
		view.player.listener.onNext();
		assertEquals("Summer Nights Again", ((TextView) player.findViewById(R.id.title)).getText());
	}

	/**
	 * A playing row is marked by colorPrimary text; the helper checks the player's id and index,
	 * the title and that row together.
	 */
	private static void assertPlaying(PlayerViewDemoActivity player, int position, String id, String title) {
		YouTubePlayerView.Player youtube = ((YouTubePlayerView) player.findViewById(R.id.youtube_view)).player;
		assertEquals(id, youtube.videos.get(youtube.index));
		assertEquals(position, youtube.index);
		assertEquals(title, ((TextView) player.findViewById(R.id.title)).getText());
		ListView list = player.findViewById(R.id.lst_videos);
		TextView row = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txtTitlePopular);
		assertEquals(player.getColor(R.color.colorPrimary), row.getCurrentTextColor());
	}

	@Test
	public void aFailedStartIsShownAndTriedAgainAfterRecovery() throws Exception {
		PlayerViewDemoActivity player = openSecondVideoOfAGenre();
		YouTubePlayerView view = player.findViewById(R.id.youtube_view);
		// The toast shows that NETWORK_ERROR takes the branch that is not user-recoverable.
		player.onInitializationFailure(view, YouTubeInitializationResult.NETWORK_ERROR);
		assertEquals("The player could not start: NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
		// Cleared so the retry can be seen: only a new initialisation fills the videos again.
		view.player.videos = null;
		// SERVICE_MISSING takes the dialog branch; its positive button starts the recovery for a
		// result.
		player.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Feeding back the recorded request code runs onActivityResult's retry.
		player.onActivityResult(shadowOf(player).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(view.player.videos);
		// After the retry the player holds the list again, at the tapped index 1.
		assertEquals(1, view.player.index);
	}
}

/*
 * Drives BratetixVideoView inside a plain Robolectric activity, with Robolectric's
 * ShadowMediaPlayer told that the clip URL lasts 60 seconds. A HostCallback records the scripts
 * the view asks the page to run and the error codes it reports. Tests check these together with
 * the overlay the player adds to its parent, the activity's requested orientation and the music
 * stream's mute state. start passes JSON options to configure and then fires the surface callback
 * itself.
 */
package com.bratetix.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BratetixVideoViewTest {

	/**
	 * Every clip in these tests uses this URL, the only source setUp registers media info for with
	 * ShadowMediaPlayer.
	 */
	private static final String URL = "https://media.example/vod/clip.mp4";

	private Activity activity;
	private RelativeLayout parent;
	/**
	 * Both lists fill in callback order, so tests can assert on positions as well as on counts.
	 */
	private final List<String> scripts = new ArrayList<>();
	private final List<Integer> errors = new ArrayList<>();
	private BratetixVideoView player;

	@Before
	public void setUp() {
		// MediaInfo(60000, 0) means a 60 000 ms duration and no preparation delay; the seek bar's
		// maximum later comes out as this duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup() takes the activity through create, start and resume, so it can host views and
		// take orientation requests.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new RelativeLayout(activity);
		activity.setContentView(parent);
		player = new BratetixVideoView(activity, parent, new BratetixVideoView.HostCallback() {
			@Override public void onReady() { }
			@Override public void onCompletion() { }
			@Override public void onError(int extra) { errors.add(extra); }
			@Override public void onLiveChanged(boolean isLive) { }
			@Override public void runScript(String script) { scripts.add(script); }
		});
	}

	/** Configures a VOD clip and lets its surface appear, which prepares the player and its controller. */
	private void start(String options) {
		player.configure(false, URL, options);
		// The test fires onSurfaceTextureAvailable itself with a 640 by 360 size, and idling the
		// main looper then runs the work that follows it.
		player.surfaceListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void controllerShowsTheProductAndItsActionButtonFiresThePageEvent() {
		start("{\"auto_play\":true,\"events\":{\"action1\":\"buy now\"},\"product\":{\"title\":\"Kettle\",\"price\":\"29,900\"}}");
		// The player adds its controller overlay as the parent's first child.
		RelativeLayout overlay = (RelativeLayout) parent.getChildAt(0);

		assertEquals("Kettle", ((TextView) overlay.findViewById(R.id.kollushtml_title_view)).getText().toString());
		assertEquals("29,900", ((TextView) overlay.findViewById(R.id.kollushtml_subtitle_view)).getText().toString());
		assertTrue(player.isInPlaybackState());

		overlay.findViewById(R.id.kollushtml_button_action).performClick();

		// The scripts come in order: closing the player fires 'back' first, then action1 fires
		// with the label taken from the options' events map.
		assertEquals(2, scripts.size());
		assertEquals("javascript:BratetixALScript._bratetix_fire_event('back')", scripts.get(0));
		assertEquals("javascript:BratetixALScript._bratetix_fire_event('action1', 'buy now')", scripts.get(1));
		// The action closes the inline player and its overlay.
		assertEquals(0, parent.getChildCount());
		assertFalse(player.isInPlaybackState());
		// Closing returns the activity to portrait orientation.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void muteButtonTogglesTheMusicStream() {
		start("{\"auto_play\":true}");
		RelativeLayout overlay = (RelativeLayout) parent.getChildAt(0);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		// Each click flips the mute state of STREAM_MUSIC, which the shadowed AudioManager reports
		// back.
		overlay.findViewById(R.id.kollushtml_button_mute).performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		overlay.findViewById(R.id.kollushtml_button_mute).performClick();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backInFullScreenClosesTheVideoAndFiresThePageBackEvent() {
		start("{\"auto_play\":true,\"fullscreen\":true}");
		// With fullscreen set, the player requests landscape as soon as it starts.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		// A true result means the player consumed the back key instead of leaving it to the
		// activity.
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		assertEquals(1, scripts.size());
		assertEquals("javascript:BratetixALScript._bratetix_fire_event('back')", scripts.get(0));
		assertEquals(0, parent.getChildCount());

		// The next clip plays inline in portrait, so back just closes it.
		start("{\"auto_play\":true}");
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The count stays at one, the script from the full-screen close.
		assertEquals(1, scripts.size());
		assertEquals(0, parent.getChildCount());
	}

	@Test
	public void playWithoutAutoPlayStartsTheSeekBarUpdates() {
		start("{}");
		RelativeLayout overlay = (RelativeLayout) parent.getChildAt(0);

		// Without auto_play nothing plays until play/pause is clicked, and idling afterwards lets
		// the seek bar updates that playback starts run.
		overlay.findViewById(R.id.kollushtml_button_play_pause).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		SeekBarView seekBar = (SeekBarView) ((ViewGroup) overlay.findViewById(R.id.kollushtml_progress_seekbar_container)).getChildAt(0);
		// The maximum equals the 60 000 ms duration registered in setUp.
		assertEquals(60000, seekBar.getMax());
	}

	@Test
	public void malformedOptionsAreReportedAndAddNoOverlay() {
		// JSON cut off after the key: configure reports MEDIA_ERROR_MALFORMED once through onError
		// and adds nothing to the parent.
		player.configure(false, URL, "{\"auto_play\":");

		assertEquals(List.of(MediaPlayer.MEDIA_ERROR_MALFORMED), errors);
		assertEquals(0, parent.getChildCount());
	}
}

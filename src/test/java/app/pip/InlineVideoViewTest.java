/*
 * Drives the inline live-video view inside ExpandActivity using the shadow MediaPlayer. When the
 * surface becomes available, playback starts; a tap shows the controls, and the controls toggle
 * play and mute. A remaining-time label counts down to the end of the broadcast. The full-screen
 * button pauses playback, hides the view, and passes a URL to the callback whose params carry
 * base64-encoded JSON. A second test checks that a URL that cannot be opened leaves no player.
 */
package app.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.cytenia.mcapp.model.WebVideoModel;
import kr.co.cytenia.mcapp.views.expand.ExpandActivity;

@RunWith(RobolectricTestRunner.class)
public class InlineVideoViewTest {

    private static final String URL = "https://media.example/live/stream.mp4";

    @Test
    public void controlsPlayPauseMuteShowTimeLeftAndHandOffToFullScreen() throws Exception {
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        // Registers this URL with the shadow player as 600000 ms long with no preparation delay;
        // the missing URL in the second test is never registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)), new ShadowMediaPlayer.MediaInfo(600000, 0));
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        // The fourth argument puts the end of the broadcast 90 * 60000 = 5,400,000 ms, or 90
        // minutes, from now.
        WebVideoModel model = new WebVideoModel("/live/1", URL, 0, System.currentTimeMillis() + 90 * 60000, "Kettle", "G1", "29,900", "Y", "Y", "c1", "Y");
        List<String> handedOff = new ArrayList<>();
        // The callback records each hand-off URL and returns Unit, as its Kotlin function type
        // requires.
        InlineVideoView video = new InlineVideoView(activity, model, root, url -> { handedOff.add(url); return kotlin.Unit.INSTANCE; });
        // Calling the surface callback directly starts the player, and idling runs the work it
        // queued.
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = video.getPlayer$mcapp();
        RelativeLayout controls = video.getControls$mcapp();
        assertTrue(player.isPlaying());

        // A tap on the video shows the controls.
        long t = SystemClock.uptimeMillis();
        // A single down event on root's second child is enough to show the controls.
        root.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());

        // The play button toggles between pause and play, so two clicks return the player to
        // playing.
        controls.findViewWithTag(InlineVideoView.ControlTag.PLAY_BUTTON).performClick();
        assertFalse(player.isPlaying());
        controls.findViewWithTag(InlineVideoView.ControlTag.PLAY_BUTTON).performClick();
        assertTrue(player.isPlaying());

        // The third child of the controls mutes the player, which the shadow shows as a left
        // volume of 0.
        controls.getChildAt(2).performClick();
        assertEquals(0f, ((ShadowMediaPlayer) org.robolectric.shadow.api.Shadow.extract(player)).getLeftVolume(), 0f);

        // The once-a-second timer shows the time left until the end of the broadcast.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String left = ((TextView) controls.findViewWithTag(InlineVideoView.ControlTag.SEEK_TIME)).getText().toString();
        // The end was set 90 minutes ahead, so the label reads 01:30:00 or, once a second has
        // passed, 01:29:xx; the check accepts both.
        assertTrue(left, left.startsWith("01:29:") || left.equals("01:30:00"));

        // The second child of the controls opens full screen: playback pauses, the view becomes
        // GONE, and one URL is handed off.
        controls.getChildAt(1).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, video.getVisibility());
        String handOff = handedOff.get(0);
        assertTrue(handOff.startsWith("kollusapp://show?params="));
        // A base64 '+' turns into a space when the query is decoded, so spaces are changed back to
        // '+' before decoding the params.
        JSONObject params = new JSONObject(new String(Base64.decode(Uri.parse(handOff).getQueryParameter("params").replace(" ", "+"), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals(URL, params.getString("media_url"));
        assertTrue(params.getBoolean("is_live"));
        assertEquals("Kettle", params.getJSONObject("options").getJSONObject("product").getString("title"));

        // Back from full screen, a paused inline video stays paused when full screen is opened again.
        video.resume();
        controls.findViewWithTag(InlineVideoView.ControlTag.PLAY_BUTTON).performClick();
        // Opening full screen again must not restart playback that was paused inline.
        controls.getChildAt(1).performClick();
        assertFalse(player.isPlaying());

        video.release();
        // release() takes the view's children out of root, leaving it empty.
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void aVideoThatCannotBeOpenedKeepsNoPlayer() {
        ExpandActivity activity = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        // This URL is not registered with the shadow player, and the broadcast end time is 0.
        WebVideoModel model = new WebVideoModel("/live/2", "https://media.example/live/missing.mp4", 0, 0, "Kettle", "G1", "29,900", "Y", "Y", "c1", "Y");
        InlineVideoView video = new InlineVideoView(activity, model, root, url -> kotlin.Unit.INSTANCE);

        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // Pressing play when no player was prepared must not create one.
        video.getControls$mcapp().findViewWithTag(InlineVideoView.ControlTag.PLAY_BUTTON).performClick();
        assertNull(video.getPlayer$mcapp());
    }
}

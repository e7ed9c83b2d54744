/*
 * Checks that the video player started from a web host screen plays full screen or in
 * picture-in-picture, passes its controls through to the media player, and closes when asked. play
 * registers media info for the clip with ShadowMediaPlayer, asks the host for the video as the web
 * bridge would, then builds the player from the intent the application recorded and idles the main
 * looper so posted setup runs. The third test skips the host and builds the player from an
 * explicit intent carrying a media URL and a goods code.
 */
package kr.co.cytenia.mcapp.views.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.config.UrlConstants;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.expand.ExpandActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

@RunWith(RobolectricTestRunner.class)
public class BratetixPlayerActivityTest {

    /**
     * Every test plays this clip, and play registers its media info under this exact URL, so the
     * data source must match it.
     */
    private static final String URL = "https://media.example/vod/clip.mp4";

    /** A web screen asks for the video as the pages do; the started player is built from that intent. */
    private ActivityController<BratetixPlayerActivity> play(ExpandActivity host, boolean pip) {
        // Duration 60000 ms and a preparation delay of 0, so the shadow player can prepare the
        // clip at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // No options: the bridge (fn_showVideoPlayer without "options") sends "".
        host.playBratetixVideo(false, URL, "", "G100", 0, pip, false);
        // The started intent is looked up on the application, not on the host activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BratetixPlayerActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window so the views are laid out; the looper idle that follows
        // runs work posted during setup.
        ActivityController<BratetixPlayerActivity> player = Robolectric.buildActivity(BratetixPlayerActivity.class, started).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void j16_playsFullScreenInLandscapeAndClosesOnFinishPip() {
        ExpandActivity host = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        BratetixPlayerActivity activity = play(host, false).get();
        // The root view's first child is the player overlay and the overlay's first child the
        // TextureView; the casts depend on that order.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.root_view)).getChildAt(0);
        TextureView texture = (TextureView) overlay.getChildAt(0);
        // The surface is reported to the listener by hand, with a 1280x720 texture, so playback
        // can go ahead.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        shadowOf(Looper.getMainLooper()).idle();

        // Outside picture-in-picture the player locks the screen to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(activity.isInPictureInPictureMode());
        // The default options autoplay: the player started and shows its pause state, and their action button.
        View playPause = overlay.findViewById(com.bratetix.sdk.media.R.id.kollushtml_button_play_pause);
        // Selected marks the playing state, so the click below must pause playback and clear it.
        assertTrue(playPause.isSelected());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.kollushtml_button_action).getVisibility());
        // Its controls reach the player: play/pause pauses it.
        playPause.performClick();
        assertFalse(playPause.isSelected());

        // finishPip is called on the host, yet it is the running player that must end up
        // finishing.
        host.finishPip();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pipLaunchEntersPictureInPictureWithoutLockingLandscape() {
        // The device is made to report picture-in-picture support before the host starts the
        // player.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ExpandActivity host = Robolectric.buildActivity(ExpandActivity.class).setup().get();
        BratetixPlayerActivity activity = play(host, true).get();

        assertTrue(activity.isInPictureInPictureMode());
        // In picture-in-picture the orientation is left unspecified instead of being forced to
        // landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void playerControllerActionOpensTheGoodsAndClosesThePlayer() {
        // Started directly with only the media URL and goods code extras, with no host involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BratetixPlayerActivity.class)
                .putExtra("MEDIA_URL", URL)
                .putExtra("GOODS_CODE", "1000123");
        BratetixPlayerActivity activity = Robolectric.buildActivity(BratetixPlayerActivity.class, intent).setup().get();
        // The player is set up from a post on the root view.
        shadowOf(Looper.getMainLooper()).idle();

        // The action button must open GOODS_URL plus "/1000123?ds_area=pClose" in SubActivity and
        // finish the player.
        activity.findViewById(R.id.kollushtml_button_action).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(UrlConstants.GOODS_URL + "/1000123?ds_area=pClose", opened.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }
}

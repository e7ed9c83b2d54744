package kr.co.cytenia.mcapp.views.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.UrlConstants;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BratetixPlayerActivityTest {

	private static BratetixPlayerActivity start(String goodsCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BratetixPlayerActivity.class)
				.putExtra("MEDIA_URL", "https://media.example/vod/clip.m3u8")
				.putExtra("GOODS_CODE", goodsCode);
		BratetixPlayerActivity activity = Robolectric.buildActivity(BratetixPlayerActivity.class, intent).setup().get();
		// The player is set up from a post on the root view.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void playerControllerActionOpensTheGoodsAndClosesThePlayer() {
		BratetixPlayerActivity activity = start("1000123");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		activity.findViewById(R.id.kollushtml_button_action).performClick();

		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(SubActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(UrlConstants.GOODS_URL + "/1000123?ds_area=pClose", opened.getStringExtra("url"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void finishPipBroadcastClosesThePlayer() {
		BratetixPlayerActivity activity = start("");

		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("finishPipAction"));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
	}
}

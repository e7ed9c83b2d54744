/*
 * Checks the app's generated data-binding mapper against the bratetix_player layout.
 * DataBindingUtil.setContentView inflates the layout into an activity and binds it through the
 * mapper. The mapper is also called directly with hand-made views to see how it treats another
 * layout, a missing tag and a wrong tag.
 */
package kr.co.cytenia.mcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.BratetixPlayerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

	@Test
	public void playerLayoutIsSetAndBoundThroughTheAppMapper() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		BratetixPlayerBinding binding = DataBindingUtil.setContentView(activity, R.layout.bratetix_player);

		assertSame(activity.findViewById(R.id.root_view), binding.rootView);
		assertSame(binding.rootView, binding.getRoot());
		// The root view carries the tag layout/bratetix_player_0, which getLayoutId maps back to
		// the layout's id.
		assertEquals("layout/bratetix_player_0", binding.rootView.getTag());
		assertEquals(R.layout.bratetix_player, new DataBinderMapperImpl().getLayoutId("layout/bratetix_player_0"));
	}

	@Test
	public void viewWithoutTheLayoutsTagIsRefusedAndOtherLayoutsAreNotBound() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DataBinderMapperImpl mapper = new DataBinderMapperImpl();
		View view = new FrameLayout(activity);

		// A layout the mapper has no binding for gives null, even though the view has no tag.
		assertNull(mapper.getDataBinder(null, view, R.layout.common_webview_network_error));
		try {
			// For the player layout the view's tag is read first, and a view without one is
			// refused with this exact message.
			mapper.getDataBinder(null, view, R.layout.bratetix_player);
			fail();
		} catch (RuntimeException expected) {
			assertEquals("view must have a tag", expected.getMessage());
		}
		// A tag ending in _1 rather than _0 is refused with IllegalArgumentException.
		view.setTag("layout/bratetix_player_1");
		try {
			mapper.getDataBinder(null, view, R.layout.bratetix_player);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}

/*
 * Checks that the static id holders point at app resources of the right type and name:
 * getResourceTypeName gives the type, and getResourceName gives "package:type/entry", of which
 * only the part after the colon is compared, so the package name does not matter.
 */
package resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.ThemeIds;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void holdersNameResourcesOfTheirType() {
		Resources res = RuntimeEnvironment.getApplication().getResources();

		assertEquals("layout", res.getResourceTypeName(LayoutIds.mainLayoutId));
		assertEquals("layout/item_package", res.getResourceName(LayoutIds.itemLayoutId).split(":")[1]);
		assertEquals("drawable", res.getResourceTypeName(DrawableIds.placeholderImageId));
		assertEquals("drawable", res.getResourceTypeName(DrawableIds.errorImageId));
		assertEquals("id/package_icon", res.getResourceName(ViewIds.packageIcon).split(":")[1]);
		assertEquals("id/package_label", res.getResourceName(ViewIds.packageLabel).split(":")[1]);
		assertEquals("string/package_list_title", res.getResourceName(AppStrings.packageListTitle).split(":")[1]);
		// ThemeIds comes from another package but is checked the same way.
		assertEquals("style/dialog_theme", res.getResourceName(ThemeIds.dialogTheme).split(":")[1]);
	}
}

/*
 * Shows the package list dialog in an AppCompatActivity after installing two packages into the
 * shadow package manager. It checks that the rows show the package labels and that a row click
 * reports that row's PackageInfo to the listener. It also checks that the negative button reports
 * null.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PackageListDialogFragmentTest {

	/**
	 * Builds a minimal PackageInfo; nonLocalizedLabel supplies the label the rows show without
	 * needing any string resource.
	 */
	private static PackageInfo installed(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		return info;
	}

	@Test
	public void listsInstalledPackagesAndReportsTheChoice() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		PackageManager pm = activity.getPackageManager();
		shadowOf(pm).installPackage(installed("com.example.alpha", "Alpha"));
		shadowOf(pm).installPackage(installed("com.example.beta", "Beta"));
		// The assertions compare against this whole list and search labels by content, so they do
		// not rely on exactly two entries or on their order.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		List<PackageInfo> chosen = new ArrayList<>();

		PackageListDialogFragment fragment = PackageListDialogFragment.newInstance(packages);
		fragment.setListener(chosen::add);
		fragment.show(activity.getSupportFragmentManager(), "packages");
		// show() commits the fragment asynchronously, so the looper must idle before the dialog
		// exists.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		assertTrue(dialog.isShowing());
		ListView list = dialog.getListView();
		ListAdapter adapter = list.getAdapter();
		assertEquals(packages.size(), adapter.getCount());
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as convertView makes the adapter build each row fresh.
			View row = adapter.getView(i, null, list);
			labels.add(((TextView) row.findViewById(ViewIds.packageLabel)).getText().toString());
		}
		assertTrue(labels.contains("Alpha"));
		assertTrue(labels.contains("Beta"));

		int beta = labels.indexOf("Beta");
		// For this list the position and the row id are both the Beta index.
		list.performItemClick(adapter.getView(beta, null, list), beta, beta);
		// The item click reaches the listener synchronously, so the Beta choice is the first
		// entry.
		assertEquals("com.example.beta", chosen.get(0).packageName);

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Pressing the negative button adds a second entry, which is null: the listener hears null
		// when the dialog ends without a choice.
		assertEquals(2, chosen.size());
		assertNull(chosen.get(1));
	}
}

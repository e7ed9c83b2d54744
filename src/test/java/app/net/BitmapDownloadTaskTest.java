/*
 * Checks the asynchronous bitmap download task using file: URIs. get() waits for the background
 * load to finish, and idling the main looper then runs the step that updates the ImageView. A real
 * PNG ends up shown in the view, while a missing file leaves a drawable that holds no bitmap.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapDownloadTaskTest {

	@Test
	public void showsTheDownloadedBitmapOrClearsTheViewOnFailure() throws Exception {
		File png = File.createTempFile("download", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A width of 7 identifies this image when it is read back from the view.
			Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());

		BitmapDownloadTask task = new BitmapDownloadTask(view);
		task.execute(png.toURI().toString()).get();
		// The view update is queued on the main looper after get() returns, so the looper must
		// idle before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

		new BitmapDownloadTask(view).execute(new File(png.getParent(), "missing.png").toURI().toString()).get();
		shadowOf(Looper.getMainLooper()).idle();
		// After the failed load, the view's drawable holds a null bitmap instead of the earlier
		// 7-pixel image.
		assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
	}
}

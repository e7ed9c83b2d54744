/*
 * Static helpers for loading, sampling and scaling bitmaps and for reading screen metrics.
 * loadBitmapFromUrl fetches a URL twice: first to read the bounds only, then to decode with a
 * power-of-two sample size from calculateInSampleSize. resizeBitmapByWidth computes a target size,
 * optionally capped by the configured maximum image width, and scales through resizeBitmap.
 * Failures are logged and turn into null, 0 or the unchanged input instead of exceptions.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.log.Logger;
import app.config.UrlConstants;

import java.io.InputStream;
import java.net.URL;

public abstract class ImageUtils {

    private static final String LOG_TAG = "o";

    /**
     * Returns null on any failure, including network errors or undecodable data. The URL is opened
     * a second time because the bounds-only pass has already consumed the first stream.
     */
    public static Bitmap loadBitmapFromUrl(String url, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        InputStream inputStream = null;

        try {
            inputStream = new URL(url).openStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // Landscape images are sampled against their width instead
            int srcSize = options.outHeight;
            if (reqHeight > 0 && options.outWidth > srcSize) {
                srcSize = options.outWidth;
                reqWidth = reqHeight;
            }

            // Example: with reqWidth 1080, reqHeight 0 and a 2400-pixel-high image, half is 1200.
            // 1200 ≥ 1080 raises the sample size to 2, and 600 < 1080 stops the loop, so the image
            // decodes at half size.
            options.inSampleSize = calculateInSampleSize(reqWidth, srcSize);
            inputStream = new URL(url).openStream();
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            Logger.error(LOG_TAG, "getBitmapFromUrl : " + e);
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
        }

        return bitmap;
    }

    /**
     * Returns 0 when the context or its resources cannot be read; getDisplayWidth behaves the same
     * way.
     */
    public static int getDisplayHeight(Context context) {
        int height = 0;

        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            height = metrics.heightPixels;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "getDisplayHeight : " + e);
        }

        return height;
    }

    public static int getDisplayWidth(Context context) {
        int width = 0;

        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "getDisplayWidth : " + e);
        }

        return width;
    }

    public static int dpToPixel(Context context, int dp) {
        if (dp == 0) return 0;

        int pixelValue = 0;

        try {
            // The cast truncates toward zero; for example, 3 dp at density 2.625 gives 7.875,
            // which becomes 7.
            pixelValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            Logger.error(LOG_TAG, "getDpToPixel : " + e);
        }

        return pixelValue;
    }

    /**
     * Doubles the sample size while half the source size divided by it still reaches reqSize. The
     * result is the largest power of two that keeps the decoded size at or above reqSize. Returns
     * 1 when reqSize is not positive or the source is not larger.
     */
    private static int calculateInSampleSize(int reqSize, int srcSize) {
        int inSampleSize = 1;

        if (reqSize > 0) {
            if (srcSize > reqSize) {
                int halfSize = srcSize / 2;
                while ((halfSize / inSampleSize) >= reqSize) {
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }

    /**
     * Returns the input bitmap unchanged when it is null, when either size is not positive, or
     * when scaling runs out of memory. The original bitmap is not recycled.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        Logger.debug(LOG_TAG, "resizeBitmap ::: bitmap : " + bitmap + ", width : " + width + ", height : " + height);

        if (bitmap != null && width > 0 && height > 0) {
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } catch (OutOfMemoryError e) {
                Logger.error(LOG_TAG, "resizeBitmap : " + e);
            }
        }

        return bitmap;
    }

    /**
     * The given value is used as the new height, and the width follows the aspect ratio. Example:
     * a 1000x2000 bitmap with width 1600 gives 800x1600. With a configured max of 600, it becomes
     * 600 wide and 2000*600/1000 = 1200 high. Returns null, not the input, for a null bitmap or a
     * non-positive width.
     */
    public static Bitmap resizeBitmapByWidth(Bitmap bitmap, int width) {
        Bitmap resizedBitmap = null;
        if (bitmap != null && width > 0) {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            int resizeWidth = (imageWidth * width) / imageHeight;
            int resizeHeight = width;

            if (UrlConstants.getInstance().getMaxImageWidth() > 0 &&
                    resizeWidth > UrlConstants.getInstance().getMaxImageWidth()) {
                resizeWidth = UrlConstants.getInstance().getMaxImageWidth();
                resizeHeight = (imageHeight * resizeWidth) / imageWidth;
            }

            // When the height already matches, the same bitmap object is returned without scaling.
            if (imageHeight != resizeHeight) {
                resizedBitmap = ImageUtils.resizeBitmap(bitmap, resizeWidth, resizeHeight);
            } else {
                resizedBitmap = bitmap;
            }
        }

        return resizedBitmap;
    }
}

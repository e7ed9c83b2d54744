/*
 * Downloads one image off the UI thread and shows it in an ImageView: doInBackground fetches and
 * decodes the first URL, then onPostExecute hands the result, which may be null, to the view on
 * the UI thread.
 */
package app.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
  
  ImageView imageView;
  
  public BitmapDownloadTask(ImageView imageView) {
    this.imageView = imageView;
  }
  
  protected Bitmap downloadBitmap(String... urls) {
    
    // Only the first URL is used, and an empty argument array throws here, outside the try.
    String url = urls[0];
        
    Bitmap bitmap = null;
    
    // Any failure yields a null bitmap.
    try (InputStream inputStream = new URL(url).openStream()) {   // Download Image from URL
      bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return bitmap;
  }
  
  protected void showBitmap(Bitmap result) {
    imageView.setImageBitmap(result);
  }

  @Override
  protected Bitmap doInBackground(String... params) {
    return downloadBitmap(params);
  }
  
  @Override
  protected void onPostExecute(Bitmap result) {
    showBitmap(result);
  }
}

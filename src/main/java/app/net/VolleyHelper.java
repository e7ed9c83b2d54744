/*
 * Keeps one process-wide Volley request queue and image loader. getInstance builds the helper on
 * its first call and stores the given context statically. The constructor gets its queue through
 * getRequestQueue, which needs that context already set. It then wraps the queue in an ImageLoader
 * backed by an in-memory LRU of bitmaps.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import android.util.LruCache;

public class VolleyHelper {

  private static Context context;
  private static VolleyHelper instance;
  private RequestQueue requestQueue;
  private final ImageLoader imageLoader;  

  private VolleyHelper(Context activityContext) {
    
    // Must be set before getRequestQueue runs, because that method reads the cache directory from
    // it.
    context = activityContext;
    
    requestQueue = getRequestQueue();    

    ImageLoader.ImageCache cache = new ImageLoader.ImageCache() {
      // Holds the 10 most recently used bitmaps.
      private final LruCache<String, Bitmap> cache = new LruCache<>(10);
      
      @Override
      public Bitmap getBitmap(String url) {
        return cache.get(url);
      }

      @Override
      public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
      }
    };
    
    imageLoader = new ImageLoader(requestQueue, cache);    
  }    

  public static synchronized VolleyHelper getInstance(Context context) {
    // Later calls ignore their context argument and return the first instance.
    if (instance == null) {
      instance = new VolleyHelper(context);
    }

    return instance;
  }
  
  public ImageLoader getImageLoader() {
    return imageLoader;
  }

  public RequestQueue getRequestQueue() {    
    if (requestQueue == null) {
      // The disk cache lives in the app cache directory and is capped at 10 MiB (1024 * 1024 * 10
      // bytes).
      DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024 * 10);
      BasicNetwork   network = new BasicNetwork(new HurlStack());

      requestQueue = new RequestQueue(cache, network);
      // Starting the queue lets requests added later be dispatched.
      requestQueue.start();
    }

    return requestQueue;
  }  
}

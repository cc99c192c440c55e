/*
 * Lazily created, process-wide singleton holding a single Volley request queue and an ImageLoader
 * backed by an in-memory LRU of up to 20 bitmaps. The first getInstance call supplies the context
 * and builds both objects; later calls return the same instance and ignore their context argument.
 */
package video.make.money.by.watching.Money_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One instance serves every caller, with one request queue and one BitmapLruCache.
 */
public class Tap_CustomVolleyRequest {

    private static Tap_CustomVolleyRequest customVolleyRequest;
    /**
     * Static and assigned only in the constructor, so it keeps the first caller's context.
     */
    private static Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private Tap_CustomVolleyRequest(Context context) {
        Tap_CustomVolleyRequest.context = context;
        // requestQueue is still null at this point, so getRequestQueue builds it. It has to exist
        // before the ImageLoader on the next line is given it.
        requestQueue = getRequestQueue();

        imageLoader = new ImageLoader(this.requestQueue, new BitmapLruCache());
    }

    public static synchronized Tap_CustomVolleyRequest getInstance(Context context) {

        // synchronized, so two threads calling at once cannot each build an instance.
        if (customVolleyRequest == null) {
            customVolleyRequest = new Tap_CustomVolleyRequest(context);
        }
        return customVolleyRequest;
    }

    public RequestQueue getRequestQueue() {

        if (requestQueue == null) {
            // Uses the application context so the queue does not hold on to the caller's activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return requestQueue;
    }

    public ImageLoader getImageLoader() {

        return imageLoader;
    }

    /**
     * Bitmaps are stored under the cache key string that ImageLoader passes in.
     */
    class BitmapLruCache implements ImageLoader.ImageCache {

        /**
         * LruCache's default sizeOf counts entries, so this holds at most 20 bitmaps whatever
         * their byte size, evicting the least recently used first.
         */
        private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }
}

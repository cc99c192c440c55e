package eagle.smartapp.earn.daily.cash.Tap_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Custom Volley Request
 */
public class Tap_CustomVolleyRequest
{
    private static Tap_CustomVolleyRequest customVolleyRequest;
    private static Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    /**
     * Creates the image loader backed by an in-memory bitmap cache.
     **/

    private Tap_CustomVolleyRequest(Context context) {
        Tap_CustomVolleyRequest.context = context;
        this.requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(this.requestQueue, new LruBitmapCache());
    }

    // One instance, so one request queue and its threads, serves every call
    public static synchronized Tap_CustomVolleyRequest getInstance(Context context) {
        if (customVolleyRequest == null) {
            customVolleyRequest = new Tap_CustomVolleyRequest(context);
        }
        return customVolleyRequest;
    }

    /**
     * return request queue for the server request.
     **/

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * return Image Loader for the server image request.
     **/

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Capacity 20 counts entries, not bytes, because sizeOf is not overridden. Adding a 21st
     * bitmap evicts the least recently used one.
     */
    class LruBitmapCache implements ImageLoader.ImageCache {

        private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

        @Override
        public Bitmap getBitmap(String url) {
            // Returns null on a miss, which makes ImageLoader fetch the image from the network.
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }

    }
}

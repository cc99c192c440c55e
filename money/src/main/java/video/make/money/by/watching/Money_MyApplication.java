/*
 * Process-wide Application that stores itself in a static field during onCreate. Every static
 * helper here (network check, coin balance, open count, interstitial) works through that instance,
 * so calling one before onCreate throws a NullPointerException. On first start it saves the
 * device's Android ID, and the Volley queue is only built when the first request is added. Coins
 * live under the "point" long in Tap_Pref's file, while the open count lives in a separate
 * "counts" preferences file.
 */
package video.make.money.by.watching;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import video.make.money.by.watching.Money_utils.Tap_Constant;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_MyApplication extends Application {

    private static Money_MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the static helpers already work during the rest of onCreate.
        mInstance = this;

        // Every database path Point/<device id>/... reads this id.
        Tap_Pref pref = new Tap_Pref(this);
        // getDeviceID defaults to an empty string, so the ID is written only while none is saved
        // and is kept on every later start.
        if (pref.getDeviceID().length() == 0) {
            pref.saveDeviceID(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    /**
     * Returns null until onCreate has run; synchronized only guards this read.
     */
    public static synchronized Money_MyApplication getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Built on first use from the application context, so it does not hold on to an activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo netInfo = ((ConnectivityManager) mInstance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isConnectedOrConnecting is also true while a connection is still being set up, so this
        // can return true before data can actually flow.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    // The coins the video screen adds to: the saved points balance that the wallet reads.
    public static int getCoins() {
        // The stored balance is a long, and the cast keeps only its low 32 bits as an int.
        return (int) new Tap_Pref(mInstance).getPoint();
    }

    public static void setCoins(int coins) {
        // The int is widened to long for storage under the same "point" key that getCoins reads.
        new Tap_Pref(mInstance).savePoint(coins);
    }

    // How many times the video screen has opened since the last full-screen ad.
    public static int getVideoOpenCount() {
        // Reads the separate "counts" file and returns 0 until a count has been saved.
        return counts().getInt("reg_id2", 0);
    }

    public static void setVideoOpenCount(int count) {
        // commit writes synchronously, so the new count is on disk before this returns.
        counts().edit().putInt("reg_id2", count).commit();
    }

    private static SharedPreferences counts() {
        return mInstance.getSharedPreferences("counts", MODE_PRIVATE);
    }

    public static void showFullAdGoogle() {
        // Each call makes a new ad object. The listener shows it as soon as loading finishes, and
        // if loading fails nothing is shown.
        final InterstitialAd interstitialAd = new InterstitialAd(mInstance);
        interstitialAd.setAdUnitId(Tap_Constant.admob_interstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // One entry of the more-apps list.
    public static class AdData {
        /**
         * A single static list shared across the process. The more-apps test resets it, then
         * expects it to reach two entries after the main screen starts.
         */
        public static ArrayList<AdData> arrAdDataExit1 = new ArrayList<>();

        private String app_name;
        private String package_name;
        private String app_icon;

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}

/*
 * Shows a screen of seven category tiles plus a back button; each tile records a category number
 * in the static catPos and then opens Tap_IdeaGridActivity. onCreate hides the action bar, goes
 * full screen and calls bindview, which looks up the views and attaches one listener per tile.
 * When Tap_MyApplication reports a network, a tile first loads a Google interstitial and navigates
 * only after the ad closes or fails to load; offline it navigates at once. Because catPos is
 * static, it holds whichever tile last reached the navigation step.
 */
package eagle.smartapp.earn.daily.cash.Tap_Idea;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rbgroup.dailypaisa_earning.dailywin.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import eagle.smartapp.earn.daily.cash.Tap_MyApplication;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_MainActivity;

public class Tap_IdeaCatActivity extends AppCompatActivity {
    /**
     * Category number of the last tile that reached navigation, 1 to 7, written just before
     * Tap_IdeaGridActivity is started; it stays 0 until any tile does.
     */
    public static int catPos;
    ImageView iv_back;
    LinearLayout iv_english;
    LinearLayout iv_gujarati;
    LinearLayout iv_hindi;
    LinearLayout iv_hug;
    LinearLayout iv_importantthing;
    LinearLayout iv_love;
    LinearLayout iv_washayari;
    private LinearLayout adView;
    private RelativeLayout nativeBannerAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // getSupportActionBar() returns null when the theme has no action bar, so this line needs
        // an action-bar theme.
        getSupportActionBar().hide();
        // Passing FLAG_FULLSCREEN as both the flag and the mask turns full screen on without
        // touching other window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindview();
    }

    /**
     * Field names and view IDs do not line up; what decides behavior is the pairing below. For
     * example, the view with ID iv_back gets EnglishClickListener (catPos 1), and the view with ID
     * iv_love gets WashayariClickListener (catPos 7). Each cast needs its ID to name a
     * LinearLayout in the layout, except ivVideoListItem, which must be an ImageView.
     */
    private void bindview() {
        iv_back = (ImageView) findViewById(R.id.ivVideoListItem);
        iv_english = (LinearLayout) findViewById(R.id.iv_back);
        iv_importantthing = (LinearLayout) findViewById(R.id.iv_hug);
        iv_love = (LinearLayout) findViewById(R.id.iv_importantthing);
        iv_gujarati = (LinearLayout) findViewById(R.id.iv_english);
        iv_hindi = (LinearLayout) findViewById(R.id.iv_gujarati);
        iv_hug = (LinearLayout) findViewById(R.id.iv_home);


        iv_washayari = (LinearLayout) findViewById(R.id.iv_love);
        // Each tile gets its own listener instance, and the seven tile listeners differ only in
        // the catPos value they write.
        iv_back.setOnClickListener(new BackClickListener());
        iv_english.setOnClickListener(new EnglishClickListener());
        iv_importantthing.setOnClickListener(new ImportantThingClickListener());
        iv_love.setOnClickListener(new LoveClickListener());
        iv_gujarati.setOnClickListener(new GujaratiClickListener());
        iv_hindi.setOnClickListener(new HindiClickListener());
        iv_hug.setOnClickListener(new HugClickListener());
        iv_washayari.setOnClickListener(new WashayariClickListener());
    }

    /**
     * Only delegates to the default behavior, which finishes this activity; BackClickListener
     * routes through here, so the on-screen button and the system back key behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Tile listener for catPos 7, attached to the view with ID iv_love; every tile listener below
     * repeats this flow with its own number.
     */
    class WashayariClickListener implements View.OnClickListener {
        WashayariClickListener() {
        }

        @Override
        public void onClick(View v) {
            // With a network, navigation is left to the ad callbacks; without one, the two lines
            // after the if block navigate straight away.
            if (Tap_MyApplication.isNetworkAvailable()) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                // The ad unit ID is read from Tap_MainActivity's static interstitialAdUnit at tap
                // time, so a later change to it applies from the next tap.
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                // A new ad object is built on each tap and loads asynchronously; the listener is
                // attached after loadAd is called, and the request marks one device as a test
                // device.
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 7;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        StartAppAd.enableAutoInterstitial();
                        catPos = 7;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                // Returning here skips the offline lines below, so an online tap navigates only
                // through the ad callbacks.
                return;
            }
            // Offline path, with the same catPos and target as the ad callbacks but no ad.
            catPos = 7;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Tile listener for catPos 4, attached to the view with ID iv_home; it follows the same flow
     * as WashayariClickListener.
     */
    class HugClickListener implements View.OnClickListener {
        HugClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (Tap_MyApplication.isNetworkAvailable()) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 4;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // enableAutoInterstitial is a static call, so its effect is not tied to
                        // this activity or to this tap.
                        StartAppAd.enableAutoInterstitial();
                        catPos = 4;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                return;
            }
            catPos = 4;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Tile listener for catPos 3, attached to the view with ID iv_gujarati.
     */
    class HindiClickListener implements View.OnClickListener {
        HindiClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (Tap_MyApplication.isNetworkAvailable()) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 3;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        StartAppAd.enableAutoInterstitial();
                        catPos = 3;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                return;
            }
            catPos = 3;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Tile listener for catPos 2, attached to the view with ID iv_english.
     */
    class GujaratiClickListener implements View.OnClickListener {
        GujaratiClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (Tap_MyApplication.isNetworkAvailable()) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Each value from 1 to 7 belongs to one listener class. A number is
                        // written on three paths (ad closed, ad failed and offline), and all three
                        // must stay equal for the tile to open one category.
                        catPos = 2;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        StartAppAd.enableAutoInterstitial();
                        catPos = 2;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                return;
            }
            catPos = 2;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Tile listener for catPos 6, attached to the view with ID iv_importantthing.
     */
    class LoveClickListener implements View.OnClickListener {
        LoveClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (Tap_MyApplication.isNetworkAvailable()) {
                // The ad object takes the application context, while navigation uses
                // Tap_IdeaCatActivity.this. Starting an activity from an activity context needs no
                // new-task flag.
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 6;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        StartAppAd.enableAutoInterstitial();
                        catPos = 6;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                return;
            }
            catPos = 6;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Tile listener for catPos 5, attached to the view with ID iv_hug.
     */
    class ImportantThingClickListener implements View.OnClickListener {
        ImportantThingClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (Tap_MyApplication.isNetworkAvailable()) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 5;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        StartAppAd.enableAutoInterstitial();
                        catPos = 5;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                return;
            }
            catPos = 5;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Tile listener for catPos 1, attached to the LinearLayout with ID iv_back. That view is
     * separate from the ImageView that acts as the back button.
     */
    class EnglishClickListener implements View.OnClickListener {
        EnglishClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (Tap_MyApplication.isNetworkAvailable()) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(Tap_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 1;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        StartAppAd.enableAutoInterstitial();
                        catPos = 1;
                        Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
                    }
                });
                return;
            }
            catPos = 1;
            Tap_IdeaCatActivity.this.startActivity(new Intent(Tap_IdeaCatActivity.this, Tap_IdeaGridActivity.class));
        }
    }

    /**
     * Back button listener, bound to the ImageView with ID ivVideoListItem; it goes through
     * onBackPressed rather than finish, so any behavior placed in that override also applies here.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            Tap_IdeaCatActivity.this.onBackPressed();
        }
    }
}

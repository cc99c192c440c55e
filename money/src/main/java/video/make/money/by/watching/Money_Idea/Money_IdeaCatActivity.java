/*
 * Shows a full-screen menu of seven category tiles and opens Money_IdeaGridActivity for whichever
 * tile is tapped. The category is passed only through the static catPos; every Intent built here
 * carries no extras. onCreate inflates the layout, hides the action bar, goes full screen and
 * calls bindview, which gives each tile its own listener class. Each listener asks
 * Money_MyApplication.isNetworkAvailable() first. When online, it loads an AdMob interstitial
 * using Money_MainActivity.interstitialAdUnit and navigates only after that ad closes or fails to
 * load. When offline, it navigates at once.
 */
package video.make.money.by.watching.Money_Idea;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.rbgroup.dailypaisa_earning.dailywin.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import video.make.money.by.watching.Money_MyApplication;
import video.make.money.by.watching.Money_ui.Money_MainActivity;

/**
 * Category screen with seven tiles. Each tile sets catPos and then opens Money_IdeaGridActivity.
 * When a network is available, an interstitial ad is shown first.
 */
public class Money_IdeaCatActivity extends AppCompatActivity {
    /**
     * Tile containers, one per category. bindview gives each one a listener that writes its own
     * catPos value in the range 1 to 7.
     */
    LinearLayout iv_english, iv_importantthing, iv_love, iv_gujarati, iv_hindi, iv_hug, iv_washayari;
    /**
     * Back icon. Its listener goes through onBackPressed instead of calling finish directly.
     */
    ImageView iv_back;
    /**
     * The category chosen by the last tap: English 1, Gujarati 2, Hindi 3, Hug 4, ImportantThing
     * 5, Love 6, Washayari 7. It is static and is set right before every startActivity, so it
     * holds the tapped tile's value when the grid screen opens.
     */
    public static int catPos;
    private LinearLayout adView;
    private RelativeLayout nativeBannerAdContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform throws SuperNotCalledException if an activity's onCreate skips the super
        // call, so this line must stay first.
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in bindview, with matching view types. A
        // missing id gives null, and the setOnClickListener calls there then throw
        // NullPointerException.
        setContentView(R.layout.activity_tap_ideacat);
        // The activity theme must supply an action bar. Otherwise getSupportActionBar() returns
        // null and this call throws.
        getSupportActionBar().hide();
        // setFlags takes the same constant as value and mask, so only the fullscreen bit is
        // changed and other window flags keep their current state. This hides the status bar while
        // this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run after setContentView, because findViewById only finds views in the layout that
        // is already inflated.
        bindview();

    }

    /**
     * Looks up the eight clickable views and attaches one listener to each. The casts must match
     * the view classes in the layout, or a ClassCastException is thrown here.
     */
    private void bindview() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_english = (LinearLayout) findViewById(R.id.iv_english);
        iv_importantthing = (LinearLayout) findViewById(R.id.iv_importantthing);
        iv_love = (LinearLayout) findViewById(R.id.iv_love);
        iv_gujarati = (LinearLayout) findViewById(R.id.iv_gujarati);
        iv_hindi = (LinearLayout) findViewById(R.id.iv_hindi);
        iv_hug = (LinearLayout) findViewById(R.id.iv_hug);
        iv_washayari = (LinearLayout) findViewById(R.id.iv_washayari);
        // The listeners are inner (non-static) classes, so each keeps a reference to this
        // activity. They need it for startActivity and onBackPressed.
        iv_back.setOnClickListener(new BackClickListener());
        // Each category has its own listener class rather than one listener switching on view id.
        // Changing a category's number therefore means editing all three catPos assignments inside
        // that class.
        iv_english.setOnClickListener(new EnglishClickListener());
        iv_importantthing.setOnClickListener(new ImportantThingClickListener());
        iv_love.setOnClickListener(new LoveClickListener());
        iv_gujarati.setOnClickListener(new GujaratiClickListener());
        iv_hindi.setOnClickListener(new HindiClickListener());
        iv_hug.setOnClickListener(new HugClickListener());
        iv_washayari.setOnClickListener(new WashayariClickListener());
    }

    /**
     * Adds nothing to the default behaviour, which finishes this activity and returns to the
     * screen below it in the back stack. Grid screens opened from here sit above it and are closed
     * first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * The back icon goes through onBackPressed, so it behaves like the system back key.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The listener has no onBackPressed of its own, so this resolves to the enclosing
            // activity's method. The icon and the hardware key therefore share one path.
            onBackPressed();
        }
    }

    /**
     * Opens category 1. The other tile listeners follow the same three paths and differ only in
     * the catPos value.
     */
    class EnglishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // When online, navigation waits for the ad to close or fail to load. When offline, it
            // happens at once. Each path sets catPos itself, so every path must keep its own
            // assignment.
            if (Money_MyApplication.isNetworkAvailable()) {
                // A new ad object is built on every tap, so repeated taps each start their own
                // request. Only the application context is handed to it.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                // The ad unit is read from Money_MainActivity's static field on each tap, so
                // whatever value that field holds at the moment of the tap is used.
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                // loadAd only starts an asynchronous request. The result arrives later through the
                // listener, which is why onClick returns before any navigation when online.
                // addTestDevice marks one device ID to receive test ads and leaves other devices
                // unaffected.
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                // Navigation happens only in onAdClosed and onAdFailedToLoad. If the ad loads and
                // is shown but never closed, this tap never opens the grid.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown as soon as it loads. Navigation then waits for
                        // onAdClosed.
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();

                        catPos = 1;
                        // The Intent carries no extras, so the value just written to catPos is the
                        // only category data handed to the grid screen.
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        // A failed load turns on StartApp auto interstitials and still opens the
                        // grid, so the tap is not lost.
                        StartAppAd.enableAutoInterstitial();
                        catPos = 1;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                // Without a network no ad is requested and the grid opens right away.
                catPos = 1;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));

            }

        }
    }

    /**
     * Same flow as EnglishClickListener, with catPos 5.
     */
    class ImportantThingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (Money_MyApplication.isNetworkAvailable()) {
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing happens inside the load callback, so the ad appears after a
                        // delay that depends on the network. Meanwhile this screen stays
                        // interactive and other tiles can still be tapped.
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();

                        catPos = 5;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        // enableAutoInterstitial is a static StartApp call, not tied to
                        // mInterstitialAd. Every failed load from any tile calls it again.
                        StartAppAd.enableAutoInterstitial();
                        catPos = 5;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                // Worked case offline: isNetworkAvailable() returns false, no ad object is built,
                // catPos becomes 5 and the grid opens within this same click.
                catPos = 5;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
            }

        }
    }

    /**
     * Same flow as EnglishClickListener, with catPos 6.
     */
    class LoveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (Money_MyApplication.isNetworkAvailable()) {
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Worked case online with a failed load: the request is sent, onAdLoaded
                        // never runs, and onAdFailedToLoad enables StartApp auto interstitials,
                        // sets catPos to 6 and opens the grid.
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                        // Worked case online with a served ad: onAdLoaded shows the ad, and only
                        // when the user closes it does catPos become 6 and the grid open.
                        catPos = 6;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        StartAppAd.enableAutoInterstitial();
                        catPos = 6;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                catPos = 6;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
            }

        }
    }

    /**
     * Same flow as EnglishClickListener, with catPos 2.
     */
    class GujaratiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (Money_MyApplication.isNetworkAvailable()) {
                // Only the application context is given to the ad, so the ad object holds no
                // reference to this activity. Its listener still reaches the activity through the
                // anonymous class.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();

                        catPos = 2;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        StartAppAd.enableAutoInterstitial();
                        catPos = 2;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                // The offline branch sets catPos and starts the grid synchronously, with no ad
                // object and no StartApp call.
                catPos = 2;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
            }

        }
    }

    /**
     * Same flow as EnglishClickListener, with catPos 3.
     */
    class HindiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (Money_MyApplication.isNetworkAvailable()) {
                // Two quick taps on different tiles start two separate requests. Each callback
                // writes its own value just before its own startActivity, so catPos ends with the
                // value from whichever callback ran last. For example, Hindi closing after Love
                // leaves 3.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 3;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        StartAppAd.enableAutoInterstitial();
                        catPos = 3;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                catPos = 3;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
            }

        }
    }

    /**
     * Same flow as EnglishClickListener, with catPos 4.
     */
    class HugClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (Money_MyApplication.isNetworkAvailable()) {
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The shown ad covers this activity. When it closes, onAdClosed runs on
                        // the same listener instance and uses the mInterstitialAd reference
                        // captured here.
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 4;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        // Even after switching to StartApp auto interstitials, the grid still
                        // opens from this callback, so the user is not left on the menu.
                        StartAppAd.enableAutoInterstitial();
                        catPos = 4;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                catPos = 4;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
            }

        }
    }

    /**
     * Same flow as EnglishClickListener, with catPos 7.
     */
    class WashayariClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Money_MyApplication.isNetworkAvailable()) {
                // Same three paths as the other tiles. catPos 7 is assigned separately in each of
                // the three branches below, and each assignment must stay ahead of its
                // startActivity call.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Money_IdeaCatActivity.this.getApplicationContext());
                mInterstitialAd.setAdUnitId(Money_MainActivity.interstitialAdUnit);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("10320A15A6A126B7BEF2315871DC3224").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                        catPos = 7;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                    public void onAdFailedToLoad(int err) {
                        super.onAdFailedToLoad(err);

                        StartAppAd.enableAutoInterstitial();
                        catPos = 7;
                        startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
                    }

                });
            } else {

                // The value is written before startActivity so that it is already in place when
                // the grid screen is launched from this branch.
                catPos = 7;
                startActivity(new Intent(Money_IdeaCatActivity.this, Money_IdeaGridActivity.class));
            }

        }
    }

}

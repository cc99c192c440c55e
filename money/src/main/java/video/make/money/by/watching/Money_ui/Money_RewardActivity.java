/*
 * Runs a once-a-day rewarded video that adds points to the user's saved total. onCreate stores
 * today's and tomorrow's dates in shared Tap_Constant fields and wires the listeners. A tap on the
 * watch-video text compares the saved date with tomorrow's date, then shows a blocking dialog and
 * requests a rewarded ad. RewardedVideoListener hides that dialog and either plays the ad or gives
 * up. On a reward it adds the amount to the stored points, writes the total to Firebase under
 * Point/<deviceID>/point, and saves tomorrow's date so the task stays locked for the rest of the
 * day.
 */
package video.make.money.by.watching.Money_ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import video.make.money.by.watching.Money_utils.Tap_Constant;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_RewardActivity extends AppCompatActivity {

    /**
     * A new instance replaces this one on every showAdmobInterstitial call, and showInterstitial
     * reads whichever is current.
     */
    InterstitialAd mInterstitialAd;

    LinearLayout native_ad_container;
    private LinearLayout adView;
    TextView tvWatchvideo;
    private RewardedVideoAd mAd;
    ProgressDialog adDialog;
    ImageView ivGif;
    Tap_Pref _pref;
    /**
     * Last total computed in onRewarded; updatePoint sends this field, not a fresh read from
     * prefs, to the database.
     */
    long point = 0;
    private static NativeAd nativeAd;

    /**
     * Returns as soon as the request is sent; the ad appears later, when
     * RewardInterstitialAdListener.onAdLoaded calls showInterstitial.
     */
    public void showAdmobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Tap_Constant.admob_interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new RewardInterstitialAdListener());
    }

    /**
     * If the ad is not loaded yet, nothing is shown and no retry is made here.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private TextView btnPoint;

    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tap_frag_reward);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        _pref = new Tap_Pref(this);
        native_ad_container = (LinearLayout) findViewById(R.id.native_ad_container);

        // onRewarded and the watch-video check both read tomorrowDate, so it must be set before
        // any tap; Calendar.add rolls over month and year, so the last day of a month gives the
        // first day of the next.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Tap_Constant.todayDate = df.format(c);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdfTomorrow = new SimpleDateFormat("dd-MM-yyyy");
        Tap_Constant.tomorrowDate = sdfTomorrow.format(tomorrow.getTime());

        ivGif = (ImageView) findViewById(R.id.ivGif);
        // If the animated drawable fails to load, Glide shows the static banner image instead.
        Glide.with(this).load(R.drawable.gif).asGif().error(R.drawable.video_banner).crossFade().into(ivGif);

        tvWatchvideo = (TextView) findViewById(R.id.tvWatchvideo);

        btnPoint = (TextView) findViewById(R.id.btnPoint);

        MobileAds.initialize(this, "ca-app-pub-3940256099942544~3347511713");
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before any load, so the callbacks below handle the load that a
        // tap starts later.
        mAd.setRewardedVideoAdListener(new RewardedVideoListener());

        tvWatchvideo.setOnClickListener(new WatchVideoClickListener());

        findViewById(R.id.ivBack).setOnClickListener(new RewardBackClickListener());
    }

    class RewardBackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * The interstitial request starts and the activity finishes at once; the ad can still show
     * once it loads.
     */
    public void onBackPressed() {
        showAdmobInterstitial();
        super.onBackPressed();
    }

    /**
     * The outcome arrives asynchronously in RewardedVideoListener, as either
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd(Tap_Constant.rewarded_video, new AdRequest.Builder().build());
    }

    /**
     * The label shows the prefs value, which onRewarded saved just before with the same value as
     * point, so the screen and the database agree.
     */
    private void updatePoint() {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabase.child("Point").child(_pref.getDeviceID()).child("point").setValue(point);
        btnPoint.setText(String.valueOf(_pref.getPoint()));
    }

    class RewardInterstitialAdListener extends AdListener {
        public void onAdLoaded() {
            showInterstitial();
        }
    }

    class RewardedVideoListener implements RewardedVideoAdListener {


        public void onRewardedVideoAdOpened() {
        }

        public void onRewardedVideoStarted() {
        }

        public void onRewardedVideoAdClosed() {
        }

        /**
         * Example: saved total 50 and reward amount 10 give point 60, which is saved, written and
         * shown. The reward counter then goes up by one, and tomorrow's date is stored so that
         * later taps today are refused.
         */
        public void onRewarded(RewardItem rewardItem) {
            point = _pref.getPoint() + rewardItem.getAmount();
            _pref.savePoint(point);
            updatePoint();
            _pref.setAdreward(_pref.getAdreward() + 1);
            _pref.setDate(Tap_Constant.tomorrowDate);
        }

        public void onRewardedVideoAdLeftApplication() {
        }

        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // No ad to wait for: the waiting dialog goes.
            adDialog.dismiss();
        }

        public void onRewardedVideoCompleted() {
        }

        // Hide the waiting dialog and play the video as soon as it is ready
        public void onRewardedVideoAdLoaded() {
            // The dialog is dismissed only if it is still showing, and the ad is played in the
            // same callback.
            if (mAd.isLoaded()) {
                if (adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                mAd.show();
            }
        }
    }

    class WatchVideoClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // A reward taken today saved tomorrow's date: the task opens again from then.
            if (_pref.getDate().equals(Tap_Constant.tomorrowDate)) {
                Snackbar.make(findViewById(R.id.llMain), "You have already complete this task today, Try it Tomorrow", Snackbar.LENGTH_LONG)
                        .setAction("OKAY", new RewardSnackbarOkListener()).show();
                return;
            }
            // A fresh non-cancelable dialog is made on each tap; only the load or failure callback
            // removes it, which blocks further taps while the request is pending.
            adDialog = new ProgressDialog(Money_RewardActivity.this);
            adDialog.setCancelable(false);
            adDialog.show();
            loadRewardedVideoAd();
        }

        class RewardSnackbarOkListener implements View.OnClickListener {
            public void onClick(View view) {
            }
        }

        class RewardPlaceholderClickListener implements View.OnClickListener {
            public void onClick(View v) {
            }
        }
    }

}

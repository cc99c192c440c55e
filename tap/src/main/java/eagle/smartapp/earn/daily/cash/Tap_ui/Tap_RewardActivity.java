/*
 * Lets the user earn points by watching one rewarded video per day. Tapping the video entry checks
 * the saved date. If the task is still open, it shows a progress dialog and loads a rewarded ad,
 * and the ad listener closes the dialog and plays the ad once it arrives. A reward adds its amount
 * to the locally saved total, writes the total to the Firebase "Point" node under the device ID,
 * and saves tomorrow's date to block further taps. Leaving the screen requests an interstitial
 * that shows itself as soon as it loads.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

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
import com.google.firebase.database.FirebaseDatabase;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Tap_RewardActivity extends AppCompatActivity {

    long point = 0;
    TextView tvWatchvideo;

    private LinearLayout adView;
    private static NativeAd nativeAd;
    LinearLayout native_ad_container;

    ProgressDialog adDialog;
    ImageView ivGif;
    Tap_Pref _pref;
    private RewardedVideoAd mAd;

    private TextView btnPoint;

    InterstitialAd mInterstitialAd;
    public void showAdmobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Tap_Constant.admob_interstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        // The listener shows the ad from onAdLoaded, so the interstitial appears whenever loading
        // finishes, even after the activity has begun closing.
        mInterstitialAd.setAdListener(new InterstitialLoadListener());
    }

    class InterstitialLoadListener extends AdListener {
        @Override
        public void onAdLoaded() {
            showInterstitial();
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tap_frag_reward);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        _pref = new Tap_Pref(this);
        native_ad_container=findViewById(R.id.native_ad_call_to_action1);

        // Both dates are recomputed on every launch into shared Tap_Constant fields. Say a reward
        // on day D saved D+1. On day D+1 tomorrowDate becomes D+2, so the click check no longer
        // matches and the video is offered again.
        Tap_Constant.todayDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        // Calendar.add rolls past the end of a month or year, so the next day is always a valid
        // date.
        Tap_Constant.tomorrowDate = new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());

        ivGif =  findViewById(R.id.ivDone);

        // Plays the animated GIF drawable and falls back to the static loading image if decoding
        // fails.
        Glide.with(Tap_RewardActivity.this).load(R.drawable.gif).asGif().error(R.drawable.video_loading).crossFade().into(ivGif);

        tvWatchvideo =findViewById(R.id.tvVideoListItem);

        btnPoint=findViewById(R.id.btnInstall);


        // The SDK is initialised and the rewarded listener is registered here, before any loadAd
        // call, so no load callback can arrive without a listener.
        MobileAds.initialize(this, "ca-app-pub-3940256099942544~3347511713");
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(new RewardedVideoEventListener());


        tvWatchvideo.setOnClickListener(new VideoClickListener());
        findViewById(R.id.item_touch_helper_previous_elevation).setOnClickListener(new BackButtonListener());

    }

    @Override
    public void onBackPressed() {
        // Starts the interstitial request and then lets the activity finish; the load listener
        // shows the ad when it arrives.
        showAdmobInterstitial();
        super.onBackPressed();
    }

    private void loadRewardedVideoAd() {
        mAd.loadAd(Tap_Constant.rewarded_video, new AdRequest.Builder().build());
    }


    private void updatePoint() {
        // Writes the field point rather than re-reading prefs, so callers must set point first, as
        // onRewarded does. The label then shows the total read back from prefs.
        FirebaseDatabase.getInstance().getReference().child("Point").child(_pref.getDeviceID()).child("point").setValue(point);
        btnPoint.setText(String.valueOf(_pref.getPoint()));
    }

    class VideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A reward taken today saved tomorrow's date: the task opens again from then.
            if (_pref.getDate().equals(Tap_Constant.tomorrowDate)) {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.llHistory),
                        "You have already complete this task today, Try it Tomorrow", Snackbar.LENGTH_LONG)
                        .setAction("OKAY", new SnackbarOkayListener());
                snackbar.show();
                return;
            }

            adDialog = new ProgressDialog(Tap_RewardActivity.this);
            // A non-cancelable dialog cannot be closed with back; only the ad callbacks below
            // dismiss it.
            adDialog.setCancelable(false);
            adDialog.show();
            loadRewardedVideoAd();

        }

        class SnackbarOkayListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }
        }

        class EmptyClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }
        }
    }

    class RewardedVideoEventListener implements RewardedVideoAdListener {
        @Override
        public void onRewarded(RewardItem reward) {
            // For example, a saved total of 100 and a reward amount of 10 give 110, which is saved
            // locally and then pushed to Firebase.
            point = _pref.getPoint() + reward.getAmount();
            _pref.savePoint(point);
            updatePoint();
            _pref.setAdreward(_pref.getAdreward() + 1);
            // Saving tomorrow's date rather than today's is what the click check compares against.
            _pref.setDate(Tap_Constant.tomorrowDate);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // No ad to wait for: the waiting dialog goes.
            adDialog.dismiss();
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if (mAd.isLoaded()) {
                // The dialog is closed before the ad is shown so that it does not sit over the
                // video.
                if (adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                mAd.show();
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

    }

    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

}

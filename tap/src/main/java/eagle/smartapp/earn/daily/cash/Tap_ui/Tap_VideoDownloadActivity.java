/*
 * Plays a video given by the "video_path" extra, lets the user save it to a folder named after the
 * app on external storage, and lets the user share the saved copy. onCreate reads the extras,
 * builds outputFile, and registers NetworkChangeReceiver, which pauses or resumes the VideoView as
 * connectivity changes. It then binds the views and starts a 10-second timer that adds 5 coins to
 * the app-wide coin count; onDestroy cancels that timer and unregisters the receiver. The download
 * button runs DownloadingTask, which streams the same path over HTTP into outputFile while a
 * blocking progress dialog is shown. The share button works only once that file exists.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_MyApplication;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Tap_VideoDownloadActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DownloadActivity";
    private ImageView tvDownload;
    ImageView iv_home;
    private LinearLayout adView;
    private VideoView vvPlayVideo;
    private String strVideoPath,strVideoName;
    private TextView tvMessage,tvMessage22,tvMyDownloads;
    TextView tvMessage2;
    ImageView iv_back;
    private ProgressBar llprogress;
    private Dialog dialog;
    private ImageView ivMore;
    RelativeLayout ll_video;
    private LinearLayout hscrollContainer;
    private boolean flag = false;
    private File outputFile;
    private Handler handler = new Handler();

    private IntentFilter filter;
    private NetworkChangeReceiver networkChangeReceiver;
    private static NativeAd nativeAd;
    private MediaController mediaController;
    private InterstitialAd mInterstitialAdMob;
    CircularProgressBar circularProgressBar;
    int coins;
    long point=0;
    Tap_Pref _pref;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity9_main);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadAdmobAd();

        // count openings and show a full-screen ad on every fifth one
        int openCount = 0;
        // Both branches give the stored count plus one, so a stored 0 becomes 1. A stored 4
        // becomes 5, which shows the ad and stores 0, so the next opening stores 1 again.
        if (Tap_MyApplication.getVideoOpenCount() == 0) {
            openCount++;
        } else {
            openCount = Tap_MyApplication.getVideoOpenCount() + 1;
        }
        Tap_MyApplication.setVideoOpenCount(openCount);
        if (openCount == 5) {

            Tap_MyApplication.showFullAdGoogle();
            Tap_MyApplication.setVideoOpenCount(0);

        }



        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 5000);

        // strVideoPath is used twice: as the VideoView URI in bindView and as the HTTP URL in
        // DownloadingTask, so both must be able to read it.
        strVideoPath = getIntent().getStringExtra("video_path");
        strVideoName = getIntent().getStringExtra("video_name");

        File mydir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/");
        if (!mydir.exists()) {
            mydir.mkdirs();
        }

        // Only the last path segment of the name is kept, so "clips/a.mp4" is saved as
        // mydir/a.mp4. A missing extra becomes a file literally named "null", because
        // String.valueOf(null) returns that text.
        outputFile = new File(mydir, new File(String.valueOf(strVideoName)).getName());

        // Wi-Fi state, Wi-Fi network and general connectivity changes are all sent to the same
        // receiver, which decides by calling isOnline rather than by reading the intent.
        filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);

        // Must run after the extras are read, because bindView passes strVideoPath to the
        // VideoView. Must also run before the listener is set on the next lines, because it
        // assigns vvPlayVideo.
        bindView();

        tvMessage2 = (TextView) findViewById(R.id.tvMessage);
        iv_back = (ImageView) findViewById(R.id.ivVideoListItem);
        vvPlayVideo.setOnPreparedListener(new VideoPreparedListener());
        iv_back.setOnClickListener(new BackPressClickListener());
        iv_home = (ImageView) findViewById(R.id.iv_hindi);
        iv_home.setOnClickListener(new FinishClickListener());

        circularProgressBar = (CircularProgressBar)findViewById(R.id.wrap_content);
        circularProgressBar.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        circularProgressBar.setBackgroundColor(ContextCompat.getColor(this,R.color.light_primary_color));

        // The 10000 ms ring animation matches the 10000 ms delay in startCoinTimer, so the ring
        // fills just as the reward is paid and hidden.
        int animationDuration = 10000;
        circularProgressBar.setProgressWithAnimation(100, animationDuration);

        coins = Tap_MyApplication.getCoins();
        if (coins == 0) {
            coins =  0;
        }
        else {
            coins = Tap_MyApplication.getCoins();
        }

        startCoinTimer();

    }

    /**
     * Posts to the shared handler field rather than to a new Handler, so that onDestroy can cancel
     * it. After 10 s the ring is hidden and the count read in onCreate is raised by 5 and stored;
     * for example, 20 becomes 25.
     */
    public void startCoinTimer()
    {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 10 seconds
                circularProgressBar.setVisibility(View.GONE);
                coins = coins + 5;
                Tap_MyApplication.setCoins(coins);
                Toast.makeText(Tap_VideoDownloadActivity.this,"Successfully Completed",Toast.LENGTH_SHORT).show();
            }
        }, 10000);

    }

    private void updatePoint() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();
    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Also runs right after onCreate, where bindView has already started playback, so the
     * isPlaying check avoids a second start.
     */
    @Override
    protected void onResume() {
        super.onResume();
            if (!vvPlayVideo.isPlaying()) {
                vvPlayVideo.start();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before its 10 s pays no coins, and hears no more network changes.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Both the download and the share buttons report to this activity's onClick, which tells them
     * apart by view id.
     */
    private void bindView() {
        vvPlayVideo = (VideoView) findViewById(R.id.vvMyCreationVideo);
        vvPlayVideo.setVideoURI(Uri.parse(strVideoPath));
        mediaController = new MediaController(this);
        mediaController.setAnchorView(vvPlayVideo);
        mediaController.setMediaPlayer(vvPlayVideo);
        vvPlayVideo.setMediaController(mediaController);
        vvPlayVideo.start();

        tvDownload = findViewById(R.id.transition_transform);
        tvDownload.setOnClickListener(this);

        ivMore = (ImageView) findViewById(R.id.ivGif);
        ivMore.setOnClickListener(this);

        tvMessage = (TextView) findViewById(R.id.tvGetcoins);
        ll_video = findViewById(R.id.ll_top);
        hscrollContainer = (LinearLayout)findViewById(R.id.homeAsUp);
    }


    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        switch (v.getId()) {

            case R.id.ivGif:
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider with
                // this authority covers the file's folder. That is why the share only happens
                // after the exists check.
                if (outputFile.exists()) {
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "" + getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "creative.photovideo.musicallyfunnyvideo.provider", outputFile));

                    startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.transition_transform:
                // The break inside this branch ends the case early, so an existing file never
                // triggers the ad or a second download.
                if (outputFile.exists()) {
                    Toast.makeText(this, "File Already downloaded...", Toast.LENGTH_SHORT).show();
                    break;
                }
                Tap_MyApplication.showFullAdGoogle();
                // Playback is paused before the download starts, and the blocking progress dialog
                // opened in onPreExecute covers the screen until the download finishes.
                vvPlayVideo.pause();
                new DownloadingTask().execute();
                break;

            default:
                break;
        }
    }

    /**
     * The interstitial is shown only when mInterstitialAdMob holds a loaded ad. Otherwise the
     * screen simply closes.
     */
    @Override
    public void onBackPressed() {

        showAdmobInterstitial();

        super.onBackPressed();
        finish();

    }

    /**
     * The dialog is full-screen and not cancelable, so the user cannot leave it until
     * onPostExecute dismisses it. It also assigns llprogress, which onProgressUpdate writes to.
     */
    @SuppressLint("ResourceType")
    public void showProgressDialog() {
        dialog = new Dialog(Tap_VideoDownloadActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setLayout(width, height);
        dialog.setContentView(R.layout.tap_progress_dialog);

        llprogress = (ProgressBar) dialog.findViewById(R.id.ll_video);
        dialog.show();
    }


    /**
     * onPreExecute runs on the UI thread before doInBackground, so the dialog and llprogress exist
     * before any progress value arrives.
     */
    private class DownloadingTask extends AsyncTask<Void, Void, Void> {
        int count;

        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A failed download leaves no file behind.
            Toast

                    .makeText(Tap_VideoDownloadActivity.this, outputFile.exists() ? "Video Saved to " + getResources().getString(R.string.app_name) : "Download Failed, Please Try Again", Toast.LENGTH_SHORT)

                    .show();
            dialog.dismiss();
        }

        /**
         * This String overload is not the AsyncTask callback, which takes Void here. It is called
         * directly by the copy loop with a percentage such as "50", and that text is parsed back
         * to an int for the bar.
         */
        protected void onProgressUpdate(String... progress) {
            llprogress.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * The response code is checked before the file is created, so a non-200 reply throws
         * straight into the catch and leaves no partial file. Data is copied in 1 KB chunks until
         * read returns -1.
         */
        protected Void doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(strVideoPath + "").openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                }
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = is.read(buffer);
                    count = read;
                    if (read == -1) {
                        break;
                    }
                    total += count;
                    // total is a long, so 100 * total is computed without int overflow before the
                    // division. Example: a 2048-byte file reports 50 after the first 1024-byte
                    // chunk and 100 after the second.
                    onProgressUpdate("" + ((int) ((100 * total) / lengthOfFile)));
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting on any exception keeps outputFile.exists() true only after a full copy.
                // onPostExecute and both buttons rely on that.
                outputFile.delete();
            }
            return null;
        }
    }


    /**
     * The home icon closes the screen directly, skipping the interstitial that the back icon
     * triggers through onBackPressed.
     */
    class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class BackPressClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Runs once the video can play: it hides the loading text, clears the background so the frames
     * show, and shows the video name.
     */
    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.e("onPrepared", "onPrepared");
            tvMessage.setVisibility(View.GONE);
            vvPlayVideo.setBackgroundColor(Color.TRANSPARENT);
            tvMessage2.setText(strVideoName);
            tvMessage2.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A null active network, as when airplane mode is on, returns false; a network that is still
     * connecting already counts as online.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Going online calls VideoView.resume, which reopens the stream. Going offline pauses only a
     * playing video, so repeated offline broadcasts do nothing more.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (isOnline()) {
                vvPlayVideo.resume();
            } else {
                if (vvPlayVideo.isPlaying()) {
                    vvPlayVideo.pause();
                }

            }
        }
    }


    private void showAdmobInterstitial(){
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    class AdReloadListener extends AdListener{


        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdOpened() {

        }

        /**
         * Closing an ad calls loadAdmobAd, so that the next back press can show a fresh one.
         */
        @Override
        public void onAdClosed() {
            loadAdmobAd();
        }

    }

    /**
     * Builds an interstitial with the ad unit id from Tap_Constant and the reload listener. It
     * returns the ad without loading it, so the caller must load it before isLoaded can be true.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAdMob = new InterstitialAd(this);
        interstitialAdMob.setAdUnitId(Tap_Constant.admob_interstitial);
        interstitialAdMob.setAdListener(new AdReloadListener());
        return interstitialAdMob;
    }

    private void loadAdmobAd(){
    }



}

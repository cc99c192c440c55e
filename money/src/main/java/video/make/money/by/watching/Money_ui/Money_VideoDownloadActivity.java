/*
 * Plays the video at the "video_path" extra full-screen and, 10 s after the screen opens, hides
 * the circular ring and adds 10 coins to the balance held by Money_MyApplication. The same path
 * can be downloaded over HTTP into a folder named after the app_name string on external storage. A
 * background task copies the bytes while a blocking dialog shows progress. Once that file exists
 * it can be shared through the system chooser. A receiver registered in onCreate and removed in
 * onDestroy pauses or resumes playback as connectivity changes, and every fifth opening shows a
 * full-screen ad.
 */
package video.make.money.by.watching.Money_ui;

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
import com.google.firebase.database.FirebaseDatabase;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import video.make.money.by.watching.Money_MyApplication;
import video.make.money.by.watching.Money_utils.Tap_Constant;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_VideoDownloadActivity extends AppCompatActivity implements View.OnClickListener {

    private String strVideoPath;
    private String strVideoName;
    private VideoView vvPlayVideo;
    private MediaController mediaController;
    private static final String TAG = "DownloadActivity";
    private ImageView tvDownload;
    private TextView tvMyDownloads;
    private ImageView ivMore;
    /**
     * Target of both download and share; whether this file exists decides if the download button
     * fetches or only reports, and if sharing is offered.
     */
    private File outputFile;
    private TextView tvMessage;
    Tap_Pref _pref;
    /**
     * Assigned only when showProgressDialog inflates the dialog, so progress can be set only after
     * that dialog has been built.
     */
    private  ProgressBar llprogress;
    ImageView  iv_back;
    TextView tvMessage2;
    RelativeLayout ll_video;
     CircularProgressBar circularProgressBar;
    private LinearLayout hscrollContainer;
    private LinearLayout adView;

    private boolean flag = false;
    private NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter filter;
    private Dialog dialog;
    private static NativeAd nativeAd;
    private InterstitialAd mInterstitialAdMob;
    /**
     * One handler carries the pending coin award, which lets onDestroy drop it with a single call.
     */
    private Handler handler = new Handler();

    ImageView iv_home;
    int coins;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_fullvideo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        loadAdmobAd();

        // The count lives in Money_MyApplication, so it spans screens. 0 becomes 1 and any other n
        // becomes n+1. At 5 the ad is shown and the count returns to 0, so the ad appears on
        // openings 5, 10, 15 and so on.
        int openCount = Money_MyApplication.getVideoOpenCount();
        if(openCount==0){
            openCount=1;
        }else{
            openCount=Money_MyApplication.getVideoOpenCount()+1;
        }
        Money_MyApplication.setVideoOpenCount(openCount);

        if(openCount==5) {
            Money_MyApplication.showFullAdGoogle();
            Money_MyApplication.setVideoOpenCount(0);
        }

        new Handler().postDelayed(
                new EmptyRunnable(),5000);


        strVideoPath = getIntent().getStringExtra("video_path");
        strVideoName = getIntent().getStringExtra("video_name");


        // Folder at the external storage root named by the app_name string; mkdirs also creates
        // any missing parent folders.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(com.adefruandta.spinningwheel.R.string.app_name) + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only the last path part of the video name is kept, so the file always lands directly in
        // that folder.
        outputFile = new File(file.toString() + "/" + fileNameOf(strVideoName));
        filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);

        // bindView assigns vvPlayVideo and starts playback, so it has to run before the prepared
        // listener is attached to that view.
        bindView();

        tvMessage2 = (TextView)findViewById(R.id.tvMessage2);

        iv_back=findViewById(R.id.iv_back);

        vvPlayVideo.setOnPreparedListener(new VideoPreparedListener());

        iv_back.setOnClickListener(new BackClickListener());

        iv_home = (ImageView) findViewById(R.id.iv_home);
        iv_home.setOnClickListener(new CloseClickListener());


        circularProgressBar=findViewById(R.id.yourCircularProgressbar);
        circularProgressBar.setColor( ContextCompat.getColor( this, R.color.colorPrimary));
        circularProgressBar.setBackgroundColor( ContextCompat.getColor( this, R.color.light_primary_color));
        // Fills the ring to 100 over 10000 ms, the same span as the coin timer, so the ring is
        // full when the timer hides it.
        circularProgressBar.setProgressWithAnimation( 100, 10000);

        // Balance read once here; the timer later stores this value plus 10 rather than reading it
        // again.
        coins = Money_MyApplication.getCoins();
        if(coins==0){
            coins =0;
        }else{
            coins = Money_MyApplication.getCoins();
        }


         startCoinTimer();


    }

    /**
     * Returns the last element of a path, e.g. "clips/a.mp4" gives "a.mp4"; null stays null.
     */
    private static String fileNameOf(String name) {
        return name == null ? null : new File(name).getName();
    }

    long point = 0;
    /**
     * Schedules one award 10000 ms later on the main thread. It hides the ring, stores coins + 10
     * (e.g. 120 becomes 130) and shows a toast. Each call schedules another award.
     */
    public void startCoinTimer(){
         handler.postDelayed(new Runnable() {
             public void run() {
                 circularProgressBar.setVisibility(View.GONE);

                 coins = coins + 10;
                 Money_MyApplication.setCoins(coins);

                 Toast.makeText(Money_VideoDownloadActivity.this,"Successfully Completed",Toast.LENGTH_SHORT).show();
             } }, 10000);

     }

     private void updatePoint() {


         FirebaseDatabase.getInstance().getReference();


     }

     @Override
     protected void onPause() {
         super.onPause();
     }

     /**
      * Restarts playback whenever the screen comes back, e.g. after the share chooser, unless the
      * video is already playing.
      */
     @Override
     protected void onResume() {
         super.onResume();
         if(!vvPlayVideo.isPlaying()) {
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
     * The VideoView plays the same path that the download task later opens as a URL. The view and
     * listeners it finds here are used by onClick, the prepared listener and the download task.
     */
    private void bindView() {
        vvPlayVideo = findViewById(R.id.vvPlayVideo);
        vvPlayVideo.setVideoURI(Uri.parse(strVideoPath));
        mediaController = new MediaController(this);
        mediaController.setAnchorView(vvPlayVideo);
        mediaController.setMediaPlayer(vvPlayVideo);
        vvPlayVideo.setMediaController(mediaController);
        vvPlayVideo.start();

        tvDownload = findViewById(R.id.tvDownload);
        tvDownload.setOnClickListener(this);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        tvMessage = findViewById(R.id.tvMessage);


        ll_video = (RelativeLayout)findViewById(R.id.ll_video);


        hscrollContainer = (LinearLayout) findViewById(R.id.hscrollContainer);

    }

    /**
     * Both buttons key off outputFile.exists(). Download runs only while the file is absent, and
     * sharing only once it is present. The ad and pause come before the task, so the video stops
     * while the dialog covers the screen.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        switch (v.getId()) {
            case R.id.tvDownload:
                if (outputFile.exists()) {
                    Toast.makeText(this, "File Already downloaded...", Toast.LENGTH_SHORT).show();

                } else {
                    Money_MyApplication.showFullAdGoogle();
                    vvPlayVideo.pause();
                    new DownloadingTask().execute();

                }
                break;

            case R.id.ivMore:
                if (outputFile.exists()) {
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "" + getResources().getString(com.adefruandta.spinningwheel.R.string.app_name));
                    // FileProvider turns the file into a content URI the receiving app can read;
                    // the authority string must match a provider declared for this app.
                    Uri videoURI = FileProvider.getUriForFile(this, "creative.photovideo.musicallyfunnyvideo.provider", outputFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                    startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        showAdmobInterstitial();
        super.onBackPressed();
         finish();
    }


    /**
     * Runs the copy off the main thread. onPreExecute shows the blocking dialog, doInBackground
     * streams the URL into outputFile, and onPostExecute reports by checking whether the file
     * still exists before dismissing the dialog.
     */
    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();


        }

        @SuppressLint("WrongConstant")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A failed download leaves no file behind.
            Toast.makeText(Money_VideoDownloadActivity.this, outputFile.exists() ? "Video Saved to " + getResources().getString(com.adefruandta.spinningwheel.R.string.app_name) : "Download Failed, Please Try Again", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

        protected void onProgressUpdate(String... progress) {
            llprogress.setProgress(Integer.parseInt(progress[0]));
        }

        protected Void doInBackground(Void... params) {
            try {
                URL url = new URL("" + strVideoPath);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // The length comes from the response header. Percent is 100 * total / length in
                // long arithmetic, e.g. 51200 of 204800 bytes gives 25, with no int overflow on
                // large files.
                int lengthOfFile = connection.getContentLength();
                // A non-200 reply is thrown into the catch below, so nothing is written and no
                // file is left.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                // FileOutputStream truncates an existing file, so a fresh copy always starts from
                // empty.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(outputFile.getPath());
                InputStream is = connection.getInputStream();
                // Reads in 1 KB chunks until read returns -1 at end of stream; each chunk is
                // counted before it is written.
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int count = is.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    // called directly from the worker thread, not through publishProgress
                    onProgressUpdate("" + ((int) ((100 * total) / lengthOfFile)));
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                outputFile.delete();
            }
            return null;
        }

    }

    /**
     * Builds a translucent, untitled, non-cancelable dialog sized to the full display so nothing
     * behind it can be tapped. It also assigns llprogress, which progress updates need.
     */
    @SuppressLint("ResourceType")
    public void showProgressDialog() {
        dialog = new Dialog(Money_VideoDownloadActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        dialog.getWindow().setLayout(width, height);
        dialog.setContentView(R.layout.tap_progress_dialog);


        llprogress =  dialog.findViewById(R.id.llprogress);
        dialog.show();
    }

    /**
     * Fires for any of the three actions registered in onCreate. Online resumes the video; offline
     * pauses it only if it is playing.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        //receive Broadcast
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnline()) {
                vvPlayVideo.resume();
            } else {
                if (vvPlayVideo.isPlaying()) {
                    vvPlayVideo.pause();
                }
            }
        }
    }

    /**
     * True when an active network exists and is connected or connecting; false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }



    private void loadAdmobAd() {
    }

    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAdMob = new InterstitialAd(Money_VideoDownloadActivity.this);
        interstitialAdMob.setAdUnitId(Tap_Constant.admob_interstitial);
        interstitialAdMob.setAdListener(new AdReloadListener());
        return interstitialAdMob;
    }



    class AdReloadListener extends AdListener {
        AdReloadListener() {
        }

        public void onAdLoaded() {

        }

        public void onAdOpened() {

        }

        public void onAdClosed() {
            loadAdmobAd();
        }
    }

    private void showAdmobInterstitial() {

        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }


    /**
     * Sends the on-screen back icon through onBackPressed, so it gets the same ad check as the
     * system back key, while the home icon finishes directly.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener(){}
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class CloseClickListener implements View.OnClickListener {
        CloseClickListener(){}
        public void onClick(View v) {
            finish();
        }
    }

    class EmptyRunnable implements Runnable {
        EmptyRunnable() {
        }

        public void run() {
        }
    }

    /**
     * Runs once the media is ready. It hides the loading message, clears the view's background and
     * shows the video name in the second text view.
     */
    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        VideoPreparedListener(){}
        @SuppressLint("WrongConstant")
        public void onPrepared(MediaPlayer mp)
        {
            Log.e("onPrepared","onPrepared");
            tvMessage.setVisibility(View.GONE);
            vvPlayVideo.setBackgroundColor(Color.TRANSPARENT);
            tvMessage2.setText(strVideoName);
            tvMessage2.setVisibility(View.VISIBLE);
        }
    }
}

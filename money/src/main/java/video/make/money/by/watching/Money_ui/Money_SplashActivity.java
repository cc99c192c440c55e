/*
 * Shows a full-screen splash layout, then after 5000 ms opens Money_MainActivity and finishes
 * itself, so Back from the main screen does not return here. SplashAdListener holds a second
 * route: after a failed ad load it waits 3000 ms and goes to the main screen the same way, and it
 * finishes the splash when an ad is closed.
 */
package video.make.money.by.watching.Money_ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Money_SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_splash);

        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The Handler binds to the main thread's looper, so HomeScreen runs on the UI thread 5000
        // ms after onCreate.
        new Handler().postDelayed(new SplashHomeRunnable(), 5000);
    }

    private void HomeScreen() {
        startActivity(new Intent(this, Money_MainActivity.class));
        // Finishing removes the splash from the back stack; HomeScreenWithoutFinish skips this
        // step and leaves it there.
        finish();
    }

    private void HomeScreenWithoutFinish() {
        startActivity(new Intent(this, Money_MainActivity.class));
    }

    class SplashAdListener extends AdListener {
        public void onAdFailedToLoad(int errorCode) {
            new Handler().postDelayed(new SplashRetryRunnable(), 3000);
        }

        public void onAdOpened() {
            super.onAdOpened();
        }

        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        public void onAdClosed() {
            finish();
        }

        class SplashRetryRunnable implements Runnable {
            public void run() {
                HomeScreen();
            }
        }
    }

    class SplashHomeRunnable implements Runnable {
        public void run() {
            HomeScreen();
        }
    }

}

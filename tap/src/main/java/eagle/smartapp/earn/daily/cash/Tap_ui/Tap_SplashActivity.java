/*
 * Shows a full-screen splash layout for five seconds, then opens Tap_MainActivity and closes
 * itself. SplashAdListener uses the same hand-off: it finishes on ad close and retries the move to
 * the main screen three seconds after a failed load.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Tap_SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_fullvideo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The 5000 ms delay runs on the main thread's Handler, so HomeScreen starts the next
        // activity from the UI thread.
        new Handler().postDelayed(new DelayedHomeRunnable(), 5000);
    }


    private void HomeScreen() {
        startActivity(new Intent(this, Tap_MainActivity.class));
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    private void HomeScreenWithoutFinish() {
        startActivity(new Intent(this, Tap_MainActivity.class));
    }

    class DelayedHomeRunnable implements Runnable {
        @Override
        public void run() {
            HomeScreen();
        }
    }

    class SplashAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            finish();

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // After a failed ad load, waits 3000 ms and then goes to the main screen through the
            // same finishing path.
            new Handler().postDelayed(new DelayedRetryHomeRunnable(), 3000);

        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();

        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        class DelayedRetryHomeRunnable implements Runnable {
            @Override
            public void run() {
                HomeScreen();
            }
        }

    }
}

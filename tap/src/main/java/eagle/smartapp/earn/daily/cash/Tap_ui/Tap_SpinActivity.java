/*
 * Offers one spin of a prize wheel per calendar day and adds the value it lands on to the user's
 * points. The last spin date is loaded from prefs on create and compared with today's date when
 * the spin view is tapped. A match shows a snackbar; otherwise the wheel turns, and when it stops
 * the landed item is parsed as a number and added to the saved total. The new total goes to prefs,
 * to the Firebase "Point" node under the device ID, and to the on-screen label, and today becomes
 * the last spin date.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Tap_SpinActivity extends AppCompatActivity {
    SpinningWheelView wheelView;

    String mLastCheckInDate = "";
    String currentDate;
    TextView llSpin;

    long mPoint = 0;
    TextView tvPoint;

    private LinearLayout llMainCheck;

    Tap_Pref _pref;

    InterstitialAd mInterstitialAd;
    public void showAdmobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Tap_Constant.admob_interstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new InterstitialNoOpListener());
    }

    class InterstitialNoOpListener extends AdListener {
        @Override
        public void onAdLoaded() {
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_tap_dashboard);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();
        onclick();

    }


    private void initialize() {

        _pref = new Tap_Pref(this);
        mLastCheckInDate = _pref.getLastCheckinDateSpin();
        llMainCheck = findViewById(R.id.llMain);
        wheelView =  findViewById(R.id.vvPlayVideo);

        llSpin =  findViewById(R.id.llPaytmSubmit);

        // Every entry in this array must parse as a long, since onStopRotation passes the landed
        // item to Long.parseLong.
        wheelView.setItems(R.array.array_string_active);
        wheelView.setEnabled(false);

        findViewById(R.id.item_touch_helper_previous_elevation).setOnClickListener(new BackClickListener());

        tvPoint =  findViewById(R.id.tvPayment);
    }


    private void onclick() {
        llSpin.setOnClickListener(new SpinClickListener());
    }


    public void spinOncePerDay() {

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());


        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        // currentDate is set here, before the wheel turns, because updatePoint later saves it as
        // the last spin date.
        currentDate = df.format(c.getTime());


        // Dates are compared at day precision, so any second tap on the same calendar day is
        // refused, whatever the time.
        if (mLastCheckInDate.equals(currentDate)) {
            Snackbar snackbar = Snackbar.make(llMainCheck,
                    "You have already check in for today, Please try in tomorrow", Snackbar.LENGTH_LONG)
                    .setAction("OK", new SnackbarActionNoOpListener());
            snackbar.setActionTextColor(Color.RED);
            View snackbarView = snackbar.getView();
            TextView textView = snackbarView.findViewById(R.id.snackbar_action);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

        } else {
            wheelView.rotate(80, 3000, 50);
            // The rotation listener is attached on every allowed spin, and its stop callback is
            // what awards the points.
            wheelView.setOnRotationListener(new WheelRotationListener());
        }

    }


    class SnackbarActionNoOpListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    private void updatePoint(long add) {
        // For example, a saved total of 200 and a wheel stopping on "50" give 250.
        mPoint = _pref.getPoint() + add;
        _pref.savePoint(mPoint);
        FirebaseDatabase.getInstance().getReference().child("Point").child(_pref.getDeviceID()).child("point").setValue(mPoint);
        Log.d("SpinUpdate",String.valueOf(mPoint));

        // Updating the in-memory date as well as prefs blocks a second spin in the same session
        // without re-reading prefs.
        mLastCheckInDate = currentDate;
        _pref.setLastCheckInDateSpin(currentDate);

        tvPoint.setText(String.valueOf(mPoint));

    }


    class WheelRotationListener implements SpinningWheelView.OnRotationListener<String> {
        @Override
        public void onRotation() {
        }

        @Override
        public void onStopRotation(String item) {
            updatePoint(Long.parseLong(item));
        }
    }

    class SpinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            spinOncePerDay();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }


}

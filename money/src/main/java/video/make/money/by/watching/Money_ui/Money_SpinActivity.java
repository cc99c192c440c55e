/*
 * Gives one spin of a prize wheel per day and adds the winning value to the user's points. A tap
 * on the spin text calls spinOncePerDay. It compares today's date with the last spin date and
 * either shows a snackbar or starts the wheel. When the wheel stops, WheelRotationListener parses
 * the chosen label as a number. updatePoint then adds it to the saved total, writes the total to
 * Firebase under Point/<deviceID>/point, and records today as the last spin date.
 */
package video.make.money.by.watching.Money_ui;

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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import video.make.money.by.watching.Money_utils.Tap_Constant;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_SpinActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    Tap_Pref _pref;
    SpinningWheelView wheelView;
    private LinearLayout llMainCheck;
    TextView llSpin;
    /**
     * Loaded from prefs in initialize and updated in updatePoint, so a second spin in the same
     * session is refused without reloading prefs.
     */
    String mLastCheckInDate = "";
    /**
     * Set by spinOncePerDay and read by updatePoint, so a date exists only after a spin has been
     * started.
     */
    String currentDate;
    TextView tvPoint;
    long mPoint = 0;

    public void showAdmobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Tap_Constant.admob_interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new SpinAdListener());
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden before the layout is inflated, so the screen is laid out without the action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tap_spin);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initialize must come first, because onclick attaches its listener to llSpin, which
        // initialize looks up.
        initialize();
        onclick();
    }

    private void initialize() {
        _pref = new Tap_Pref(this);
        mLastCheckInDate = _pref.getLastCheckinDateSpin();
        llMainCheck = (LinearLayout) findViewById(R.id.llMainCheck);
        wheelView = (SpinningWheelView) findViewById(R.id.wheel);
        llSpin = (TextView) findViewById(R.id.llSpin);

        // Every label in this array must parse as a long, because onStopRotation passes the
        // stopped label to Long.parseLong, which throws NumberFormatException otherwise.
        wheelView.setItems(R.array.array_string_active);
        // Disabled so touching the wheel cannot turn it; only the rotate call in spinOncePerDay
        // moves it.
        wheelView.setEnabled(false);

        findViewById(R.id.ivBack).setOnClickListener(new SpinBackClickListener());
        tvPoint = (TextView) findViewById(R.id.tvPoint);

    }

    private void onclick() {
        llSpin.setOnClickListener(new SpinClickListener());
    }

    // Allows one spin per day; otherwise tells the user to come back tomorrow
    public void spinOncePerDay() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // The check is plain string equality on dd-MMM-yyyy. Once the day changes, the formatted
        // text differs from the stored one and a spin is allowed again.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = df.format(c.getTime());
        if (mLastCheckInDate.equals(currentDate)) {
            Snackbar snackbar = Snackbar.make(llMainCheck, "You have already check in for today, Please try in tomorrow", Snackbar.LENGTH_LONG)
                    .setAction("OK", new SpinSnackbarActionListener());
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            ((TextView) sbView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            wheelView.rotate(80, 3000, 50);
            // The result comes only through onStopRotation, which runs updatePoint with the
            // winning label.
            wheelView.setOnRotationListener(new WheelRotationListener());
        }
    }

    /**
     * Example: saved total 120 and a stop on "25" give 145, which is saved, written to Firebase
     * and shown, and today becomes the last spin date.
     */
    private void updatePoint(long mSpinPoint) {
        mPoint = _pref.getPoint() + mSpinPoint;
        _pref.savePoint(mPoint);
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabase.child("Point").child(_pref.getDeviceID()).child("point").setValue(mPoint);
        Log.d("JaneSpinUpdate", String.valueOf(mPoint));
        // Recording the date in the field as well as in prefs makes the next tap today hit the
        // snackbar branch.
        mLastCheckInDate = currentDate;
        _pref.setLastCheckInDateSpin(currentDate);

        tvPoint.setText(String.valueOf(mPoint));

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onResume() {
        super.onResume();
    }

    class SpinAdListener extends AdListener {
        public void onAdLoaded() {

        }
    }

    class SpinSnackbarActionListener implements View.OnClickListener {
        public void onClick(View view) {
        }
    }

    class SpinClickListener implements View.OnClickListener {
        public void onClick(View view) {
            spinOncePerDay();
        }
    }

    class SpinBackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class WheelRotationListener implements SpinningWheelView.OnRotationListener<String> {
        public void onRotation() {
        }

        /**
         * item is the wheel label under the pointer when rotation ends.
         */
        public void onStopRotation(String item) {
            updatePoint(Long.parseLong(item));
        }
    }
}

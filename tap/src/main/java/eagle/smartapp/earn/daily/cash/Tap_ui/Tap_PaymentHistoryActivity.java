/*
 * Full-screen screen that shows the stored point total and a list backed by
 * Tap_PaymentHistoryAdapter. onCreate does all the setup. The back control and the back key both
 * leave through onBackPressed.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_adapter.Tap_PaymentHistoryAdapter;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

public class Tap_PaymentHistoryActivity extends AppCompatActivity {

    ListView listPayment;
    LinearLayout linearLayoutAdBanner;
    TextView tvPoint;
    Tap_Pref _pref;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_creationplay);
        // The activity's theme must supply a support action bar here, since the result is used
        // without a null check.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.item_touch_helper_previous_elevation).setOnClickListener(new BackClickListener());

        linearLayoutAdBanner = (LinearLayout) findViewById(R.id.line3);

        _pref = new Tap_Pref(this);
        tvPoint = (TextView) findViewById(R.id.tvPayment);
        // The total is read once at creation and is not refreshed while the screen stays open.
        tvPoint.setText(String.valueOf(_pref.getPoint()));

        listPayment = (ListView) findViewById(R.id.listMode);
        // The adapter receives only the activity, so it must find its rows itself.
        Tap_PaymentHistoryAdapter customAdapter = new Tap_PaymentHistoryAdapter(Tap_PaymentHistoryActivity.this);
        listPayment.setAdapter(customAdapter);




    }

    /**
     * Routes the on-screen back control through onBackPressed, so both exits behave the same.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }




    private void loadNative(){
        manager.setListener(new AdsManagerListener());
    }

    class AdsManagerListener implements NativeAdsManager.Listener
    {
        @Override
        public void onAdsLoaded() {

        }

        @Override
        public void onAdError(AdError adError) {

        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

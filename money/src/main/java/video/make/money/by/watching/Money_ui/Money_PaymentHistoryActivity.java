/*
 * Shows the stored point total from Tap_Pref and a list filled by Money_PaymentHistoryAdapter,
 * full screen with the action bar hidden.
 */
package video.make.money.by.watching.Money_ui;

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

import video.make.money.by.watching.Money_adapter.Money_PaymentHistoryAdapter;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_PaymentHistoryActivity extends AppCompatActivity {

    ListView listPayment;
    TextView tvPoint;
    Tap_Pref _pref;
    LinearLayout linearLayoutAdBanner;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_payment_history);
        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that supplies one.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back icon goes through onBackPressed, the same path as the system back key.
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        linearLayoutAdBanner = (LinearLayout) findViewById(R.id.linearLayoutAdBanner);
        _pref = new Tap_Pref(this);
        tvPoint = (TextView) findViewById(R.id.tvPoint);
        // The total is read once here and is not read again anywhere in this class.
        tvPoint.setText(String.valueOf(_pref.getPoint()));

        listPayment = (ListView) findViewById(R.id.listPayment);
        // The adapter receives only the context; the rows it shows come from the adapter itself.
        listPayment.setAdapter(new Money_PaymentHistoryAdapter(this));
    }

    private void loadNative() {
        manager.setListener(new NativeAdsManagerListener());
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class NativeAdsManagerListener implements NativeAdsManager.Listener {

        @Override
        public void onAdsLoaded() {

        }

        @Override
        public void onAdError(AdError adError) {

        }

    }

}

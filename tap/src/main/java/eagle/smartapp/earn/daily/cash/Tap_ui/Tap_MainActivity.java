/*
 * Home screen with a tab pager for four fragments and a column of buttons, each opening one
 * activity. onCreate wires the pager to the tab bar, then adds the buttons to the llScreens layout
 * in the order listed. Last, it starts the asynchronous more-apps fetch, whose result later lands
 * in Tap_MyApplication.AdData.arrAdDataExit1.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_Idea.Tap_IdeaCatActivity;
import eagle.smartapp.earn.daily.cash.Tap_fragment.Tap_Creation_Frag;
import eagle.smartapp.earn.daily.cash.Tap_fragment.Tap_HomeFrag;
import eagle.smartapp.earn.daily.cash.Tap_fragment.Tap_PopularFrag;
import eagle.smartapp.earn.daily.cash.Tap_fragment.Tap_TrendingFrag;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;

/**
 * The screen the splash opens: the four video tabs, and a button for each screen that nothing
 * else opens.
 */
public class Tap_MainActivity extends AppCompatActivity {

    // The interstitial unit the category screen shows.
    public static String interstitialAdUnit = Tap_Constant.admob_interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The tabs take their labels from the adapter's getPageTitle.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        // The buttons appear from top to bottom in this order.
        addScreen("Daily Spin", Tap_SpinActivity.class);
        addScreen("Watch and Earn", Tap_RewardActivity.class);
        addScreen("Offers", Tap_FyberOfferActivity.class);
        addScreen("Wallet", Tap_WalletActivity.class);
        addScreen("Payouts", WalletActivity.class);
        addScreen("Status Ideas", Tap_IdeaCatActivity.class);
        addScreen("Payment History", Tap_PaymentHistoryActivity.class);

        // Returns at once; the response is parsed later on the main thread.
        Tap_MoreApps.getAppInfo();
    }

    /**
     * The class is final so that each click listener keeps the screen that was passed with its own
     * button.
     */
    private void addScreen(String label, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Tap_MainActivity.this, screen));
            }
        });
        ((LinearLayout) findViewById(R.id.llScreens)).addView(button);
    }

    /**
     * FragmentPagerAdapter keeps fragments it has created in the FragmentManager, so getItem runs
     * only for a position that has no fragment yet.
     */
    class TabsAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"Home", "Trending", "Popular", "My Creation"};

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map one-to-one; the default case serves position 3.
            switch (position) {
                case 0:
                    return new Tap_HomeFrag();
                case 1:
                    return new Tap_TrendingFrag();
                case 2:
                    return new Tap_PopularFrag();
                default:
                    return new Tap_Creation_Frag();
            }
        }

        @Override
        public int getCount() {
            // The length of titles sets the tab count, so titles and the cases in getItem must
            // change together.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount limits positions to 0 to 3, which keeps this index inside the array.
            return titles[position];
        }
    }
}

/*
 * The screen the splash leads to. onCreate attaches a four-tab fragment pager to the TabLayout,
 * appends one launch button per screen to llScreens in the order of the addScreen calls, and then
 * starts the more-apps fetch. Each button starts a fresh instance of its activity on every click.
 */
package video.make.money.by.watching.Money_ui;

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

import video.make.money.by.watching.Money_Idea.Money_IdeaCatActivity;
import video.make.money.by.watching.Money_Fragment.Money_Creation_Frag;
import video.make.money.by.watching.Money_Fragment.Money_HomeFrag;
import video.make.money.by.watching.Money_Fragment.Money_PopularFrag;
import video.make.money.by.watching.Money_Fragment.Money_TrendingFrag;
import video.make.money.by.watching.Money_utils.Tap_Constant;

/**
 * The screen the splash opens: the four video tabs, and a button for each screen that nothing
 * else opens.
 */
public class Money_MainActivity extends AppCompatActivity {

    // The interstitial unit the category screen shows.
    public static String interstitialAdUnit = Tap_Constant.admob_interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // TabsAdapter creates each tab's fragment only when the pager first needs it.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        // Buttons appear in the same order as these calls; the launcher test prints them in that
        // order.
        addScreen("Daily Spin", Money_SpinActivity.class);
        addScreen("Watch and Earn", Money_RewardActivity.class);
        addScreen("Offers", Money_FyberOfferActivity.class);
        addScreen("Wallet", Money_WalletActivity.class);
        // "Payouts" opens WalletActivity, the two-row payout form screen, while "Wallet" above
        // opens Money_WalletActivity, a different class.
        addScreen("Payouts", WalletActivity.class);
        addScreen("Status Ideas", Money_IdeaCatActivity.class);
        addScreen("Payment History", Money_PaymentHistoryActivity.class);

        // The more-apps test expects Money_MyApplication.AdData.arrAdDataExit1 to fill with the
        // fetched entries after this screen has started.
        Money_MoreApps.getAppInfo();
    }

    /**
     * screen is final so the click listener can capture it, and each new button goes to the end of
     * llScreens.
     */
    private void addScreen(String label, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Money_MainActivity.this, screen));
            }
        });
        ((LinearLayout) findViewById(R.id.llScreens)).addView(button);
    }

    class TabsAdapter extends FragmentPagerAdapter {
        /**
         * The tab count comes from this array's length, so a title added here without a matching
         * case in getItem falls to the default branch; a fifth title, for example, would get
         * another Money_Creation_Frag.
         */
        private final String[] titles = {"Home", "Trending", "Popular", "My Creation"};

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment is stored under the tag
            // "android:switcher:<pager id>:<position>", which is the tag the launcher test uses to
            // find the Home tab.
            switch (position) {
                case 0:
                    return new Money_HomeFrag();
                case 1:
                    return new Money_TrendingFrag();
                case 2:
                    return new Money_PopularFrag();
                default:
                    return new Money_Creation_Frag();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position always stays below getCount, so it stays inside the four titles.
            return titles[position];
        }
    }
}

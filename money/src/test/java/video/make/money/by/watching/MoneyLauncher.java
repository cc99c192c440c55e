/*
 * Robolectric test that starts the app from a launcher intent with the content under stubs/content
 * being served, then prints what the screens show. It builds the splash, runs its queued
 * main-looper work, then builds the main activity from the intent the splash started. It prints
 * the app name, the tab titles, the button labels, and each row of the Home tab once that list has
 * loaded.
 */
package video.make.money.by.watching;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.make.money.by.watching.Money_ui.Money_MainActivity;
import video.make.money.by.watching.Money_ui.Money_SplashActivity;

/**
 * Starts the Money app as the launcher would, with Robolectric as its host and the content stand-in
 * serving stubs/content, and prints what its screens show. Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyLauncher {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory the test runs in.
        HttpServer host = Hosts.serve(new File("../stubs/content"));
        Money_SplashActivity splash = Robolectric.buildActivity(Money_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("Splash screen: " + splash.getString(R.string.app_name));
        // Runs what the splash queued on the main looper within 5 s of looper time. The next step
        // reads the activity the splash started and gets null if nothing was started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Money_MainActivity main = Robolectric.buildActivity(Money_MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Main screen: " + main.getTitle());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  tab: " + tabs.getTabAt(i).getText());
        }
        LinearLayout buttons = main.findViewById(R.id.llScreens);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("  button: " + ((TextView) buttons.getChildAt(i)).getText());
        }

        // Finds the Home tab by the tag FragmentPagerAdapter gives position 0 of this pager.
        Fragment homeTab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        RecyclerView home = homeTab.getView().findViewById(R.id.rcVideoList);
        // The list gets its adapter only after its data arrives, so rows are read only after that.
        Hosts.waitFor(() -> home.getAdapter() != null);
        System.out.println("Home tab:");
        for (String row : Hosts.rows(home, R.id.tvVideoListItem)) {
            System.out.println("  " + row);
        }
        // Stops the content host so its port is free for the next run.
        host.stop(0);
    }
}

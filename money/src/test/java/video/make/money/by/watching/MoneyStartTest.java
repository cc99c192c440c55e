/*
 * Checks the launch path: the splash screen waits a little over four seconds and then opens the
 * main screen in its place, which shows four tabs and seven shortcut buttons.
 */
package video.make.money.by.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.make.money.by.watching.Money_ui.Money_MainActivity;
import video.make.money.by.watching.Money_ui.Money_SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MoneyStartTest {

    @Test
    public void splashOpensTheMainScreenWithItsTabsAndButtons() {
        Money_SplashActivity splash = Robolectric.buildActivity(Money_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // At 4 s nothing has been started, so the splash delay is longer than 4 s.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // One more second, 5 s in all, starts Money_MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Money_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash sent, as the system would launch it.
        Money_MainActivity main = Robolectric.buildActivity(Money_MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("My Creation", tabs.getTabAt(3).getText());
        LinearLayout buttons = main.findViewById(R.id.llScreens);
        // llScreens holds exactly seven children, and the first is the Daily Spin button.
        assertEquals(7, buttons.getChildCount());
        assertEquals("Daily Spin", ((TextView) buttons.getChildAt(0)).getText());
    }
}

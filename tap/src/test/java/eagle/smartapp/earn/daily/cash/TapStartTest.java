/*
 * Checks the splash delay and the main screen that follows it. Nothing is started after four
 * seconds of looper time. By five seconds the main activity has started and the splash is
 * finishing. The main screen, built from that started intent, has four tabs and seven buttons.
 */
package eagle.smartapp.earn.daily.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_MainActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapStartTest {

    @Test
    public void splashOpensTheMainScreenWithItsTabsAndButtons() {
        Tap_SplashActivity splash = Robolectric.buildActivity(Tap_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Four seconds is short of the delay; peek leaves any intent queued and must find none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second passes the delay; get removes the intent so it can build the main
        // screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Tap_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Tap_MainActivity main = Robolectric.buildActivity(Tap_MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("My Creation", tabs.getTabAt(3).getText());
        LinearLayout buttons = main.findViewById(R.id.llScreens);
        // The button count and the first label fix the order of the llScreens children.
        assertEquals(7, buttons.getChildCount());
        assertEquals("Daily Spin", ((TextView) buttons.getChildAt(0)).getText());
    }
}

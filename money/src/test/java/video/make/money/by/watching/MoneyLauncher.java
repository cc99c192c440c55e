package video.make.money.by.watching;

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

/**
 * Starts the Money app as the launcher would, with Robolectric as its host, and prints what its
 * screens show. Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyLauncher {

    @Test
    public void start() {
        Money_SplashActivity splash = Robolectric.buildActivity(Money_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("Splash screen: " + splash.getString(R.string.app_name));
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
    }
}

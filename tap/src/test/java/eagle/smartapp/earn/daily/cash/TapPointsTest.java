/*
 * Tests the screens that add to or spend the point balance kept by Tap_Pref: the daily spin, the
 * rewarded video, two wallet screens with their payout dialogs, and the payment history. Every
 * test starts from the balance of 100 set in balance(). It drives a screen with clicks and looper
 * time, then checks the stored balance, the balance shown on screen, and the writes logged under
 * the FirebaseDatabase tag. The submit and error helpers fill a dialog's two fields, press its
 * submit view, and read back the error left on a field.
 */
package eagle.smartapp.earn.daily.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_PaymentHistoryActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_RewardActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_SpinActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_WalletActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.WalletActivity;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapPointsTest {
    private Tap_Pref pref;

    @Before
    public void balance() {
        pref = new Tap_Pref(RuntimeEnvironment.getApplication());
        // A known start of 100 lets each gain be found by subtraction; for example, the spin's win
        // is getPoint() - 100.
        pref.savePoint(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the last entry rather than the first because a test may log several writes; it throws
     * if nothing was logged.
     */
    private String lastWrite() {
        List<ShadowLog.LogItem> writes = ShadowLog.getLogsForTag("FirebaseDatabase");
        return writes.get(writes.size() - 1).msg;
    }

    @Test
    public void dailySpinCreditsWhereTheWheelStopsOncePerDay() {
        Tap_SpinActivity spin = Robolectric.buildActivity(Tap_SpinActivity.class).setup().get();
        spin.findViewById(R.id.llPaytmSubmit).performClick();
        // The asserts below need the spin's credit to have landed within these 3200 ms of looper
        // time.
        idle(3200);
        long won = pref.getPoint() - 100;
        // The win must be one of the labels in array_string_active; for example, a stop on a label
        // reading 50 gives won 50 and a balance of 150.
        List<String> items = Arrays.asList(spin.getResources().getStringArray(R.array.array_string_active));
        assertTrue(items.contains(String.valueOf(won)));
        assertEquals(String.valueOf(100 + won), text(spin, R.id.tvPayment));
        assertEquals("Point/" + pref.getDeviceID() + "/point = " + (100 + won), lastWrite());

        // A second spin on the same day must be refused.
        spin.findViewById(R.id.llPaytmSubmit).performClick();
        // A long message stays about three seconds, so it is read well before that.
        idle(1000);
        assertEquals("You have already check in for today, Please try in tomorrow", text(spin, R.id.snackbar_text));
        // A new activity refuses as well, so the once-a-day mark is kept outside the activity
        // instance.
        Tap_SpinActivity again = Robolectric.buildActivity(Tap_SpinActivity.class).setup().get();
        again.findViewById(R.id.llPaytmSubmit).performClick();
        idle(1000);
        assertEquals("You have already check in for today, Please try in tomorrow", text(again, R.id.snackbar_text));
        assertEquals(100 + won, pref.getPoint());
    }

    @Test
    public void watchAndEarnPlaysTheRewardedVideoOncePerDay() {
        Tap_RewardActivity reward = Robolectric.buildActivity(Tap_RewardActivity.class).setup().get();
        // The click shows a waiting dialog that must close within 100 ms and add 10 points.
        reward.findViewById(R.id.tvVideoListItem).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        idle(100);
        assertFalse(waiting.isShowing());
        assertEquals(110, pref.getPoint());
        assertEquals("110", text(reward, R.id.btnInstall));
        assertEquals("Point/" + pref.getDeviceID() + "/point = 110", lastWrite());
        // getAdreward counts the day's rewards; after one, it is 1.
        assertEquals(1, pref.getAdreward());

        reward.findViewById(R.id.tvVideoListItem).performClick();
        idle(100);
        assertEquals("You have already complete this task today, Try it Tomorrow", text(reward, R.id.snackbar_text));
        // assertSame shows that the refused click opened no new waiting dialog.
        assertSame(waiting, ShadowDialog.getLatestDialog());
        assertEquals(110, pref.getPoint());

        // The next day the date saved with the reward is today's.
        pref.setDate(Tap_Constant.todayDate);
        // Allowed again, adding another 10: 110 + 10 = 120.
        reward.findViewById(R.id.tvVideoListItem).performClick();
        idle(100);
        assertEquals(120, pref.getPoint());
    }

    /**
     * The field and button ids differ between the dialogs, so they are passed in; both fields are
     * set before the click.
     */
    private static void submit(Dialog dialog, int email, String emailText, int coins, String coinsText, int submit) {
        ((EditText) dialog.findViewById(email)).setText(emailText);
        ((EditText) dialog.findViewById(coins)).setText(coinsText);
        dialog.findViewById(submit).performClick();
    }

    /**
     * Null when the field has no error.
     */
    private static String error(Dialog dialog, int field) {
        CharSequence error = ((EditText) dialog.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void walletRefusesWhatItsRulesRefuse() {
        // A balance of 40000 makes the refusal for 50000 below depend on the balance, not on the
        // steps.
        pref.savePoint(40000);
        Tap_WalletActivity wallet = Robolectric.buildActivity(Tap_WalletActivity.class).setup().get();
        assertEquals("40000", text(wallet, R.id.tvPayment));

        wallet.findViewById(R.id.llPayPalSubmit).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        // Each row is email, coins and the expected error. Coins must match a fixed step: 14999
        // asks for 15000, 20000 for 25000, 27000 for 30000 and 40000 for 50000. 50000 is a step
        // but is more than the 40000 balance, so it asks for extra coins.
        String[][] paypalRefusals = {
                {"", "15000", "Enter Your Email"}, {"me@mail", "15000", "Enter Your Valid Email"}, {"me@mail.com", "", "Please Enter Coins"},
                {"me@mail.com", "14999", "Enter 15000"}, {"me@mail.com", "20000", "Enter 25000"}, {"me@mail.com", "27000", "Enter 30000"},
                {"me@mail.com", "40000", "Enter 50000"}, {"me@mail.com", "50000", "You need to some extra coins win"}};
        for (String[] refusal : paypalRefusals) {
            submit(paypal, R.id.enterAlwaysCollapsed, refusal[0], R.id.edit_query, refusal[1], R.id.llMyDownloadItemContainer);
            // The error sits on the email field when the message names Email, and on the coins
            // field otherwise.
            int field = refusal[2].contains("Email") ? R.id.enterAlwaysCollapsed : R.id.edit_query;
            assertEquals(refusal[0] + "/" + refusal[1], refusal[2], error(paypal, field));
        }
        // R.id.image is clicked to leave the first dialog before the second one is opened.
        paypal.findViewById(R.id.image).performClick();

        wallet.findViewById(R.id.llPaypal).performClick();
        Dialog paytm = ShadowDialog.getLatestDialog();
        // The second dialog checks a phone number: 12345 is refused and 9876543210 passes. 45000
        // is more than the balance, and 20000 again asks for 25000.
        String[][] paytmRefusals = {
                {"12345", "15000", "Please Enter Valid Phone Number"}, {"9876543210", "", "Please Enter Coins"},
                {"9876543210", "45000", "You need to some extra coins win"}, {"9876543210", "20000", "Enter 25000"}};
        for (String[] refusal : paytmRefusals) {
            submit(paytm, R.id.etPaypalEmail, refusal[0], R.id.edit_query, refusal[1], R.id.llPaytm);
            int field = refusal[2].contains("Phone") ? R.id.etPaypalEmail : R.id.edit_query;
            assertEquals(refusal[0] + "/" + refusal[1], refusal[2], error(paytm, field));
        }
        // At 10000 the balance is below the smallest step, so the refusal comes as a toast, not as
        // a field error.
        pref.savePoint(10000);
        submit(paytm, R.id.etPaypalEmail, "9876543210", R.id.edit_query, "10000", R.id.llPaytm);
        assertEquals("You have to earn 15000 points", ShadowToast.getTextOfLatestToast());

        // With no network, the submit must show an AlertDialog and spend nothing.
        shadowOf(wallet.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        paytm.findViewById(R.id.llPaytm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(10000, pref.getPoint());
        // No FirebaseDatabase entry at all: none of the refused submits wrote anything.
        assertTrue(ShadowLog.getLogsForTag("FirebaseDatabase").isEmpty());
    }

    @Test
    public void walletSendsValidRequestsAndLowersTheBalance() {
        // 70000 covers three payouts: 15000 leaves 55000, 25000 leaves 30000, and 30000 leaves 0.
        pref.savePoint(70000);
        Tap_WalletActivity wallet = Robolectric.buildActivity(Tap_WalletActivity.class).setup().get();
        wallet.findViewById(R.id.llPayPalSubmit).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        submit(paypal, R.id.enterAlwaysCollapsed, "me@mail.com", R.id.edit_query, "15000", R.id.llMyDownloadItemContainer);
        assertEquals("Your Request Successfully Submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(paypal.isShowing());
        assertEquals(55000, pref.getPoint());
        assertEquals("55000", text(wallet, R.id.tvPayment));
        String device = pref.getDeviceID();
        // The request's account type and detail are logged before the balance write.
        assertEquals(Arrays.asList("Request/" + device + "/accountType = paypal", "Request/" + device + "/accountDetail = me@mail.com",
                "Point/" + device + "/point = 55000"), ShadowLog.getLogsForTag("FirebaseDatabase").stream().map(l -> l.msg).toList());

        // An allowed amount below the balance, then one equal to it.
        wallet.findViewById(R.id.llPaypal).performClick();
        Dialog paytm = ShadowDialog.getLatestDialog();
        submit(paytm, R.id.etPaypalEmail, "9876543210", R.id.edit_query, "25000", R.id.llPaytm);
        assertFalse(paytm.isShowing());
        assertEquals(30000, pref.getPoint());
        // Index 4: entries 0 to 2 come from the first payout, 3 is this payout's accountType, and
        // 4 is its detail.
        assertEquals("Request/" + device + "/accountDetail = 9876543210", ShadowLog.getLogsForTag("FirebaseDatabase").get(4).msg);
        wallet.findViewById(R.id.llPaypal).performClick();
        // An amount equal to the balance is allowed and leaves 0.
        submit(ShadowDialog.getLatestDialog(), R.id.etPaypalEmail, "9876543210", R.id.edit_query, "30000", R.id.llPaytm);
        assertEquals(0, pref.getPoint());
        assertEquals("0", text(wallet, R.id.tvPayment));
    }

    @Test
    public void secondWalletChecksItsFieldsAndRatesTheApp() {
        // This wallet's dialogs accept 5 coins and use R.id.pin and R.id.progress_horizontal as
        // their submit views.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.llPayPalSubmit).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        submit(paypal, R.id.enterAlwaysCollapsed, "", R.id.edit_query, "5", R.id.pin);
        assertEquals("Please Enter Email Address", error(paypal, R.id.enterAlwaysCollapsed));
        submit(paypal, R.id.enterAlwaysCollapsed, "me@mail.com", R.id.edit_query, "", R.id.pin);
        assertEquals("Please Enter Collect Coins", error(paypal, R.id.edit_query));
        submit(paypal, R.id.enterAlwaysCollapsed, "me@mail.com", R.id.edit_query, "5", R.id.pin);
        assertFalse(paypal.isShowing());

        wallet.findViewById(R.id.llPaypal).performClick();
        Dialog paytm = ShadowDialog.getLatestDialog();
        // Only empty fields are refused in these cases; a phone number in this field closes the
        // dialog.
        submit(paytm, R.id.etPaypalEmail, "", R.id.edit_query, "5", R.id.progress_horizontal);
        assertEquals("Please Enter Email Address", error(paytm, R.id.etPaypalEmail));
        submit(paytm, R.id.etPaypalEmail, "9876543210", R.id.edit_query, "5", R.id.progress_horizontal);
        assertFalse(paytm.isShowing());

        // R.id.radio must open the app's store page.
        wallet.findViewById(R.id.radio).performClick();
        Intent rate = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.rbgroup.dailypaisa_earning.dailywin"), rate.getData());
        // No second start, so the click starts exactly one activity.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void paymentHistoryListsItsPayoutsAndTheBalance() throws Exception {
        Tap_PaymentHistoryActivity history = Robolectric.buildActivity(Tap_PaymentHistoryActivity.class).setup().get();
        // The shown balance is the 100 from balance().
        assertEquals("100", text(history, R.id.tvPayment));
        ListView list = history.findViewById(R.id.listMode);
        assertEquals(25, list.getAdapter().getCount());
        // Idling lets the list lay out its children before getChildAt(0) is read.
        idle(100);
        assertEquals("User 01", ((TextView) list.getChildAt(0).findViewById(R.id.useLogo)).getText().toString());
        assertEquals("9000000001", ((TextView) list.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertEquals("15200", ((TextView) list.getChildAt(0).findViewById(R.id.tvMessage2)).getText().toString());
        // The row's picture, fitted to its 40 dp view, in place of the 48 px placeholder.
        Hosts.waitFor(() -> {
            // The cast needs every drawable seen here to be a BitmapDrawable, so the width, not
            // the type, marks the loaded picture.
            ImageView picture = list.getChildAt(0).findViewById(R.id.userNumber);
            return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40;
        });

        // The back view must finish the screen.
        history.findViewById(R.id.item_touch_helper_previous_elevation).performClick();
        assertTrue(history.isFinishing());
    }
}

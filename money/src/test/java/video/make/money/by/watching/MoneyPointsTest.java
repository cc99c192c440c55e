/*
 * Robolectric tests for the screens that earn and spend the point balance stored through Tap_Pref:
 * the daily spin, the rewarded video, two wallet screens and the payment history. Each test starts
 * from the 100 points saved in balance(), drives a screen by clicking its views, and advances the
 * main looper with idle so that delayed work runs. Results are read back three ways: from
 * Tap_Pref, from the screen's text views, and from the newest message logged under the
 * FirebaseDatabase tag, which records each remote write as a path = value string. Dialogs and
 * toasts are read through Robolectric's shadows, so each assertion sees the latest one shown.
 */
package video.make.money.by.watching;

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

import video.make.money.by.watching.Money_ui.Money_PaymentHistoryActivity;
import video.make.money.by.watching.Money_ui.Money_RewardActivity;
import video.make.money.by.watching.Money_ui.Money_SpinActivity;
import video.make.money.by.watching.Money_ui.Money_WalletActivity;
import video.make.money.by.watching.Money_ui.WalletActivity;
import video.make.money.by.watching.Money_utils.Tap_Constant;
import video.make.money.by.watching.Money_utils.Tap_Pref;

@RunWith(RobolectricTestRunner.class)
public class MoneyPointsTest {
    /**
     * Built on the test application, so it reads and writes the same stored values the screens
     * use; the asserted balance changes after screen actions depend on this.
     */
    private Tap_Pref pref;

    @Before
    public void balance() {
        // Runs before every test, so each test starts at 100 points unless it saves another
        // balance before building its screen.
        pref = new Tap_Pref(RuntimeEnvironment.getApplication());
        pref.savePoint(100);
    }

    /**
     * Moves the main looper's clock forward by the given time and runs every posted or delayed
     * task that falls due in that span; without it the screens' timers and delayed callbacks never
     * fire in a test.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView, or a subclass such as a button, on that screen; any other
        // view type fails the cast.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives the newest message logged under the FirebaseDatabase tag; with no such message size()
     * - 1 is -1 and get throws IndexOutOfBoundsException.
     */
    private String lastWrite() {
        List<ShadowLog.LogItem> writes = ShadowLog.getLogsForTag("FirebaseDatabase");
        return writes.get(writes.size() - 1).msg;
    }

    /**
     * The amount won is not fixed, so the test derives it from the balance change and only checks
     * that it is one of the wheel's labels.
     */
    @Test
    public void dailySpinCreditsWhereTheWheelStopsOncePerDay() {
        Money_SpinActivity spin = Robolectric.buildActivity(Money_SpinActivity.class).setup().get();
        spin.findViewById(R.id.llSpin).performClick();
        // 3200 ms of looper time lets the wheel's spin and its result handling finish before the
        // balance is read.
        idle(3200);
        // Example: a balance of 150 after the spin gives won = 50, which must then appear as the
        // string "50" among the wheel's items.
        long won = pref.getPoint() - 100;
        List<String> items = Arrays.asList(spin.getResources().getStringArray(R.array.array_string_active));
        assertTrue(items.contains(String.valueOf(won)));
        assertEquals(String.valueOf(100 + won), text(spin, R.id.tvPoint));
        // The device's Point entry receives the new balance, not the amount won.
        assertEquals("Point/" + pref.getDeviceID() + "/point = " + (100 + won), lastWrite());

        // A second spin on the same day is refused with a snackbar message.
        spin.findViewById(R.id.llSpin).performClick();
        // A long message stays about three seconds, so it is read well before that.
        idle(1000);
        assertEquals("You have already check in for today, Please try in tomorrow", text(spin, R.id.snackbar_text));
        // A brand-new activity instance is refused too, so the once-per-day rule lives in stored
        // state rather than in the first activity's fields.
        Money_SpinActivity again = Robolectric.buildActivity(Money_SpinActivity.class).setup().get();
        again.findViewById(R.id.llSpin).performClick();
        idle(1000);
        assertEquals("You have already check in for today, Please try in tomorrow", text(again, R.id.snackbar_text));
        // None of the refused spins changed the balance.
        assertEquals(100 + won, pref.getPoint());
    }

    @Test
    public void watchAndEarnPlaysTheRewardedVideoOncePerDay() {
        Money_RewardActivity reward = Robolectric.buildActivity(Money_RewardActivity.class).setup().get();
        reward.findViewById(R.id.tvWatchvideo).performClick();
        // Taken right after the click: the dialog shown while the reward is prepared, closed again
        // within 100 ms of looper time.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        idle(100);
        assertFalse(waiting.isShowing());
        // One watched video is worth 10 points: 100 + 10 = 110, and the ad reward count goes from
        // 0 to 1.
        assertEquals(110, pref.getPoint());
        assertEquals("110", text(reward, R.id.btnPoint));
        assertEquals("Point/" + pref.getDeviceID() + "/point = 110", lastWrite());
        assertEquals(1, pref.getAdreward());

        reward.findViewById(R.id.tvWatchvideo).performClick();
        idle(100);
        assertEquals("You have already complete this task today, Try it Tomorrow", text(reward, R.id.snackbar_text));
        // Still the same dialog object, so the refused click opened no new waiting dialog.
        assertSame(waiting, ShadowDialog.getLatestDialog());
        assertEquals(110, pref.getPoint());

        // The next day the date saved with the reward is today's.
        pref.setDate(Tap_Constant.todayDate);
        // With the saved date matching, the same screen accepts another video: 110 + 10 = 120.
        reward.findViewById(R.id.tvWatchvideo).performClick();
        idle(100);
        assertEquals(120, pref.getPoint());
    }

    /**
     * Fills the two EditText fields of a withdrawal dialog and clicks its submit view; the ids are
     * passed in because each dialog uses its own field and button ids.
     */
    private static void submit(Dialog dialog, int email, String emailText, int coins, String coinsText, int submit) {
        ((EditText) dialog.findViewById(email)).setText(emailText);
        ((EditText) dialog.findViewById(coins)).setText(coinsText);
        dialog.findViewById(submit).performClick();
    }

    private static String error(Dialog dialog, int field) {
        // Reads the validation error set on the field; it is null when the field has none.
        CharSequence error = ((EditText) dialog.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * With 40000 points, every refused request must leave a field error, a toast or a no-network
     * dialog, and no remote write at all.
     */
    @Test
    public void walletRefusesWhatItsRulesRefuse() {
        pref.savePoint(40000);
        Money_WalletActivity wallet = Robolectric.buildActivity(Money_WalletActivity.class).setup().get();
        assertEquals("40000", text(wallet, R.id.tvPoint));

        wallet.findViewById(R.id.llPaypal).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        // Rows are email, coins and the expected error. Amounts outside 15000, 25000, 30000 and
        // 50000 are answered with a hint for a larger allowed amount, e.g. 20000 gives "Enter
        // 25000" and 40000 gives "Enter 50000". The allowed 50000 is still refused because it
        // exceeds the 40000 balance.
        String[][] paypalRefusals = {
                {"", "15000", "Enter Your Email"}, {"me@mail", "15000", "Enter Your Valid Email"}, {"me@mail.com", "", "Please Enter Coins"},
                {"me@mail.com", "14999", "Enter 15000"}, {"me@mail.com", "20000", "Enter 25000"}, {"me@mail.com", "27000", "Enter 30000"},
                {"me@mail.com", "40000", "Enter 50000"}, {"me@mail.com", "50000", "You need to some extra coins win"}};
        for (String[] refusal : paypalRefusals) {
            submit(paypal, R.id.etPaypalEmail, refusal[0], R.id.edtCoins, refusal[1], R.id.llPayPalSubmit);
            // The message decides the field: messages about the email sit on the email field, all
            // others on the coins field.
            int field = refusal[2].contains("Email") ? R.id.etPaypalEmail : R.id.edtCoins;
            // The email/coins pair is the assertion message, so a failure names the row that
            // broke.
            assertEquals(refusal[0] + "/" + refusal[1], refusal[2], error(paypal, field));
        }
        // Closes the PayPal dialog so the next latest dialog is the Paytm one.
        paypal.findViewById(R.id.imgClose).performClick();

        wallet.findViewById(R.id.llPaytm).performClick();
        Dialog paytm = ShadowDialog.getLatestDialog();
        // A five-digit number is refused as a phone number. 45000 gets the balance message rather
        // than an amount hint, while 20000, which is below the balance, still asks for 25000.
        String[][] paytmRefusals = {
                {"12345", "15000", "Please Enter Valid Phone Number"}, {"9876543210", "", "Please Enter Coins"},
                {"9876543210", "45000", "You need to some extra coins win"}, {"9876543210", "20000", "Enter 25000"}};
        for (String[] refusal : paytmRefusals) {
            submit(paytm, R.id.etPhone, refusal[0], R.id.edtCoins, refusal[1], R.id.llPaytmSubmit);
            int field = refusal[2].contains("Phone") ? R.id.etPhone : R.id.edtCoins;
            assertEquals(refusal[0] + "/" + refusal[1], refusal[2], error(paytm, field));
        }
        // At 10000 points, below the smallest allowed 15000, the refusal is a toast instead of a
        // field error.
        pref.savePoint(10000);
        submit(paytm, R.id.etPhone, "9876543210", R.id.edtCoins, "10000", R.id.llPaytmSubmit);
        assertEquals("You have to earn 15000 points", ShadowToast.getTextOfLatestToast());

        // With no active network the same submit shows an AlertDialog and changes nothing.
        shadowOf(wallet.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        paytm.findViewById(R.id.llPaytmSubmit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(10000, pref.getPoint());
        // Checks the whole test: none of the refusals led to any remote write.
        assertTrue(ShadowLog.getLogsForTag("FirebaseDatabase").isEmpty());
    }

    /**
     * Balances traced: 70000 - 15000 = 55000 through PayPal, then 55000 - 25000 = 30000 and 30000
     * - 30000 = 0 through Paytm.
     */
    @Test
    public void walletSendsValidRequestsAndLowersTheBalance() {
        pref.savePoint(70000);
        Money_WalletActivity wallet = Robolectric.buildActivity(Money_WalletActivity.class).setup().get();
        wallet.findViewById(R.id.llPaypal).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        submit(paypal, R.id.etPaypalEmail, "me@mail.com", R.id.edtCoins, "15000", R.id.llPayPalSubmit);
        assertEquals("Your Request Successfully Submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(paypal.isShowing());
        assertEquals(55000, pref.getPoint());
        assertEquals("55000", text(wallet, R.id.tvPoint));
        String device = pref.getDeviceID();
        // A successful request writes the account type, then the account detail, then the new
        // balance, in that order.
        assertEquals(Arrays.asList("Request/" + device + "/accountType = paypal", "Request/" + device + "/accountDetail = me@mail.com",
                "Point/" + device + "/point = 55000"), ShadowLog.getLogsForTag("FirebaseDatabase").stream().map(l -> l.msg).toList());

        // An allowed amount below the balance, then one equal to it.
        wallet.findViewById(R.id.llPaytm).performClick();
        Dialog paytm = ShadowDialog.getLatestDialog();
        submit(paytm, R.id.etPhone, "9876543210", R.id.edtCoins, "25000", R.id.llPaytmSubmit);
        assertFalse(paytm.isShowing());
        assertEquals(30000, pref.getPoint());
        // Entries 0 to 2 are the PayPal writes, so index 4 is the account detail of the Paytm
        // request.
        assertEquals("Request/" + device + "/accountDetail = 9876543210", ShadowLog.getLogsForTag("FirebaseDatabase").get(4).msg);
        wallet.findViewById(R.id.llPaytm).performClick();
        // The latest dialog is fetched again because the previous one closed on success; spending
        // the whole balance is allowed.
        submit(ShadowDialog.getLatestDialog(), R.id.etPhone, "9876543210", R.id.edtCoins, "30000", R.id.llPaytmSubmit);
        assertEquals(0, pref.getPoint());
        assertEquals("0", text(wallet, R.id.tvPoint));
    }

    @Test
    public void secondWalletChecksItsFieldsAndRatesTheApp() {
        // This wallet screen uses its own submit ids and messages; in the cases tested it refuses
        // only empty fields and accepts 5 coins.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.llPaypal).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        submit(paypal, R.id.etPaypalEmail, "", R.id.edtCoins, "5", R.id.pp_submit);
        assertEquals("Please Enter Email Address", error(paypal, R.id.etPaypalEmail));
        submit(paypal, R.id.etPaypalEmail, "me@mail.com", R.id.edtCoins, "", R.id.pp_submit);
        assertEquals("Please Enter Collect Coins", error(paypal, R.id.edtCoins));
        submit(paypal, R.id.etPaypalEmail, "me@mail.com", R.id.edtCoins, "5", R.id.pp_submit);
        assertFalse(paypal.isShowing());

        wallet.findViewById(R.id.llPaytm).performClick();
        Dialog paytm = ShadowDialog.getLatestDialog();
        submit(paytm, R.id.etPhone, "", R.id.edtCoins, "5", R.id.pt_submit);
        // The empty phone field reports the same text as the PayPal dialog's empty email.
        assertEquals("Please Enter Email Address", error(paytm, R.id.etPhone));
        submit(paytm, R.id.etPhone, "9876543210", R.id.edtCoins, "5", R.id.pt_submit);
        assertFalse(paytm.isShowing());

        wallet.findViewById(R.id.rate_us).performClick();
        // Rating opens a store page with ACTION_VIEW on a market URI, and exactly one activity is
        // started.
        Intent rate = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.rbgroup.dailypaisa_earning.dailywin"), rate.getData());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // A device with no app store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an activity fail when nothing can handle the
        // intent, so the screen falls back to a toast.
        wallet.findViewById(R.id.rate_us).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentHistoryListsItsPayoutsAndTheBalance() throws Exception {
        Money_PaymentHistoryActivity history = Robolectric.buildActivity(Money_PaymentHistoryActivity.class).setup().get();
        assertEquals("100", text(history, R.id.tvPoint));
        ListView list = history.findViewById(R.id.listPayment);
        // The list holds 25 payouts whether or not the network is reachable, and the header shows
        // the 100 points from balance().
        assertEquals(25, list.getAdapter().getCount());
        // 100 ms of looper time lets the list lay out its rows before their child views are read.
        idle(100);
        assertEquals("Sample User 1", ((TextView) list.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertEquals("5550100001", ((TextView) list.getChildAt(0).findViewById(R.id.userNumber)).getText().toString());
        assertEquals("15200", ((TextView) list.getChildAt(0).findViewById(R.id.tvPayment)).getText().toString());
        // The row's picture, fitted to its 40 dp view, in place of the 48 px placeholder.
        Hosts.waitFor(() -> {
            ImageView picture = list.getChildAt(0).findViewById(R.id.userProfile);
            // The width is in pixels; at Robolectric's default density 40 dp is 40 px.
            return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40;
        });

        history.findViewById(R.id.ivBack).performClick();
        // The back view finishes the screen.
        assertTrue(history.isFinishing());
    }
}

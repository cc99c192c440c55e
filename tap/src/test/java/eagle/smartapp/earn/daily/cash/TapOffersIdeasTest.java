/*
 * Tests the offers screen, the idea category, grid and full-image screens, and the main screen's
 * more-apps list against a local HTTP host. Each test writes the host's files into a fresh
 * temporary folder. Hosts.put files a URL under that folder by its host and path, so a test writes
 * only the bodies its screen should get, and leaving a URL unwritten is how a test reaches a
 * failure path. Activities are built with Robolectric and the main looper is advanced so
 * background work can finish. Results are read from views, started intents, toasts, dialogs,
 * Tap_Pref and the FirebaseDatabase log.
 */
package eagle.smartapp.earn.daily.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;
import com.sun.net.httpserver.HttpServer;

import eagle.smartapp.earn.daily.cash.Tap_Idea.Tap_IdeaCatActivity;
import eagle.smartapp.earn.daily.cash.Tap_Idea.Tap_IdeaFullImageActivity;
import eagle.smartapp.earn.daily.cash.Tap_Idea.Tap_IdeaGridActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_FyberOfferActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_MainActivity;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapOffersIdeasTest {
    /**
     * The offers list request; the body written under this URL is the JSON that the offers screen
     * turns into grid cells.
     */
    private static final String OFFERS = "http://playapi.example/Google_Play_API/smart_first.php";

    /**
     * A new folder for each test, so files written by one test never reach another; the host
     * serves from its root.
     */
    @Rule
    public TemporaryFolder content = new TemporaryFolder();
    private HttpServer host;
    /**
     * One JPEG's bytes, reused as every picture body the tests serve.
     */
    private byte[] image;

    @Before
    public void startHost() throws Exception {
        host = Hosts.serve(content.getRoot());
        image = Files.readAllBytes(new File("../stubs/content/media.example/frame/images/clip1.jpg").toPath());
    }

    @After
    public void stopHost() {
        // Every test's host is started with the same http.proxyPort value, so it is stopped here
        // before the next test starts its own; 0 means no wait for exchanges still open.
        host.stop(0);
    }

    /**
     * Moves the main looper's clock on by 100 ms, running whatever falls due in that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void offersShowTheirCellsAndAnInstallCreditsTheBalance() throws Exception {
        // Builds a body of the form {"api":[...]} with six entries; entry i has picture o<i>.jpg,
        // name "Offer i" and a path ending in i, and each picture is served from the same JPEG.
        StringBuilder offers = new StringBuilder("{\"api\":[");
        for (int i = 1; i <= 6; i++) {
            offers.append(i > 1 ? "," : "").append("{\"image\":\"http://playapi.example/o").append(i)
                    .append(".jpg\",\"name\":\"Offer ").append(i).append("\",\"path\":\"http://offers.example/").append(i).append("\"}");
            Hosts.put(content.getRoot(), "http://playapi.example/o" + i + ".jpg", image);
        }
        Hosts.put(content.getRoot(), OFFERS, offers.append("]}").toString());
        Tap_Pref pref = new Tap_Pref(RuntimeEnvironment.getApplication());
        // Starting at 500 lets the 100-point install credit be checked as a balance of 600.
        pref.savePoint(500);
        Tap_FyberOfferActivity screen = Robolectric.buildActivity(Tap_FyberOfferActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gone);
        // The grid's adapter is set only after the offers list arrives from the host.
        Hosts.waitFor(() -> grid.getAdapter() != null);

        // Six offers: a banner cell after the first four.
        assertEquals(7, grid.getAdapter().getCount());
        // Position 6 holds the sixth offer because the banner shifts the later offers: positions 0
        // to 3 are offers 1 to 4, position 4 is the banner, and positions 5 and 6 are offers 5 and
        // 6.
        assertEquals("Offer 6", ((TextView) Hosts.cell(grid, 6).findViewById(R.id.txtFreeApp)).getText().toString());
        // A banner cell is recognised by containing R.id.line3.
        assertNotNull(Hosts.cell(grid, 4).findViewById(R.id.line3));
        assertEquals("Offer 1", ((TextView) Hosts.cell(grid, 0).findViewById(R.id.txtFreeApp)).getText().toString());
        // Hosts.cell scrolls back to position 0 before the view is read; the wait then holds until
        // the cell shows a bitmap 32 px wide.
        ImageView cellImage = Hosts.cell(grid, 0).findViewById(R.id.imgdown);
        Hosts.waitFor(() -> cellImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cellImage.getDrawable()).getBitmap().getWidth() == 32);

        // Clicking position 5 must open the dialog for offer 5, which shows that clicks map past
        // the banner.
        grid.performItemClick(Hosts.cell(grid, 5), 5, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Offer 5", ((TextView) dialog.findViewById(R.id.time)).getText().toString());
        ImageView offerImage = dialog.findViewById(R.id.textinput_error);
        Hosts.waitFor(() -> offerImage.getDrawable() instanceof BitmapDrawable);

        // Per the asserts that follow, btnCancel opens the offer's path, adds 100 points,
        // refreshes the balance view and closes the dialog.
        dialog.findViewById(R.id.btnCancel).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://offers.example/5"), opened.getData());
        assertEquals(500 + 100, pref.getPoint());
        assertEquals("600", ((TextView) screen.findViewById(R.id.btnInstall)).getText().toString());
        // The balance write appears as a log under the FirebaseDatabase tag; get(0) requires it to
        // be the first such entry in this test.
        assertEquals("Point/" + pref.getDeviceID() + "/point = 600", ShadowLog.getLogsForTag("FirebaseDatabase").get(0).msg);
        assertTrue(!dialog.isShowing());

        // The back view must finish the screen.
        screen.findViewById(R.id.item_touch_helper_previous_elevation).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offersSayNoInternetConnectionWhenTheListCannotBeHad() throws Exception {
        // No offers file is written, so the list cannot be loaded; the toast comes from background
        // work, hence the polling.
        Robolectric.buildActivity(Tap_FyberOfferActivity.class).setup();
        Hosts.waitFor(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryOpensItsGridAtOnceOfflineAndAfterTheAdOnline() throws Exception {
        // Two pictures for the English category; the names keep %20 encoded, matching the
        // imagePath asserted later.
        for (int i = 1; i <= 2; i++) {
            Hosts.put(content.getRoot(), "http://ideas.example/Idea/English/1%20(" + i + ").data", image);
        }
        Tap_IdeaCatActivity categories = Robolectric.buildActivity(Tap_IdeaCatActivity.class).setup().get();
        ConnectivityManager connectivity = categories.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is kept so it can be restored; with none, a click on iv_home must
        // start the grid at once and set catPos to 4.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        categories.findViewById(R.id.iv_home).performClick();
        assertEquals(Tap_IdeaGridActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, Tap_IdeaCatActivity.catPos);

        // Back online, iv_back must start nothing right away; the grid starts only after one idle
        // step, and catPos is then 1.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        categories.findViewById(R.id.iv_back).performClick();
        assertNull(shadowOf(categories).getNextStartedActivity());
        idle();
        Intent gridIntent = shadowOf(categories).getNextStartedActivity();
        assertEquals(1, Tap_IdeaCatActivity.catPos);

        // Built from the intent the category screen started, so it carries whatever that screen
        // put in it.
        Tap_IdeaGridActivity grid = Robolectric.buildActivity(Tap_IdeaGridActivity.class, gridIntent).setup().get();
        assertEquals("English Treding", ((TextView) grid.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView images = grid.findViewById(R.id.recycleIdea);
        // The count of 147 and the two columns do not depend on the host; only two of those
        // pictures are served here.
        assertEquals(147, images.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        ImageView first = Hosts.holder(images, 0).itemView.findViewById(R.id.imgFreeApp);
        // Hosts.loaded looks past a cross-fade to its final drawable, so this waits for Glide's
        // picture rather than the placeholder.
        Hosts.waitFor(() -> Hosts.loaded(first));

        // Position 1 is the second file, 1 (2); the click must pass that URL as imagePath and set
        // ideaimgPos to 1.
        Hosts.holder(images, 1).itemView.findViewById(R.id.imgFreeApp).performClick();
        Intent full = shadowOf(grid).getNextStartedActivity();
        assertEquals(Tap_IdeaFullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("http://ideas.example/Idea/English/1%20(2).data", full.getStringExtra("imagePath"));
        assertEquals(1, Tap_IdeaGridActivity.ideaimgPos);
    }

    @Test
    public void fullImageDownloadsSharesAndSetsThePicture() throws Exception {
        // Decode as a device does: a body that is not a picture gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // A text body under the third picture of the love folder, so decoding it gives no bitmap.
        Hosts.put(content.getRoot(), "http://ideas.example/Idea/love/1%20(3).data", "not a picture");
        // catPos picks the category the grid builds when no intent gives one; 6 must be the
        // category whose files sit under love.
        Tap_IdeaCatActivity.catPos = 6;
        Tap_IdeaGridActivity grid = Robolectric.buildActivity(Tap_IdeaGridActivity.class).setup().get();
        // Position 2 maps to file 1 (3), just as position 1 mapped to 1 (2) above.
        Hosts.holder((RecyclerView) grid.findViewById(R.id.recycleIdea), 2).itemView.findViewById(R.id.imgFreeApp).performClick();
        Tap_IdeaFullImageActivity full = Robolectric.buildActivity(Tap_IdeaFullImageActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        // The pager must open on the clicked position.
        assertEquals(2, ((ViewPager) full.findViewById(R.id.pager)).getCurrentItem());

        // Sharing before anything has been saved is refused with a toast.
        full.findViewById(R.id.ivshare).performClick();
        assertEquals("First Download Image", ShadowToast.getTextOfLatestToast());
        full.findViewById(R.id.ivdownload).performClick();
        // The download shows a progress dialog, and its closing is the sign that the background
        // download has ended.
        Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // The file that the success case later checks for; a failed decode must leave it
        // unwritten.
        File saved = new File(Environment.getExternalStorageDirectory(), "Tap/Download/Love DP_2.jpeg");
        assertFalse(saved.exists());

        // A picture that cannot be written: its folder is gone.
        Hosts.put(content.getRoot(), "http://ideas.example/Idea/love/1%20(3).data", image);
        // assertTrue requires the folder to exist and to be empty at this point, and removing it
        // makes the write fail even though the picture now decodes.
        assertTrue(saved.getParentFile().delete());
        full.findViewById(R.id.ivdownload).performClick();
        Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());

        // Recreating the folder lets the same download succeed.
        assertTrue(saved.getParentFile().mkdirs());
        full.findViewById(R.id.ivdownload).performClick();
        Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download Sucessfully", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        // A second download of a file already saved must be refused by name.
        full.findViewById(R.id.ivdownload).performClick();
        Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        // Once the file exists, sharing must pass its path to the media scanner.
        full.findViewById(R.id.ivshare).performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        // Set-profile must open a chooser titled "Set as:" that wraps ACTION_ATTACH_DATA on the
        // saved file.
        full.findViewById(R.id.ivsetprofile).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(saved), setAs.getData());

        // The wallpaper set by the click is read back from Robolectric's WallpaperManager shadow
        // for the system flag.
        full.findViewById(R.id.ivwallpaper).performClick();
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(full)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void mainScreenFillsTheMoreAppsList() throws Exception {
        // A more-apps reply with "User":"found" and two results.
        Hosts.put(content.getRoot(), "http://www.moreapps.example/app/api/all/applist/15",
                "{\"d\":{\"User\":\"found\",\"result\":[{\"App_Name\":\"One\",\"Link\":\"one.app\",\"Icon\":\"http://i.example/1.png\"},"
                        + "{\"App_Name\":\"Two\",\"Link\":\"two.app\",\"Icon\":\"http://i.example/2.png\"}]}}");
        // The list is static, so it is emptied first; the wait below then needs exactly the two
        // served entries.
        Tap_MyApplication.AdData.arrAdDataExit1 = new ArrayList<>();
        Robolectric.buildActivity(Tap_MainActivity.class).setup();
        Hosts.waitFor(() -> Tap_MyApplication.AdData.arrAdDataExit1.size() == 2);
    }
}

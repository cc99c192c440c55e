/*
 * Robolectric tests drive the app's main tab screen, its video screen and its creation player
 * against canned HTTP responses. Each response is written into a temporary folder under the URL's
 * host and path, and a local HttpServer is started over that folder before every test. Helpers
 * build JSON feeds of clip names, page the ViewPager to a tab and wait for its list, and click
 * rows while checking the started intent. Timed behaviour, such as the ten-second reward and
 * dialog dismissal, is reached by advancing the main looper's simulated clock with idleFor.
 */
package eagle.smartapp.earn.daily.cash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.rbgroup.dailypaisa_earning.dailywin.R;
import com.sun.net.httpserver.HttpServer;

import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_CreationPlayActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_MainActivity;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_VideoDownloadActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapVideoTest {
    /**
     * Trending and Popular feeds list bare file names, and their tests expect the opened path to
     * be this base plus the name. For example, clip11.mp4 opens MEDIA + "clip11.mp4".
     */
    private static final String MEDIA = "http://media.example/frame/images/";
    /**
     * Body served for the clip, and expected byte for byte in the saved file.
     */
    private static final byte[] VIDEO = "a small video".getBytes();

    /**
     * A new folder per test holds every canned response, so responses from one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder content = new TemporaryFolder();
    private HttpServer host;

    @Before
    public void startHost() throws Exception {
        // Starts the local HttpServer over the folder, and the same server is stopped after each
        // test.
        host = Hosts.serve(content.getRoot());
        // The stub image path is relative, so tests must run from the module directory. The copy
        // stored as thumb.jpg is reused as a thumbnail by the Home test.
        Hosts.put(content.getRoot(), MEDIA + "thumb.jpg", Files.readAllBytes(new File("../stubs/content/media.example/frame/images/clip1.jpg").toPath()));
    }

    @After
    public void stopHost() {
        // Zero means stop without waiting for open exchanges to finish.
        host.stop(0);
    }

    /**
     * Builds names as prefix + "clip" + a two-digit, 1-based index + extension. clips("", 2,
     * ".mp4") gives clip01.mp4 and clip02.mp4, and a count below 1 gives an empty list.
     */
    private static List<String> clips(String prefix, int count, String extension) {
        List<String> clips = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            clips.add(prefix + String.format("clip%02d", i) + extension);
        }
        return clips;
    }

    private static String data(List<String> entries) {
        // Wraps entries as {"data":["a","b"]} without escaping, so entries must not hold quotes or
        // backslashes. An empty list yields one empty-string entry, {"data":[""]}.
        return "{\"data\":[\"" + String.join("\",\"", entries) + "\"]}";
    }

    /**
     * Pages to a tab, then waits until its fragment exists and its list has an adapter.
     */
    private static RecyclerView tab(Tap_MainActivity main, int position) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Fragments of a FragmentPagerAdapter are tagged by pager id and position, which is how
        // the tab's fragment is found here.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        Hosts.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        // The My Creation tab at position 3 uses a different list id from the three feed tabs.
        RecyclerView list = fragment.getView().findViewById(position == 3 ? R.id.rloptmenu : R.id.rateus);
        Hosts.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static void assertOpensVideo(Tap_MainActivity main, RecyclerView list, int position, String path, String name) {
        // Positions count every row in the list, banner rows included.
        Hosts.holder(list, position).itemView.performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only activities
        // started since the previous call.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Tap_VideoDownloadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(path, opened.getStringExtra("video_path"));
        assertEquals(name, opened.getStringExtra("video_name"));
    }

    /**
     * Home reads one feed holding both thumbnails and videos. Its ten jpg entries and eleven mp4
     * entries become eleven rows, each titled with a Videos_ prefix.
     */
    @Test
    public void homeTabListsEveryVideoWithItsThumbnailAndOpensTheTappedOne() throws Exception {
        // Eleven videos, the last of them without a thumbnail.
        List<String> entries = clips("http://funnyvideos.example/v/", 10, ".jpg");
        entries.addAll(clips("http://funnyvideos.example/v/", 11, ".mp4"));
        Hosts.put(content.getRoot(), "http://funnyvideos.example/api/app/FunnyVideo", data(entries));
        // Only clip01.jpg is served, so row 0 is the one row whose thumbnail can be checked.
        Hosts.put(content.getRoot(), "http://funnyvideos.example/v/clip01.jpg", Files.readAllBytes(new File(content.getRoot(), "media.example/frame/images/thumb.jpg").toPath()));
        // setup() takes the activity through create, start and resume, and makes it visible.
        Tap_MainActivity main = Robolectric.buildActivity(Tap_MainActivity.class).setup().get();
        RecyclerView list = tab(main, 0);

        // 11 videos: a banner after every four rows, and the last video still shows.
        List<String> rows = Hosts.rows(list, R.id.tvTitle);
        // Banners sit at rows 4, 8 and 12. Eleven videos plus three banners give 14 rows, so row 5
        // is clip05 and row 13 is clip11.
        assertEquals(14, rows.size());
        assertEquals("Videos_clip01.mp4", rows.get(0));
        assertEquals("banner", rows.get(4));
        assertEquals("Videos_clip05.mp4", rows.get(5));
        assertEquals("banner", rows.get(12));
        assertEquals("Videos_clip11.mp4", rows.get(13));
        ImageView thumbnail = Hosts.holder(list, 0).itemView.findViewById(R.id.ivShare);
        // The image loads asynchronously, so the drawable is polled until the bitmap arrives.
        Hosts.waitFor(() -> thumbnail.getDrawable() instanceof GlideBitmapDrawable);

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, a tap must warn the user and start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Hosts.holder(list, 1).itemView.performClick();
        assertEquals("Please Enable Network Connection and Try Again...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Row 13 lies past every banner, yet the click must map back to the eleventh video, opened
        // with its full feed URL and its titled name.
        assertOpensVideo(main, list, 13, "http://funnyvideos.example/v/clip11.mp4", "Videos_clip11.mp4");
    }

    @Test
    public void trendingTabListsEveryVideoAndOpensTheTappedOne() throws Exception {
        Hosts.put(content.getRoot(), "http://media.example/frame/service/frame/top_trending_videos_status", data(clips("", 11, ".mp4")));
        Hosts.put(content.getRoot(), "http://media.example/frame/service/frame/top_trending_video_images", data(clips("", 11, ".jpg")));
        Tap_MainActivity main = Robolectric.buildActivity(Tap_MainActivity.class).setup().get();
        RecyclerView list = tab(main, 1);

        List<String> rows = Hosts.rows(list, R.id.tvTitle);
        assertEquals(14, rows.size());
        assertEquals("Trending_clip01.mp4", rows.get(0));
        // The same banner rule as Home applies, so row 8 is the second banner.
        assertEquals("banner", rows.get(8));
        assertEquals("Trending_clip11.mp4", rows.get(13));
        // Trending opens with the bare name rather than the Trending_ title.
        assertOpensVideo(main, list, 13, MEDIA + "clip11.mp4", "clip11.mp4");
    }

    @Test
    public void popularTabListsItsVideosAndOpensTheTappedOne() throws Exception {
        Hosts.put(content.getRoot(), "http://media.example/frame/service/frame/hindi_video_status", data(clips("", 2, ".mp4")));
        Hosts.put(content.getRoot(), "http://media.example/frame/service/frame/hindi_video_images", data(clips("", 2, ".jpg")));
        Tap_MainActivity main = Robolectric.buildActivity(Tap_MainActivity.class).setup().get();
        RecyclerView list = tab(main, 2);

        assertEquals(List.of("Popular_clip01.mp4", "Popular_clip02.mp4"), Hosts.rows(list, R.id.tvTitle));
        assertOpensVideo(main, list, 1, MEDIA + "clip02.mp4", "clip02.mp4");
    }

    @Test
    public void leavingTheMainScreenWhileItsListsLoadClosesTheirDialogsAndFillsNoList() throws Exception {
        ActivityController<Tap_MainActivity> screen = Robolectric.buildActivity(Tap_MainActivity.class).setup();
        Tap_MainActivity main = screen.get();
        List<RecyclerView> lists = new ArrayList<>();
        // Paging to the last tab loads Popular and My Creation and lets go of Home and Trending.
        for (int position = 0; position < 4; position++) {
            ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(position);
            // Lists are captured right away, without waiting for their adapters.
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
            lists.add(tab.getView().findViewById(position == 3 ? R.id.rloptmenu : R.id.rateus));
        }
        screen.pause().stop().destroy();
        // Every dialog shown during loading must be closed once the screen is destroyed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // Gives work off the main thread real time to finish, then four simulated seconds for
        // anything it posted back to the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (RecyclerView list : lists) {
            // A null adapter shows that no load reached a destroyed tab.
            assertNull(list.getAdapter());
        }
    }

    private static Tap_VideoDownloadActivity openVideo() {
        // Uses the same extras a Home row sends, and every call builds and sets up a new video
        // screen.
        Intent intent = new Intent().putExtra("video_path", MEDIA + "clip.mp4").putExtra("video_name", "Videos_clip.mp4");
        return Robolectric.buildActivity(Tap_VideoDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void videoScreenPaysFiveCoinsAfterTenSecondsAndShowsAnAdEveryFifthOpening() {
        // A known balance makes the five-coin reward visible.
        Tap_MyApplication.setCoins(100);
        // Robolectric would otherwise run the screen's 10 s progress animation, and its clock, at once.
        ShadowChoreographer.setPaused(true);
        Tap_VideoDownloadActivity video = openVideo();
        assertEquals(MEDIA + "clip.mp4", shadowOf((VideoView) video.findViewById(R.id.vvMyCreationVideo)).getVideoURIString());
        // At 9.9 simulated seconds nothing is paid. Another 0.2 s crosses ten seconds, and 100
        // becomes 105.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertEquals(100, Tap_MyApplication.getCoins());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(105, Tap_MyApplication.getCoins());
        assertEquals("Successfully Completed", ShadowToast.getTextOfLatestToast());

        // Together with the first opening above, these make four openings, and none of them may
        // show an interstitial.
        for (int opening = 2; opening <= 4; opening++) {
            openVideo();
        }
        // The short idle lets any ad work posted to the main looper run before the log is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // The fifth opening must show one ad and reset the opening count to zero.
        openVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(0, Tap_MyApplication.getVideoOpenCount());
    }

    @Test
    public void videoScreenLeftBeforeTenSecondsPaysNoCoinsAndLetsGoOfItsNetworkReceiver() {
        Tap_MyApplication.setCoins(100);
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent().putExtra("video_path", MEDIA + "clip.mp4").putExtra("video_name", "Videos_clip.mp4");
        ActivityController<Tap_VideoDownloadActivity> screen = Robolectric.buildActivity(Tap_VideoDownloadActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(100, Tap_MyApplication.getCoins());
        // Receivers declared inside the video screen class must be unregistered once it is
        // destroyed. getEnclosingClass finds them whether they are inner or anonymous classes.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotEquals(Tap_VideoDownloadActivity.class, receiver.getBroadcastReceiver().getClass().getEnclosingClass());
        }
    }

    @Test
    public void videoScreenSaysWhenTheDownloadFailsAndKeepsNoFile() throws Exception {
        Tap_VideoDownloadActivity video = openVideo();
        video.findViewById(R.id.transition_transform).performClick();
        // Waits for the progress dialog to close, which marks the end of the failed attempt.
        Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download Failed, Please Try Again", ShadowToast.getTextOfLatestToast());
        // A failed download must not leave a file under Tap/.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Tap/Videos_clip.mp4").exists());
        video.findViewById(R.id.ivGif).performClick();
        assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoScreenDownloadsTheVideoOnceAndSharesTheSavedFile() throws Exception {
        // Serving the clip lets the download succeed.
        Hosts.put(content.getRoot(), MEDIA + "clip.mp4", VIDEO);
        Tap_VideoDownloadActivity video = openVideo();
        video.findViewById(R.id.ivGif).performClick();
        assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());

        video.findViewById(R.id.transition_transform).performClick();
        // The progress dialog stays up while the download runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The saved toast marks the end of the download, after which the dialog must be closed.
        Hosts.waitFor(() -> "Video Saved to Tap".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File saved = new File(Environment.getExternalStorageDirectory(), "Tap/Videos_clip.mp4");
        assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));

        // A second tap finds the saved file and does not download again.
        video.findViewById(R.id.transition_transform).performClick();
        assertEquals("File Already downloaded...", ShadowToast.getTextOfLatestToast());

        video.findViewById(R.id.ivGif).performClick();
        // Sharing starts a chooser whose wrapped intent is the actual ACTION_SEND.
        Intent chooser = shadowOf(video).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved file is shared through a provider URI whose path ends with the file name.
        assertEquals("creative.photovideo.musicallyfunnyvideo.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Videos_clip.mp4"));
    }

    @Test
    public void myCreationTabPlaysSharesAndDeletesSavedVideos() throws Exception {
        // The file is written before the main screen starts, so the My Creation tab lists it.
        File saved = new File(Environment.getExternalStorageDirectory(), "Tap/clip.mp4");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), VIDEO);
        Tap_MainActivity main = Robolectric.buildActivity(Tap_MainActivity.class).setup().get();
        RecyclerView list = tab(main, 3);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = Hosts.holder(list, 0);

        // A row tap sends the absolute path, and that same intent drives the player built below.
        row.itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(saved.getAbsolutePath(), play.getStringExtra("video_path"));
        // Tapping the thumbnail opens the creation player.
        row.itemView.findViewById(R.id.ivMyDownloadItem).performClick();
        assertEquals(Tap_CreationPlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Tap_CreationPlayActivity player = Robolectric.buildActivity(Tap_CreationPlayActivity.class, play).setup().get();
        assertEquals(saved.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.visible)).getVideoURIString());

        row.itemView.findViewById(R.id.ivGif).performClick();
        // Sharing registers the file with the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        row.itemView.findViewById(R.id.ivClose).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this file ?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming deletes the file, and idling the looper lets the list update before the
        // checks.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

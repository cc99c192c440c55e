package eagle.smartapp.earn.daily.cash;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;

import com.sun.net.httpserver.HttpServer;

import dailywin.stubs.ContentHost;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test help: content for the content stand-in, and waiting for the app's background loads. */
final class Hosts {
    private Hosts() {
    }

    static HttpServer serve(File folder) throws IOException {
        return ContentHost.start(folder, Integer.getInteger("http.proxyPort"));
    }

    static File put(File folder, String url, byte[] body) throws IOException {
        URI uri = URI.create(url);
        File file = new File(new File(folder, uri.getHost()), uri.getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        return file;
    }

    static File put(File folder, String url, String body) throws IOException {
        return put(folder, url, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Whether Glide has put a loaded picture in the view (it cross-fades from the placeholder). */
    static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideBitmapDrawable || shown instanceof SquaringDrawable;
    }

    /** The cell at a grid position, scrolled into view. */
    static View cell(GridView grid, int position) {
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** What each row of the list shows: its title, or "banner" for a row without one. */
    static List<String> rows(RecyclerView list, int titleId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(row(list, i, titleId));
        }
        return rows;
    }

    static String row(RecyclerView list, int position, int titleId) {
        TextView title = holder(list, position).itemView.findViewById(titleId);
        return title == null ? "banner" : title.getText().toString();
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position);
    }
}

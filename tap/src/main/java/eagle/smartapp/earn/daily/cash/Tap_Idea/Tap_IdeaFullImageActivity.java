/*
 * Shows a full-screen pager over Tap_IdeaGridActivity.ideaList, opened at
 * Tap_IdeaGridActivity.ideaimgPos, so the grid must fill those statics and titleName before
 * starting it. The page-change listener keeps pagerPos, imageName and imagePath naming the page on
 * screen. Download runs DownloadImage off the main thread to write that page's URL as a JPEG at
 * imagePath. Share, set-as and wallpaper each act only on an existing file there, and otherwise
 * ask for a download first. Sharing goes through a media scan that yields a content URI, while
 * set-as sends a file URI.
 */
package eagle.smartapp.earn.daily.cash.Tap_Idea;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Full-screen pager over the current category's image URLs. Download, share, set as and
 * wallpaper all work on one local JPEG per page: <external storage>/<app_name>/Download/<title>_<page>.jpeg.
 */
public class Tap_IdeaFullImageActivity extends AppCompatActivity {

    ImageView ivwallpaper, ivsetprofile, ivshare, ivBack, ivdownload;
    String uri;
    ViewPager pager;
    /**
     * The page the file name is built from; it starts at the tapped grid position and follows the
     * pager after that.
     */
    int pagerPos;
    /**
     * Rebuilt on each page change, so each page has its own file and a saved page stays saved; for
     * example, titleName "Ideas" on page 3 gives <folder>/Ideas_3.jpeg.
     */
    File imagePath;
    String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_ideapager);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        uri = getIntent().getStringExtra("imagePath");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter holds the grid's static list itself, so the pages are whatever that list
        // holds when this runs.
        pager.setAdapter(new Tap_IdeaFullAdapter(Tap_IdeaFullImageActivity.this, Tap_IdeaGridActivity.ideaList));
        pager.setCurrentItem(Tap_IdeaGridActivity.ideaimgPos);
        // Must match the item set just above, since the first file name is built from it before
        // any page event fires.
        pagerPos = Tap_IdeaGridActivity.ideaimgPos;

        // Made here, before any download, so saveImage's FileOutputStream finds its parent folder;
        // mkdirs also creates the app_name folder if needed.
        final File createFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "/Download");
        if (!createFolder.exists()) {
            createFolder.mkdirs();
        }
        imageName = Tap_IdeaGridActivity.titleName + "_" + pagerPos + ".jpeg";
        imagePath = new File(createFolder, imageName);
        ivdownload = (ImageView) findViewById(R.id.ivdownload);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new BackClickListener());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The path names the page the pager is on or settling to, whose URL a download fetches.
                pagerPos = pager.getCurrentItem();
                imageName = Tap_IdeaGridActivity.titleName + "_" + pagerPos + ".jpeg";
                imagePath = new File(createFolder, imageName);
            }

            @Override
            public void onPageSelected(int position) {
                // Same rebuild as above, keyed on the selected position; whichever event runs last
                // decides the file name.
                pagerPos = position;
                imageName = Tap_IdeaGridActivity.titleName + "_" + pagerPos + ".jpeg";
                imagePath = new File(createFolder, imageName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ivdownload.setOnClickListener(new DownloadClickListener());
        ivshare = (ImageView) findViewById(R.id.ivshare);
        ivshare.setOnClickListener(new ShareClickListener());
        ivwallpaper = (ImageView) findViewById(R.id.ivwallpaper);
        ivwallpaper.setOnClickListener(new SetWallpaperClickListener());
        ivsetprofile = (ImageView) findViewById(R.id.ivsetprofile);
        ivsetprofile.setOnClickListener(new SetProfileClickListener());
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    class DownloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Off the main thread; its dialog keeps the pager, and so imagePath, still until it ends.
            new DownloadImage().execute(Tap_IdeaGridActivity.ideaList.get(pager.getCurrentItem()));
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The file is the only sign of a finished download, so a page that was never
            // downloaded, or whose download failed, gets the prompt.
            if (imagePath.exists()) {
                try {
                    // Passing null MIME types lets the scanner judge the file by its .jpeg
                    // extension; the callback then builds the share intent.
                    MediaScannerConnection.scanFile(Tap_IdeaFullImageActivity.this, new String[]{imagePath.getAbsolutePath()}, null, new ScanCompletedListener());
                } catch (Exception e) {
                    Toast.makeText(Tap_IdeaFullImageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Tap_IdeaFullImageActivity.this, "First Download Image", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs when the scan ends, with the media store's content URI for the file, which the
         * chooser hands on as the stream.
         */
        class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, path);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }
        }
    }

    class SetProfileClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (imagePath.exists()) {
                try {
                    // ACTION_ATTACH_DATA lists apps that can take the image, for example as a
                    // contact photo or wallpaper.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // A raw file URI, which can leave the app only because onCreate emptied the VM
                    // policy.
                    intent.setDataAndType(Uri.fromFile(imagePath), "image/jpeg");
                    intent.putExtra("mimeType", "image/jpeg");
                    startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (Exception e) {
                    Toast.makeText(Tap_IdeaFullImageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Tap_IdeaFullImageActivity.this, "First Download Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class SetWallpaperClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (imagePath.exists()) {
                try {
                    // With a String argument this resolves to the private method below, not to
                    // Context's deprecated Bitmap or InputStream overloads.
                    setWallpaper(imagePath.getAbsolutePath());
                } catch (Exception e) {
                    Toast.makeText(Tap_IdeaFullImageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Tap_IdeaFullImageActivity.this, "First Download Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the whole file and hands it to WallpaperManager, then asks for half the screen size;
     * for example, a 1080 by 1920 pixel display suggests 540 by 960.
     */
    private void setWallpaper(String filePath) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(filePath, options));
            wallpaperManager.suggestDesiredDimensions(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2);
            // Reached only when setBitmap threw no IOException; other exceptions pass up to the
            // caller's catch and its toast.
            Toast.makeText(this, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Downloads one URL to imagePath unless that file already exists, then says which.
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        /**
         * Built and shown on the main thread before the work starts, and dismissed in
         * onPostExecute, which also runs on the main thread.
         */
        ProgressDialog dialog;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible there.
         */
        String result;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Tap_IdeaFullImageActivity.this);
            dialog.setMessage("Downloading....");
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap image = null;
            // An existing file counts as done, so the URL is not fetched again and the task
            // returns null.
            if (imagePath.exists()) {
                result = "Already Downloaded";
            } else {
                try {
                    // A malformed URL throws MalformedURLException, which is an IOException, so it
                    // also ends as Download Failed.
                    HttpURLConnection httpconn = (HttpURLConnection) new URL(urls[0]).openConnection();
                    httpconn.connect();
                    image = BitmapFactory.decodeStream(httpconn.getInputStream());
                    httpconn.disconnect();
                    // A body that is not a picture decodes to null.
                    if (image != null) {
                        saveImage(image);
                    }
                    // saveImage only logs a failed write, so the file itself tells.
                    result = imagePath.exists() ? "Download Sucessfully" : "Download Failed";
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "Download Failed";
                }
            }
            return image;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            dialog.dismiss();
            Toast.makeText(Tap_IdeaFullImageActivity.this, result, Toast.LENGTH_SHORT).show();
            super.onPostExecute(bitmap);
        }
    }

    private void saveImage(Bitmap finalBitmap) {
        try {
            // Overwrites any file at imagePath; DownloadImage calls this only after finding none
            // there.
            FileOutputStream out = new FileOutputStream(imagePath);
            // Quality 100 re-encodes the decoded picture as JPEG at the highest setting, whatever
            // format the server sent.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

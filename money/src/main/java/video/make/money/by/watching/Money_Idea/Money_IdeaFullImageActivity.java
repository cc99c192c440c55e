/*
 * Shows the grid's shared list of image URLs in a full-screen pager and lets the user download the
 * current page's image to a folder on external storage, then share it, offer it to an "attach
 * data" chooser, or set it as the wallpaper. The page listener keeps pagerPos, imageName and
 * imagePath in step with the pager. The download task and each of the other three actions read the
 * target file from those fields. Share, set-as and wallpaper first check that this file exists, so
 * they only show a warning until a download for the same page has finished. The list, the title
 * and the starting page are read from static fields of Money_IdeaGridActivity when onCreate runs.
 */
package video.make.money.by.watching.Money_Idea;

import android.annotation.SuppressLint;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Money_IdeaFullImageActivity extends AppCompatActivity
{

    ImageView ivwallpaper, ivsetprofile, ivshare, ivBack, ivdownload;
    String uri;
    ViewPager pager;
    /**
     * Index of the page that imageName and imagePath describe. It starts at the grid's chosen
     * position and is then kept current by the page listener.
     */
    int pagerPos;
    /**
     * Target file for the current page. Whether it exists is what the download task and the share,
     * set-as and wallpaper actions treat as "already downloaded".
     */
    File imagePath;
    String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_ideafullimage);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        uri = getIntent().getStringExtra("imagePath");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the same list object the grid built, so page i shows ideaList.get(i),
        // which is also the URL a download fetches for that page.
        pager.setAdapter(new Money_IdeaFullAdapter(Money_IdeaFullImageActivity.this, Money_IdeaGridActivity.ideaList));
        pager.setCurrentItem(Money_IdeaGridActivity.ideaimgPos);
        pagerPos = Money_IdeaGridActivity.ideaimgPos;

        // The folder is the app_name string from the spinning-wheel library's resources plus
        // "/Download", placed at the external storage root. mkdirs also creates any missing
        // parent, and its result is not checked.
        final File createFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(com.adefruandta.spinningwheel.R.string.app_name) + "/Download");
        if (!createFolder.exists())
        {
            createFolder.mkdirs();
        }
        // The name joins the category title and the page index. For example, title "Hug DP" at
        // page 3 gives "Hug DP_3.jpeg". The same index in another category therefore maps to a
        // different file, and a later visit to this page finds an earlier download.
        imageName = Money_IdeaGridActivity.titleName + "_" + pagerPos + ".jpeg";
        imagePath = new File(createFolder, imageName);
        ivdownload = (ImageView) findViewById(R.id.ivdownload);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new BackClickListener());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // This runs on every scroll frame. The path names the page the pager is on or
                // settling to, the one whose URL a download fetches.
                pagerPos = pager.getCurrentItem();
                imageName = Money_IdeaGridActivity.titleName + "_" + pagerPos + ".jpeg";
                imagePath = new File(createFolder, imageName);
            }

            @Override
            public void onPageSelected(int position)
            {
                // Takes the selected position directly, so the fields are correct even before
                // onPageScrolled fires again.
                pagerPos = position;
                imageName = Money_IdeaGridActivity.titleName + "_" + pagerPos + ".jpeg";
                imagePath = new File(createFolder, imageName);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        ivdownload.setOnClickListener(new DownloadClickListener());
        ivshare=(ImageView) findViewById(R.id.ivshare);
        ivshare.setOnClickListener(new ShareClickListener());
        ivwallpaper=(ImageView)findViewById(R.id.ivwallpaper);
        ivwallpaper.setOnClickListener(new SetWallpaperClickListener());
        ivsetprofile=(ImageView)findViewById(R.id.ivsetprofile);
        ivsetprofile.setOnClickListener(new SetProfileClickListener());
    }

    class BackClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {

            onBackPressed();
        }
    }

    class DownloadClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            DownloadImage downloadImage = new DownloadImage();
            // The download runs off the main thread. Its dialog keeps the pager, and so
            // imagePath, still until it ends.
            downloadImage.execute(Money_IdeaGridActivity.ideaList.get(pager.getCurrentItem()));
        }
    }

    class ShareClickListener implements View.OnClickListener
    {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view)
        {
            // The only test for "downloaded" is whether the current page's file exists. Nothing is
            // fetched here.
            if (imagePath.exists())
            {
                try
                {
                    // The scan registers the file with the media store, and the share intent is
                    // built only when the scan reports back with its content Uri. This try covers
                    // starting the scan, not the callback.
                    MediaScannerConnection.scanFile(Money_IdeaFullImageActivity.this, new String[]{imagePath.getAbsolutePath()}, null, new ScanCompletedListener());
                } catch (Exception e)
                {
                    Toast.makeText(Money_IdeaFullImageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(Money_IdeaFullImageActivity.this, "First Download Image", Toast.LENGTH_SHORT).show();
            }

        }

        class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
        {
            @SuppressLint("WrongConstant")
            @Override
            public void onScanCompleted(String path, Uri uri)
            {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The file path goes in as text next to the scanner's content Uri. That Uri is
                // null if the scanner did not insert the file.
                shareIntent.putExtra(Intent.EXTRA_TEXT,path);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(shareIntent,"Share Video"));

            }
        }


    }

    class SetProfileClickListener implements View.OnClickListener
    {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            if (imagePath.exists()) {
                try {


                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.fromFile(imagePath), "image/jpeg");
                    intent.putExtra("mimeType", "image/jpeg");
                    startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (Exception e) {
                    Toast.makeText(Money_IdeaFullImageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else
                {
                Toast.makeText(Money_IdeaFullImageActivity.this, "First Download Image", Toast.LENGTH_SHORT).show();
            }

        }
    }

    class SetWallpaperClickListener implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view)
        {
            if (imagePath.exists()) {
                 try
                 {
                     // Runs on the main thread. setWallpaper handles IOException itself, so only
                     // other exceptions reach this catch.
                     setWallpaper(imagePath.getAbsolutePath());
                 }catch(Exception e)
                 {
                     Toast.makeText(Money_IdeaFullImageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                 }

            }else {
                Toast.makeText(Money_IdeaFullImageActivity.this, "First Download Image", Toast.LENGTH_SHORT).show();
            }
        }
    }




    @SuppressLint("WrongConstant")
    private void setWallpaper(String filePath)
    {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size in pixels, used only for the size hint below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The whole file is decoded at full size in 32-bit colour before it is handed to the
            // wallpaper service.
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(filePath, options));
            // Hints half the screen size, sent after the bitmap is set. For example, a 1080x1920
            // screen gives 540x960.
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException is only logged, so the user sees neither the success toast nor an
            // error toast.
            e.printStackTrace();
        }
    }

    public class DownloadImage extends AsyncTask<String, Void, Bitmap>
    {
        ProgressDialog dialog;
        /**
         * Stays null when the URL is malformed.
         */
        String result;
        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Money_IdeaFullImageActivity.this);
            dialog.setMessage("Downloading....");
            // Back cannot dismiss the dialog; only onPostExecute does.
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... urls)
        {
            URL url = null;
            Bitmap image = null;

            // An existing file skips the fetch, and the task returns a null bitmap.
            if (imagePath.exists())
            {
                result = "Already Downloaded";
            } else
            {
                try
                {
                    // Only the first argument is used; the click listener passes exactly one URL.
                    url = new URL(urls[0]);
                    try
                    {
                        HttpURLConnection httpconn = (HttpURLConnection) url.openConnection();
                        httpconn.connect();
                        // The image is fully decoded into memory and later re-encoded as JPEG, so
                        // the saved file is a re-encoding of the server's bytes, not a copy of
                        // them.
                        image = BitmapFactory.decodeStream(httpconn.getInputStream());
                        httpconn.disconnect();
                        // A body that is not a picture decodes to null.
                        if (image != null)
                        {
                            saveImage(image);
                        }
                        // saveImage only logs a failed write, so the file itself tells.
                        result = imagePath.exists() ? "Download Sucessfully" : "Download Failed";
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                        result = "Download Failed";
                    }
                } catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
            }
            // onPostExecute receives this bitmap but does not use it; the outcome travels in
            // result.
            return image;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            // Runs on the main thread after doInBackground. Dismissing the dialog lets the pager
            // and buttons respond again.
            dialog.dismiss();

            Toast.makeText(Money_IdeaFullImageActivity.this, result, Toast.LENGTH_SHORT).show();
            super.onPostExecute(bitmap);

        }
    }


    /**
     * Writes to whatever imagePath holds at call time, at JPEG quality 100. Failures are only
     * logged, so callers check the file itself.
     */
    private void saveImage(Bitmap finalBitmap) {
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

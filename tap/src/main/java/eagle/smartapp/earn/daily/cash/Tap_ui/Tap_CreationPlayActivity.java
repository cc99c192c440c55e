/*
 * Plays one video full screen. onCreate sets the fullscreen flag and reads the URI string from the
 * "video_path" extra. bindView then attaches a MediaController to the VideoView and starts
 * playback at once.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Tap_CreationPlayActivity extends AppCompatActivity {

    private VideoView vvMyCreationVideo;

    private String strSavedVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity5_main);


        Window window = getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        // The OR keeps the window's other flags and adds only fullscreen.
        windowparams.flags = windowparams.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(windowparams);

        // The caller must supply this extra, because bindView parses it straight into a URI.
        strSavedVideo = getIntent().getStringExtra("video_path");

        bindView();
    }



    private void bindView() {


        vvMyCreationVideo = (VideoView) findViewById(R.id.visible);
        vvMyCreationVideo.setVideoURI(Uri.parse(strSavedVideo));

         MediaController mediaController = new MediaController( Tap_CreationPlayActivity.this);
        mediaController.setAnchorView(vvMyCreationVideo);
        // The controller's play and seek buttons drive the same VideoView it is anchored to.
        mediaController.setMediaPlayer(vvMyCreationVideo);
        vvMyCreationVideo.setMediaController(mediaController);
        vvMyCreationVideo.start();

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button takes the same exit path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Plays, full screen and with standard playback controls, the video whose path arrives in the
 * video_path intent extra; the system back key and the toolbar home button both end the screen.
 */
package video.make.money.by.watching.Money_ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Money_CreationPlayActivity extends AppCompatActivity{

    private VideoView vvMyCreationVideo;
    private String strSavedVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_creationplay);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR-ing the flag keeps the window's other flags set.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // The extra must be read before bindView, which parses it into the URI to play.
        strSavedVideo = getIntent().getStringExtra("video_path");
        bindView();
    }

    private void bindView() {

        vvMyCreationVideo = (VideoView) findViewById(R.id.vvMyCreationVideo);
        vvMyCreationVideo.setVideoURI(Uri.parse(strSavedVideo));
        MediaController mediaController = new MediaController(Money_CreationPlayActivity.this);
        // The controller is anchored to the video view and drives it, so its bar appears over the
        // video.
        mediaController.setAnchorView(vvMyCreationVideo);
        mediaController.setMediaPlayer(vvMyCreationVideo);
        vvMyCreationVideo.setMediaController(mediaController);
        // Playback is requested at once; VideoView begins once the media is prepared.
        vvMyCreationVideo.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home is handled like back, closing this screen.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

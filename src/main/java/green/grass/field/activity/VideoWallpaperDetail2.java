/*
 * Reads the Wallpaper from the intent, titles the screen with its name and streams wallURL into
 * the VideoView.
 */
package green.grass.field.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import green.grass.field.R;
import green.grass.field.model.Wallpaper;

/**
 * Plays the video wallpaper passed under "wp_selected", looping.
 */
public class VideoWallpaperDetail2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wallpaper_detail);
        Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wp_selected");
        setTitle(wallpaper.wallName);
        VideoView videoView = findViewById(R.id.wallpaperVideo);
        // The listener is set before the URI, and looping goes on the MediaPlayer, which exists
        // only once it is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.setVideoURI(Uri.parse(wallpaper.wallURL));
        // Called right away; VideoView holds the start until preparation ends.
        videoView.start();
    }
}

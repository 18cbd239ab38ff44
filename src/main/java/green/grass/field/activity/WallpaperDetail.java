/*
 * Decodes the Wallpaper extra, titles the screen and has Glide load wallURL into the image view;
 * GifWallpaperDetail inherits all of it.
 */
package green.grass.field.activity;

import android.os.Bundle;
import android.widget.ImageView;

import green.grass.field.GlideApp;
import green.grass.field.R;
import green.grass.field.model.Wallpaper;

/**
 * Shows the wallpaper passed under "wp_selected".
 */
public class WallpaperDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wp_selected");
        setTitle(wallpaper.wallName);
        // The load drawable shows while fetching, and the placeholder wallpaper replaces it if
        // loading fails.
        GlideApp
                .with(this)
                .load(wallpaper.wallURL)
                .error(R.drawable.ic_placeholder_wallpaper)
                .placeholder(R.drawable.load)
                .into((ImageView) findViewById(R.id.wallpaperImage));
    }
}

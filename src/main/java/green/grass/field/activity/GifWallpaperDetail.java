package green.grass.field.activity;

/**
 * Shows a GIF wallpaper; Glide animates it in WallpaperDetail's image view.
 */
public class GifWallpaperDetail extends WallpaperDetail {
}

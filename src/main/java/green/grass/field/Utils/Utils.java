/*
 * Picks a type code from the exact, case-sensitive end of wallURL, which must not be null, so
 * "a.GIF" or "b.mp4?x=1" give 1.
 */
package green.grass.field.Utils;

import green.grass.field.model.Wallpaper;

public class Utils {

    /**
     * Reads the type from the end of wallURL: 1 = static image, 2 = gif, 3 = video.
     */
    public static int checkWallpaperType(Wallpaper wallpaper) {
        String url = wallpaper.wallURL;
        if (url.endsWith(".gif")) {
            return 2;
        } else if (url.endsWith(".mp4")) {
            return 3;
        }
        return 1;
    }
}

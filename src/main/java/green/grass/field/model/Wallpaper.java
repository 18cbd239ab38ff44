/*
 * Serializable so screens pass it under "wp_selected"; favorites match and remove on wallId alone.
 */
package green.grass.field.model;

import java.io.Serializable;

/**
 * One wallpaper; its type follows the end of wallURL (see Utils.checkWallpaperType).
 */
public class Wallpaper implements Serializable {

    public int wallId;
    public String wallName;
    public String wallURL;
}

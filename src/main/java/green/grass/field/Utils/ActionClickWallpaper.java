/*
 * Hook a screen passes to WallpaperAdapter; CategoryDetail implements it with an empty body.
 */
package green.grass.field.Utils;

public interface ActionClickWallpaper {

    void doActionBefore();
}

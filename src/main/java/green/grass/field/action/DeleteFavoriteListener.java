/*
 * MainActivity implements it to drop a favorite from HelperPref and reload its list.
 */
package green.grass.field.action;

import green.grass.field.model.Wallpaper;

public interface DeleteFavoriteListener {

    void onDeleted(Wallpaper wallpaper);
}

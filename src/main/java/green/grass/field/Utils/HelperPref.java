/*
 * Every call decodes the whole "favorites" list with Gson, and writes change it in memory and
 * store it all back through save. Nothing is cached between calls. init must run first, or prefs
 * is null; BaseActivity.onCreate does it for every screen.
 */
package green.grass.field.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import green.grass.field.model.Wallpaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the favorite wallpapers as JSON in SharedPreferences, so they survive a restart.
 */
public class HelperPref {

    private static final String KEY_FAVORITES = "favorites";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("helper_pref", Context.MODE_PRIVATE);
    }

    public static List<Wallpaper> getListFavorites() {
        // A missing key gives a null string, which Gson decodes to null, so callers get an empty
        // mutable list instead.
        List<Wallpaper> list = new Gson().fromJson(prefs.getString(KEY_FAVORITES, null),
                new TypeToken<List<Wallpaper>>() {}.getType());
        return list == null ? new ArrayList<Wallpaper>() : list;
    }

    public static void addFavs(Wallpaper wallpaper) {
        List<Wallpaper> list = getListFavorites();
        // There is no duplicate check, so adding id 1 twice stores two entries.
        list.add(wallpaper);
        save(list);
    }

    /**
     * Matches on wallId, as WallpaperAdapter does.
     */
    public static void removeFavs(Wallpaper wallpaper) {
        List<Wallpaper> list = getListFavorites();
        for (Iterator<Wallpaper> it = list.iterator(); it.hasNext(); ) {
            // Removes every match, so stored ids [1, 2, 1] minus id 1 leave [2]; Iterator.remove
            // keeps the loop valid while it deletes.
            if (it.next().wallId == wallpaper.wallId) {
                it.remove();
            }
        }
        save(list);
    }

    private static void save(List<Wallpaper> list) {
        // apply updates the in-memory preferences at once, so the next read already sees the
        // change.
        prefs.edit().putString(KEY_FAVORITES, new Gson().toJson(list)).apply();
    }
}

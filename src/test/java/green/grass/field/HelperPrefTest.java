/*
 * Drives HelperPref directly on Robolectric's application preferences: it starts empty, adds two
 * favorites, runs init again, then removes one by id.
 */
package green.grass.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import green.grass.field.Utils.HelperPref;
import green.grass.field.model.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperPrefTest {

    /**
     * Sets only the id and URL, the two fields these checks use.
     */
    private static Wallpaper wallpaper(int id, String url) {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.wallId = id;
        wallpaper.wallURL = url;
        return wallpaper;
    }

    @Test
    public void favoritesSurviveAFreshReadAndAreRemovedByWallId() {
        HelperPref.init(RuntimeEnvironment.getApplication());
        assertTrue(HelperPref.getListFavorites().isEmpty());
        HelperPref.addFavs(wallpaper(1, "a.png"));
        HelperPref.addFavs(wallpaper(2, "b.gif"));

        // Rebinding prefs keeps both entries, since they live in the preferences and not in
        // HelperPref.
        HelperPref.init(RuntimeEnvironment.getApplication());
        // Same id with another URL: the removal still hits, since only wallId is compared.
        HelperPref.removeFavs(wallpaper(1, "another.png"));
        assertEquals(1, HelperPref.getListFavorites().size());
        // The untouched entry survives intact.
        assertEquals("b.gif", HelperPref.getListFavorites().get(0).wallURL);
    }
}

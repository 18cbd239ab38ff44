/*
 * Tests of the launcher screen, plus static helpers that CategoryDetailTest reuses to start
 * MainActivity, reach list rows, open the first tile, confirm dialogs and build a sample favorite.
 * The checks rely on the bundled wallpapers.json: Nature then Sky, with Nature holding four
 * wallpapers, Grass first and Wind second. Favorites are seeded through HelperPref before the
 * activity starts, so onCreate's first load shows them.
 */
package green.grass.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import green.grass.field.Utils.HelperPref;
import green.grass.field.activity.CategoryDetail;
import green.grass.field.activity.MainActivity;
import green.grass.field.activity.WallpaperDetail;
import green.grass.field.model.Category;
import green.grass.field.model.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as its launcher does: `mvn -B test -Dtest=MainActivityTest`. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ActivityController<MainActivity> start() {
        // setup runs create through resume; idling the main looper then runs whatever startup
        // posted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View item(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row not laid out yet, so the idle
        // comes first; a null holder still makes itemView throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(android.app.Activity activity, int listId, int position) {
        // Category tiles and wallpaper rows both carry a wallpaperTitle text view, so this works
        // on every list.
        return ((TextView) item(activity, listId, position).findViewById(R.id.wallpaperTitle)).getText().toString();
    }

    /** Taps the first category tile and returns the Intent it starts for a result. */
    static Intent openNature(MainActivity main) {
        // The tile's thumb view takes the tap, and the started intent is read back from the shadow
        // instead of launching anything.
        item(main, R.id.categoryList, 0).findViewById(R.id.wallpaperThumb).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The tile asks for a result with request code 1; the test pins that code.
        assertEquals(1, started.requestCode);
        return started.intent;
    }

    /**
     * Confirms the newest AlertDialog, then idles the main looper so work posted by the click,
     * such as a local broadcast, runs before the caller asserts.
     */
    static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches Nature's first wallpaper, so shares from either list produce the same text.
     */
    static Wallpaper grass() {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.wallId = 1;
        wallpaper.wallName = "Grass";
        wallpaper.wallURL = "file:///android_asset/grass.png";
        return wallpaper;
    }

    @Test
    public void startShowsCategoriesAndSavedFavorites() {
        // No activity has run yet, so init is needed before addFavs.
        HelperPref.init(RuntimeEnvironment.getApplication());
        HelperPref.addFavs(grass());
        MainActivity main = start().get();

        RecyclerView categories = main.findViewById(R.id.categoryList);
        // Two tiles, one per category in the asset.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Nature", title(main, R.id.categoryList, 0));
        assertEquals("Sky", title(main, R.id.categoryList, 1));
        assertEquals("Grass", title(main, R.id.favoritesList, 0));
    }

    @Test
    public void tileOpensCategoryDetailListingItsWallpapers() {
        Intent intent = openNature(start().get());
        assertEquals(CategoryDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("Nature", ((Category) intent.getSerializableExtra("category_key")).name);

        CategoryDetail detail = Robolectric.buildActivity(CategoryDetail.class, intent).setup().get();
        assertEquals("Nature", detail.getTitle().toString());
        RecyclerView list = detail.findViewById(R.id.wallpaperList);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Wind", title(detail, R.id.wallpaperList, 1));
    }

    @Test
    public void favoriteOpensAndIsRemovedThroughTheDialog() {
        HelperPref.init(RuntimeEnvironment.getApplication());
        HelperPref.addFavs(grass());
        MainActivity main = start().get();

        item(main, R.id.favoritesList, 0).findViewById(R.id.wallpaperThumb).performClick();
        // A favorite opens its screen with a plain start, not a start for a result.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("Grass", ((Wallpaper) opened.getSerializableExtra("wp_selected")).wallName);

        // The heart in the favorites list asks for confirmation; after Yes the stored list is
        // empty and the adapter read afterwards has no rows.
        item(main, R.id.favoritesList, 0).findViewById(R.id.wallpaperFavorite).performClick();
        answerYes();
        assertTrue(HelperPref.getListFavorites().isEmpty());
        RecyclerView favorites = main.findViewById(R.id.favoritesList);
        assertEquals(0, favorites.getAdapter().getItemCount());
    }

    @Test
    public void favoriteAddedInCategoryDetailShowsOnReturn() {
        MainActivity main = start().get();
        // The detail screen is built beside a live MainActivity, which keeps its "KEY" receiver
        // registered.
        CategoryDetail detail = Robolectric.buildActivity(CategoryDetail.class, openNature(main)).setup().get();

        item(detail, R.id.wallpaperList, 1).findViewById(R.id.wallpaperFavorite).performClick();
        answerYes();

        // MainActivity is not restarted: the broadcast sent on Yes made it reload, so Wind shows
        // as its only favorite.
        RecyclerView favorites = main.findViewById(R.id.favoritesList);
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Wind", title(main, R.id.favoritesList, 0));
    }
}

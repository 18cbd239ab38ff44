/*
 * Each test builds CategoryDetail from the intent that the tile tap produced, then drives rows of
 * its list: thumbs, the share button and the favorite heart. Checks cover the started intents, the
 * screens built from them, the dialogs, HelperPref contents and "KEY" broadcasts. Helpers and
 * fixtures come from MainActivityTest, so Grass, Wind and Rain at positions 0 to 2 open the still,
 * GIF and video screens.
 */
package green.grass.field;

import static green.grass.field.MainActivityTest.answerYes;
import static green.grass.field.MainActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import green.grass.field.Utils.HelperPref;
import green.grass.field.activity.CategoryDetail;
import green.grass.field.activity.GifWallpaperDetail;
import green.grass.field.activity.MainActivity;
import green.grass.field.activity.VideoWallpaperDetail2;
import green.grass.field.activity.WallpaperDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CategoryDetail opened the way the app opens it: by tapping the "Nature" tile. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailTest {

    private CategoryDetail detail;

    @Before
    public void openNature() {
        MainActivity main = MainActivityTest.start().get();
        // setup() takes CategoryDetail through create, start and resume, so its list can be laid
        // out before rows are looked up.
        detail = Robolectric.buildActivity(CategoryDetail.class, MainActivityTest.openNature(main)).setup().get();
    }

    /**
     * Taps a thumb and returns the intent it started for a result, after checking it carries its
     * list position; the -1 default makes a missing extra fail.
     */
    private Intent openThumb(int position) {
        item(detail, R.id.wallpaperList, position).findViewById(R.id.wallpaperThumb).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(position, intent.getIntExtra("position", -1));
        return intent;
    }

    @Test
    public void thumbOpensTheScreenForItsTypeShowingTheWallpaper() throws Exception {
        // Wind, at position 1, goes to GifWallpaperDetail; only the target class is checked for
        // it.
        assertEquals(GifWallpaperDetail.class.getName(), openThumb(1).getComponent().getClassName());

        Intent video = openThumb(2);
        assertEquals(VideoWallpaperDetail2.class.getName(), video.getComponent().getClassName());
        // The captured intent builds a real player, proving the extra it carries is enough for the
        // title and the video URI.
        Activity player = Robolectric.buildActivity(VideoWallpaperDetail2.class, video).setup().get();
        assertEquals("Rain", player.getTitle().toString());
        assertEquals("file:///android_asset/rain.mp4",
                shadowOf((VideoView) player.findViewById(R.id.wallpaperVideo)).getVideoURIString());

        Intent image = openThumb(0);
        assertEquals(WallpaperDetail.class.getName(), image.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(WallpaperDetail.class, image).setup().get();
        assertEquals("Grass", viewer.getTitle().toString());
        ImageView shown = viewer.findViewById(R.id.wallpaperImage);
        // Glide decodes on its own threads; its result is the only drawable not made from a resource.
        for (int i = 0; i < 50 && shadowOf(shown.getDrawable()).getCreatedFromResId() != -1; i++) {
            // Each round lets Glide's threads work, then idles the main looper so their posted
            // result reaches the view; 50 rounds of 100 ms cap the wait near five seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout these fail, since the placeholder or error drawable is still shown.
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /**
     * Shares row 0 of the given list and checks that the chooser wraps an ACTION_SEND text/plain
     * intent whose text is a fixed lead-in, a blank line, the name, a newline and the URL.
     */
    private static void assertSharesGrass(Activity activity, int listId) {
        item(activity, listId, 0).findViewById(R.id.wallpaperShare).performClick();
        // Sharing is a plain start, not a start for a result.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Look at this wallpaper from Green Grass Field app by Green Grass: \n\n"
                + "Grass\nfile:///android_asset/grass.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSendsNameAndUrlFromBothLists() {
        assertSharesGrass(detail, R.id.wallpaperList);
        // Stored before a second MainActivity starts, so Grass is row 0 of its favorites list.
        HelperPref.addFavs(MainActivityTest.grass());
        assertSharesGrass(MainActivityTest.start().get(), R.id.favoritesList);
    }

    @Test
    public void favoriteToggleKeepsItSwapsIconToastsAndBroadcasts() {
        // An array, so the anonymous receiver can bump a count that the test reads.
        final int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(detail).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("KEY"));
        // The same view takes all three taps; its icon swaps in place.
        ImageView favorite = item(detail, R.id.wallpaperList, 0).findViewById(R.id.wallpaperFavorite);

        favorite.performClick();
        Button no = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, no.getVisibility());
        // Declining saves nothing and broadcasts nothing.
        no.performClick();
        assertTrue(HelperPref.getListFavorites().isEmpty());
        assertEquals(0, broadcasts[0]);

        favorite.performClick();
        // answerYes idles the main looper, which delivers the local broadcast before it is
        // counted.
        answerYes();
        assertEquals(1, HelperPref.getListFavorites().size());
        assertEquals(R.drawable.ic_favorite_true, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        assertEquals("Operation done Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, broadcasts[0]);

        // A second confirmed tap on a stored wallpaper removes it, restores the empty heart and
        // broadcasts again.
        favorite.performClick();
        answerYes();
        assertTrue(HelperPref.getListFavorites().isEmpty());
        assertEquals(R.drawable.ic_favorite_false, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        assertEquals(2, broadcasts[0]);
    }
}

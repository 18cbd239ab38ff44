/*
 * Fills the category grid once in onCreate and rebuilds the favorites list on every reload. Both
 * reload paths, onDeleted and the receiver, end in loadFavorites, which rereads HelperPref and
 * sets a fresh FavoritesAdapter instead of patching rows. The activity passes itself to each
 * adapter as context and listener, so deletions come back to onDeleted.
 */
package green.grass.field.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import green.grass.field.Adapter.CategoryAdapter;
import green.grass.field.Adapter.FavoritesAdapter;
import green.grass.field.R;
import green.grass.field.Utils.HelperPref;
import green.grass.field.action.DeleteFavoriteListener;
import green.grass.field.model.Category;
import green.grass.field.model.Wallpaper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

/**
 * The launcher: category tiles from assets/wallpapers.json and the saved favorites. Favorites
 * reload when one is removed here or when a "KEY" broadcast says they changed elsewhere.
 */
public class MainActivity extends BaseActivity implements DeleteFavoriteListener {

    private RecyclerView favoritesList;
    private final BroadcastReceiver favoritesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadFavorites();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView categoryList = findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        // try-with-resources closes the asset stream even when Gson fails partway through parsing.
        try (Reader reader = new InputStreamReader(getAssets().open("wallpapers.json"), "UTF-8")) {
            Category[] categories = new Gson().fromJson(reader, Category[].class);
            categoryList.setAdapter(new CategoryAdapter(this, Arrays.asList(categories), this));
        } catch (IOException e) {
            // An unreadable asset stops startup instead of leaving an empty grid.
            throw new IllegalStateException("assets/wallpapers.json can't be read", e);
        }
        favoritesList = findViewById(R.id.favoritesList);
        favoritesList.setLayoutManager(new LinearLayoutManager(this));
        loadFavorites();
        // Registered last, because onReceive calls loadFavorites, which needs favoritesList set
        // above.
        LocalBroadcastManager.getInstance(this).registerReceiver(favoritesReceiver, new IntentFilter("KEY"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so the shared LocalBroadcastManager no longer holds or calls
        // this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favoritesReceiver);
        super.onDestroy();
    }

    @Override
    public void onDeleted(Wallpaper wallpaper) {
        // Removal comes first so the reload reads the shortened list.
        HelperPref.removeFavs(wallpaper);
        loadFavorites();
    }

    private void loadFavorites() {
        // A new adapter is set each time; the old one and its rows are dropped.
        favoritesList.setAdapter(new FavoritesAdapter(this, HelperPref.getListFavorites(), this));
    }
}

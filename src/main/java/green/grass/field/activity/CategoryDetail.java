/*
 * Reads the Category passed by MainActivity's tile, titles the screen with its name and shows its
 * wallpapers in a two-column grid. The activity goes to WallpaperAdapter twice, as the context and
 * as the ActionClickWallpaper hook, whose body is empty here.
 */
package green.grass.field.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import green.grass.field.Adapter.WallpaperAdapter;
import green.grass.field.R;
import green.grass.field.Utils.ActionClickWallpaper;
import green.grass.field.model.Category;

/**
 * Lists the wallpapers of the category passed under "category_key".
 */
public class CategoryDetail extends BaseActivity implements ActionClickWallpaper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        // Without the extra, category is null and onCreate fails at setTitle.
        Category category = (Category) getIntent().getSerializableExtra("category_key");
        setTitle(category.name);
        RecyclerView recyclerView = findViewById(R.id.wallpaperList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new WallpaperAdapter(this, category.wallpapers, this));
    }

    @Override
    public void doActionBefore() {
        // Nothing needs preparing before a video wallpaper opens.
    }
}

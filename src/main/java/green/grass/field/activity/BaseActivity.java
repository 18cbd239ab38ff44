/*
 * Shared base of every screen: readies HelperPref's preferences in onCreate and runs list item
 * clicks at once on the caller's thread.
 */
package green.grass.field.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import green.grass.field.Utils.HelperPref;
import green.grass.field.action.ActionClickItem;

/**
 * Host of the adapters: item clicks pass through actionItemClicked.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so favorites are readable before their own setup.
        HelperPref.init(this);
    }

    public void actionItemClicked(ActionClickItem item) {
        item.runClick();
    }
}

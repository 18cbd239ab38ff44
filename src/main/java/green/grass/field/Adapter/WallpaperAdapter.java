/*
 * Binds wallpapers into RecyclerView rows with a thumbnail, title, share icon and a favorite
 * toggle. Favorites are read once from HelperPref in the constructor into listFavs, and each bind
 * scans that list by wallId to set the holder's favorite flag and icon. Tapping the toggle opens a
 * Yes/No dialog worded from that flag. Yes writes the change through HelperPref, flips the flag
 * and icon, shows a toast and sends a local broadcast. A thumbnail tap goes through the host
 * activity to a detail screen, which is started for a result and given the item's position.
 */
package green.grass.field.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import green.grass.field.GlideApp;
import green.grass.field.R;
import green.grass.field.Utils.ActionClickWallpaper;
import green.grass.field.Utils.HelperPref;
import green.grass.field.Utils.Utils;
import green.grass.field.action.ActionClickItem;
import green.grass.field.activity.BaseActivity;
import green.grass.field.activity.GifWallpaperDetail;
import green.grass.field.activity.VideoWallpaperDetail2;
import green.grass.field.activity.WallpaperDetail;
import green.grass.field.model.Wallpaper;

import java.util.Collections;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Set from the constructor to the caller's list; getItemCount and every bind and click read it
     * directly.
     */
    public List<Wallpaper> data = Collections.emptyList();
    private BaseActivity act;
    private ActionClickWallpaper actionClickWallpaper;
    /**
     * Read once in the constructor and only read after that in this class; when it is null, bind
     * leaves the favorite flag and icon unset.
     */
    private List<Wallpaper> listFavs;
    /**
     * Obtained once from the activity and used only by broadcastFavoritesChanged.
     */
    LocalBroadcastManager localBroadcastManager;

    public WallpaperAdapter(BaseActivity act, List<Wallpaper> data, ActionClickWallpaper actionClickWallpaper) {
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        this.actionClickWallpaper = actionClickWallpaper;
        listFavs=HelperPref.getListFavorites();
       localBroadcastManager = LocalBroadcastManager.getInstance(act);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_view_wallpaper, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Get current position of item in recyclerview to bind data and assign values from list
        final MyHolder myHolder = (MyHolder) holder;
        final Wallpaper current = data.get(position);
        myHolder.textView.setText(current.wallName);
        GlideApp
                .with(act)
                .load(current.wallURL)
                .error(R.drawable.load)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.load)
                .into(myHolder.imageView);

        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // As in FavoritesAdapter, navigation runs only inside runClick, which is handed to
                // the activity's actionItemClicked.
                act.actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        Intent intent = null;
                        // 1 = static image, 3 = video, anything else = gif
                        int type = Utils.checkWallpaperType(data.get(position));
                        if (type == 1) {
                            intent = new Intent(act, WallpaperDetail.class);

                        } else if (type == 3) {
                            // Only the video path calls actionClickWallpaper.doActionBefore, and it
                            // runs before the intent is built and the activity started.
                            actionClickWallpaper.doActionBefore();
                            intent = new Intent(act, VideoWallpaperDetail2.class);
                        } else {
                            intent = new Intent(act, GifWallpaperDetail.class);
                        }

                        // The detail activity receives both the wallpaper and its adapter
                        // position, and request code 0 routes its result to act's
                        // onActivityResult.
                        intent.putExtra("wp_selected", data.get(position));
                        intent.putExtra("position",position);
                        act.startActivityForResult(intent,0);


                    }
                });

            }
        });
        //Check if isFavorite Wallpaper
        if (listFavs != null) {
            // Runs only when a favorites list was loaded; any exception from the lookup or the
            // drawable is swallowed and the row keeps its previous flag and icon.
            try {
                if (isFavsWallpaper(data.get(position))) {
                    myHolder.favorite= true;
                    myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_true));
                } else {
                    myHolder.favorite= false;
                    myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_false));
                }
            } catch (Exception ignored) {

            }
        }

        myHolder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same message layout as the favorites share: share_text, app_name, " app by ",
                // dev, then the name and URL after a blank line.
                String shareText=act.getString(R.string.share_text) + " " +
                        act.getString(R.string.app_name) + " app by " + act.getString(R.string.dev)
                        + ": \n\n" + data.get(position).wallName
                        + "\n" + data.get(position).wallURL;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareText );
                act.startActivity(Intent.createChooser(sendIntent,"Share myapplication via:"));

            }

        });
        // The dialog's wording and the Yes action both branch on myHolder.favorite, which was set
        // during bind or by an earlier Yes on this holder.
        myHolder.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               LayoutInflater li = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = li.inflate(R.layout.text_dialog, null);
                TextView tv = dialogView.findViewById(R.id.messageDelete);
                if(myHolder.favorite){
                    tv.setText("Do you want remove it from favorites wallpapers");}
                else {tv.setText("Do you want add if to favorites wallpapers");}


                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                if(myHolder.favorite){
                builder.setTitle("Remove from favorites wallpapers");}else{
                 builder.setTitle("Add to favorite wallpapers");
            }
                builder.setView(dialogView);
                // Non-cancelable, so only Yes or No closes the dialog; No changes nothing.
                builder.setCancelable(false);
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes flips the state: a favorite is removed via HelperPref and shows
                            // ic_favorite_false, otherwise the wallpaper is added and shows
                            // ic_favorite_true. For example, a row bound with favorite true ends
                            // with favorite false after Yes, so a second tap offers to add it
                            // back.
                            if(myHolder.favorite){

                                myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_false));
                                HelperPref.removeFavs(data.get(position));
                                myHolder.favorite=false;
                            }else{HelperPref.addFavs(data.get(position));
                                myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_true));
                                myHolder.favorite=true;
                            }


                            Toast.makeText(act, "Operation done Successfully", Toast.LENGTH_SHORT).show();
                            // Runs after either branch, so receivers of the "KEY" action hear
                            // about additions and removals alike.
                            broadcastFavoritesChanged();


                        }
                    });


                AlertDialog dialog = builder.create();
                dialog.show();


            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

         boolean favorite=false;
        ImageView imageView;
        ImageView imageViewFavorite;
        ImageView imageShare;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageViewFavorite = itemView.findViewById(R.id.wallpaperFavorite);
            imageShare=itemView.findViewById(R.id.wallpaperShare);
            textView = itemView.findViewById(R.id.wallpaperTitle);

        }

    }
    /**
     * Linear scan of listFavs matching on wallId; it returns at the first hit, so duplicates don't
     * change the result, and an empty list gives false. It is called only after the null check on
     * listFavs.
     */
    private boolean isFavsWallpaper(Wallpaper wallpaper) {
        for (Wallpaper wpFavs : listFavs) {
            if (wpFavs.wallId == wallpaper.wallId) {
                return true;
            }
        }
        return false;
    }

    private void broadcastFavoritesChanged() {
        // The action string "KEY" is the only content; no extras say which wallpaper changed.
        Intent intent = new Intent("KEY");
        localBroadcastManager.sendBroadcast(intent);
    }

}

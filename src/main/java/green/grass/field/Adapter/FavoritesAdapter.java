/*
 * Lists favorite wallpapers, each with a thumbnail, title, delete icon and share icon, and routes
 * each tap to a different action. A thumbnail tap hands navigation to the hosting BaseActivity,
 * which opens one of three detail screens chosen by wallpaper type. The delete icon asks for
 * confirmation in a dialog and then reports the wallpaper to the DeleteFavoriteListener. This
 * adapter never changes data itself, so removing the item and refreshing the list are left to that
 * listener's owner. The share icon sends a plain-text message through the system chooser.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import green.grass.field.GlideApp;
import green.grass.field.R;
import green.grass.field.Utils.Utils;
import green.grass.field.action.ActionClickItem;
import green.grass.field.action.DeleteFavoriteListener;
import green.grass.field.activity.BaseActivity;
import green.grass.field.activity.GifWallpaperDetail;
import green.grass.field.activity.VideoWallpaperDetail2;
import green.grass.field.activity.WallpaperDetail;
import green.grass.field.model.Wallpaper;

import java.util.Collections;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    List<Wallpaper> data = Collections.emptyList();
    private BaseActivity act;
    Wallpaper current;
    /**
     * Receives the confirmed wallpaper from showAlert, and only when the dialog's Yes button is
     * pressed.
     */
    DeleteFavoriteListener deleteFavListener;

    public FavoritesAdapter(BaseActivity act, List<Wallpaper> data, DeleteFavoriteListener deleteFavListener) {
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        this.deleteFavListener = deleteFavListener;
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
                .error(R.drawable.ic_placeholder_wallpaper)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder_wallpaper)
                .into(myHolder.imageView);

        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent is built only inside runClick, which is passed to
                // act.actionItemClicked rather than run directly, so the activity controls when
                // the detail screen opens.
                act.actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        Intent intent = null;
                        // 1 = static image, 3 = video, anything else = gif
                        int type = Utils.checkWallpaperType(data.get(position));
                        if (type == 1) {
                            intent = new Intent(act, WallpaperDetail.class);

                        } else if (type == 3) {

                            intent = new Intent(act, VideoWallpaperDetail2.class);
                        } else {
                            intent = new Intent(act, GifWallpaperDetail.class);
                        }

                        // The wallpaper is read again by its bound position and passed as
                        // "wp_selected"; unlike WallpaperAdapter, no position extra or request
                        // code is sent.
                        intent.putExtra("wp_selected", data.get(position));
                        act.startActivity(intent);


                    }
                });

            }
        });
        // Each bind replaces the item layout's favorite icon with a delete icon; any exception
        // here is swallowed and the icon stays as inflated.
        try {
            myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_delete));
        } catch (Exception ignored) {

        }

        myHolder.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(position);


            }
        });

        myHolder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a wallpaper named Dunes, the message reads share_text, a space, app_name, "
                // app by ", dev and a colon, then a blank line, then "Dunes", then the wallpaper
                // URL on the last line.
                String shareText=act.getString(R.string.share_text) + " " +
                        act.getString(R.string.app_name) + " app by " + act.getString(R.string.dev)
                        + ": \n\n" + data.get(position).wallName
                        + "\n" + data.get(position).wallURL;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareText );
                // createChooser always shows the app picker, even when the user has a default
                // handler for text/plain.
                act.startActivity(Intent.createChooser(sendIntent,"Share myapplication via:"));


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
            imageShare=itemView.findViewById(R.id.wallpaperShare);

            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageViewFavorite = itemView.findViewById(R.id.wallpaperFavorite);
            textView = itemView.findViewById(R.id.wallpaperTitle);

        }

    }

    /**
     * The position comes from the bind that set the click listener and is resolved against data
     * only when Yes is pressed.
     */
    private void showAlert(final int position ) {
        LayoutInflater li = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.text_dialog, null);
        TextView tv = dialogView.findViewById(R.id.messageDelete);
        tv.setText("Do you want to remove it from favorites wallpapers");


        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("Remove from favorites wallpapers");

       builder.setView(dialogView);
        // Back presses and outside taps do not dismiss the dialog, so the user must choose Yes or
        // No.
        builder.setCancelable(false);
        // No only closes the dialog; nothing is reported.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteFavListener.onDeleted(data.get(position));


            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

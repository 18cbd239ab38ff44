/*
 * Shows each Category in a RecyclerView row as a name and a Glide-loaded image, and opens
 * CategoryDetail when the image is tapped. The constructor keeps the caller's list, so its size
 * drives getItemCount and its entries are read again on each bind and each click. The detail
 * screen is launched through the given BaseActivity with request code 1, so any result returns to
 * that activity, not to this adapter.
 */
package green.grass.field.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import green.grass.field.GlideApp;
import green.grass.field.R;
import green.grass.field.activity.BaseActivity;
import green.grass.field.activity.CategoryDetail;
import green.grass.field.model.Category;

import java.util.Collections;
import java.util.List;

public class CategoryAdapter  extends RecyclerView.Adapter<RecyclerView. ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty so getItemCount is 0 by default; the constructor then stores the caller's list
     * itself rather than a copy.
     */
    public List<Category> data= Collections.emptyList();
    /**
     * Overwritten with the row being bound on every bind; the click handler does not use it and
     * looks the item up by position instead.
     */
    Category current;
    public BaseActivity act;

    public CategoryAdapter( Context context,List<Category> data, BaseActivity act){
        this.context = context;
        inflater = LayoutInflater. from(context);
        this .data= data;
        this .act=act;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater. inflate(R.layout.item_view_category, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView. ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
         current = data.get(position);
        myHolder .textView.setText(current. name) ;
        GlideApp

                .with(context)
                .load(current.imageURL)
                .error(R.drawable.load)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.load)
                .into(myHolder.imageView);

        myHolder. imageView. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // The category is fetched again by the position captured at bind time and sent as
                // the "category_key" extra, which requires Category to be storable in an Intent.
                Category item= data.get(position);
                Intent intent= new Intent(context, CategoryDetail.class);
                intent.putExtra("category_key", item);
                act.startActivityForResult(intent,1);

            }
        });

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;



        public MyHolder( View itemView) {
            super (itemView);
            imageView = itemView.findViewById(R .id.wallpaperThumb) ;
            textView = itemView.findViewById(R .id.wallpaperTitle) ;


        }

    }

}

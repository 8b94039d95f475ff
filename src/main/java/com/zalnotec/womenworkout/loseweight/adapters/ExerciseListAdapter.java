/*
 * Binds a list of Exercise items to a RecyclerView, where each row shows the item's title and a
 * PNG thumbnail loaded from the app's assets. createHolder inflates the list row layout and gives
 * each holder a click handler that reports the holder's current adapter position to the listener.
 * populateHolder sets the title and decodes the thumbnail for the item at the bound position.
 * Assets are reopened and decoded on every bind on the calling thread, and the listener may be
 * null, in which case clicks are ignored.
 */
package com.zalnotec.womenworkout.loseweight.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.Exercise;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ExerciseListAdapter extends RecyclerView.Adapter {
    Context context;
    ListItemClickListener listener;
    /**
     * Overwritten by each createHolder call, so it only refers to the latest inflated row.
     */
    View itemView;
    List<Exercise> items;

    public ExerciseListAdapter(Context context, List<Exercise> items, ListItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        populateHolder((ExerciseListViewHolder)viewHolder, position);
    }

    /**
     * Called with the clicked row's view and the position it holds when tapped.
     */
    public interface ListItemClickListener {
        void onItemClick(View view, int position);
    }

    public void populateHolder(ExerciseListViewHolder holder, int position) {
        // For example "Side Plank" maps to the asset "SidePlank.png"; names containing other
        // separators keep them.
        String name = items.get(position).getImageName().replace(" ", "") + ".png";
        // Appending "" makes the text a String even when the title is not one, and a null title
        // becomes "null".
        holder.titleText.setText(items.get(position).getTitle() + "");
        holder.thumbnail.setImageBitmap(loadAssetBitmap(name));
    }

    public ExerciseListViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.listexcercises_data, viewGroup, false);
        return new ExerciseListViewHolder(itemView);
    }

    /**
     * View holder for a single exercise list item
     */
    public class ExerciseListViewHolder extends RecyclerView.ViewHolder  {
        TextView titleText;
        ImageView thumbnail;


        public ExerciseListViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtname);
            thumbnail = itemView.findViewById(R.id.imagehinh);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position comes from getAdapterPosition at click time, so it follows
                        // later changes to the adapter.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }


    private Bitmap loadAssetBitmap(String name) {
        AssetManager manager = context.getAssets();
        InputStream stream = null;
        try {
            // If the asset cannot be opened the error is printed and stream stays null, so no
            // close is attempted.
            stream = manager.open(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        // The stream is closed after decoding; a failed close is printed and the decoded bitmap is
        // still returned.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}

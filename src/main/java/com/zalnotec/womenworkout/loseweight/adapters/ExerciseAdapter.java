/*
 * Shows a list of Exercise items in a RecyclerView, each row with a title and a PNG thumbnail read
 * from the app's assets. onCreateViewHolder inflates the row layout and builds a holder whose
 * click handler passes its current adapter position to the supplied listener. onBindViewHolder
 * fills that holder from the item at the position. The thumbnail file name comes from the item's
 * image name, and each bind opens and decodes the asset again on the calling thread.
 */
package com.zalnotec.womenworkout.loseweight.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class ExerciseAdapter extends RecyclerView.Adapter {
    Context context;
    OnItemClickListener listener;
    /**
     * Holds the most recently inflated row; each createHolder call overwrites it.
     */
    View itemView;
    List<Exercise> items;

    public ExerciseAdapter(Context context, List<Exercise> items, OnItemClickListener listener) {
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
        populateHolder((ExerciseViewHolder)viewHolder, position);
    }

    /**
     * Receives the clicked row's view and its adapter position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void populateHolder(ExerciseViewHolder holder, int position) {
        // Spaces are removed and the extension added, so "Jumping Jacks" becomes
        // "JumpingJacks.png", looked up at the root of the assets folder.
        String name = items.get(position).getImageName().replace(" ", "") + ".png";
        // Concatenating "" turns the title into a String whatever its type, so a null title shows
        // as "null".
        holder.titleText.setText(items.get(position).getTitle() + "");
        Log.e("abcd2", items.get(position).getTitle() + "");
        holder.thumbnail.setImageBitmap(loadAssetBitmap(name));
    }

    public ExerciseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.excercises_data, viewGroup, false);
        return new ExerciseViewHolder(itemView);
    }

    /**
     * View holder for a single exercise item
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView thumbnail;


        public ExerciseViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
            thumbnail = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Read at click time, so the position reflects later inserts or moves, not
                        // the position at bind time.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    private Bitmap loadAssetBitmap(String name) {
        AssetManager manager = context.getAssets();
        InputStream stream = null;
        // An open failure is printed and leaves stream null, and the close below is then skipped.
        try {
            stream = manager.open(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        // The stream is closed only after decoding has read it; the returned bitmap does not
        // depend on it staying open.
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

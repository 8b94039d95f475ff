// Stand-in for one image slide: builds a FrameLayout (image + description) whose click calls a listener.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class d {

    /** Called when a slide is clicked. */
    public interface a_2 {
        void a(d slide);
    }

    final FrameLayout view;
    private final ImageView image;
    private final TextView description;

    public d(Context context) {
        view = new FrameLayout(context);
        image = new ImageView(context);
        description = new TextView(context);
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x66000000);
        description.setPadding(16, 8, 16, 8);
        view.addView(image, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.addView(description, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    /** Sets the slide's image from a drawable resource. */
    public void a(int drawableRes) {
        image.setImageResource(drawableRes);
    }

    /** Sets the description text shown over the image. */
    public void a(String text) {
        description.setText(text);
    }

    public void a(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    public void a(final a_2 listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a(d.this);
            }
        });
    }
}

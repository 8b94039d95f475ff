// Stand-in for one image slide: builds a FrameLayout (image + description) whose click calls a listener.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SliderView {

    /** Called when a slide is clicked. */
    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }

    final FrameLayout view;
    private final ImageView image;
    private final TextView description;

    public SliderView(Context context) {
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
    public void setImageDrawable(int drawableRes) {
        image.setImageResource(drawableRes);
    }

    /** Sets the description text shown over the image. */
    public void setDescription(String text) {
        description.setText(text);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    public void setOnSliderClickListener(final OnSliderClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSliderClick(SliderView.this);
            }
        });
    }
}

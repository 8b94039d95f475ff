package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The workout's video clip view; the framework's VideoView does the playing.
 */
public class TextureVideoView extends VideoView {

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the auto image slider: shows one slide at a time and advances every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub has no swiping, page indicator or transition animation: it only
 * toggles each slide's visibility on a main-thread timer, which stops when detached or with fewer
 * than two slides.
 */
public class SliderLayout extends FrameLayout {

    /** Indicator animation type. */
    public enum IndicatorAnimations {
        FILL
    }

    private final List<SliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (slides.isEmpty()) return;
            current = (current + 1) % slides.size();
            showCurrent();
            schedule();
        }
    };
    private int scrollTimeInSec = 2;
    private int current;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in draws no page indicator. */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
        schedule();
    }

    /** Adds a slide; the first one added is shown first. */
    public void addSliderView(SliderView slide) {
        slides.add(slide);
        addView(slide.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showCurrent();
        schedule();
    }

    private void showCurrent() {
        for (int n = 0; n < slides.size(); n++) {
            slides.get(n).view.setVisibility(n == current ? View.VISIBLE : View.GONE);
        }
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (slides.size() > 1 && scrollTimeInSec > 0) {
            handler.postDelayed(advance, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}

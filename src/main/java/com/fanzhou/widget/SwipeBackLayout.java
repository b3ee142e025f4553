/*
 * A frame that holds one screen's view and turns a drag starting near its left edge into a
 * swipe-back callback. onInterceptTouchEvent decides on the down event whether the gesture is
 * claimed and records its start in downX; onTouchEvent then consumes the gesture and, on release,
 * calls the listener when the finger moved far enough right. attachToActivity clears the window
 * background.
 */
package com.fanzhou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elnoren.library.util.DensityUtil;

/**
 * Holds a screen's view; a drag from the left edge past a third of the width swipes it back.
 */
public class SwipeBackLayout extends FrameLayout {
    public interface SwipeBackListener {
        void onSwipeBack();
    }

    private boolean enableGesture = true;
    private SwipeBackListener swipeBackListener;
    /**
     * -1 means no edge gesture is tracked; any value 0 or more is the x where a claimed drag
     * began.
     */
    private float downX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void attachToActivity() {
        // A transparent window shows the screen underneath during a swipe.
        ((Activity) getContext()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View attachView(View view) {
        addView(view);
        return this;
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        swipeBackListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The edge zone is 20 dp wide, 40 px at density 2.0; with the gesture off nothing is
            // claimed.
            boolean fromEdge = enableGesture && ev.getX() < DensityUtil.dp2px(getContext(), 20);
            downX = fromEdge ? ev.getX() : -1;
        }
        // Returning true takes the rest of the gesture away from the children.
        return downX >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return false;
        }
        // Distance is measured from the start: on a 1080 px wide view a drag from 10 to 400 covers
        // 390, past 360, and fires.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f
                && swipeBackListener != null) {
            swipeBackListener.onSwipeBack();
        }
        // Consumes every event of a claimed gesture, whether or not it fires.
        return true;
    }
}

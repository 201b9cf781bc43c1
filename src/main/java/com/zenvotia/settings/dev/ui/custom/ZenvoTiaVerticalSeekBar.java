/*
 * SeekBar shown vertically by swapping width and height everywhere. onMeasure measures with
 * swapped specs and swaps the result, onSizeChanged hands swapped sizes to the superclass, and
 * onDraw rotates the canvas. onTouchEvent maps touch height to progress. The change listener is
 * kept here rather than passed to the superclass, so onTouchEvent invokes it directly.
 */
package com.zenvotia.settings.dev.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"AppCompatCustomView"})
public final class ZenvoTiaVerticalSeekBar extends SeekBar {

    // Set through setOnSeekBarChangeListener; while null, touches change progress without
    // callbacks.
    public SeekBar.OnSeekBarChangeListener changeListener;


    public ZenvoTiaVerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Rotate the canvas so the horizontal bar is drawn bottom to top.
    @Override
    public void onDraw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");

        c.rotate(-90.0f);
        // After the rotation the track would lie above the view, so it is shifted back by the view
        // height.
        c.translate(-(float) getHeight(), 0.0f);
        super.onDraw(c);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        if (!isEnabled()) {
            return false;
        } else {
            int action = event.getAction();
            // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions are consumed
            // without effect.
            if (action == 0 || action == 1 || action == 2) {
                // The top edge maps to the maximum progress.
                int max = getMax();
                float maxValue = getMax();
                // Example: max 100, height 400, touch at y 100 gives offset 25 and progress 75.
                int offset = (int) (event.getY() * maxValue / getHeight());
                setProgress(max - offset);
                // Re-applies the rotated size so the thumb is placed for the new progress.
                super.onSizeChanged(getHeight(), getWidth(), 0, 0);
                if (event.getAction() == 0) {
                    if (changeListener != null) {
                        changeListener.onStartTrackingTouch(this);
                    }
                } else if (event.getAction() == 1) {
                    if (changeListener != null) {
                        changeListener.onStopTrackingTouch(this);
                    }
                } else if (changeListener != null) {
                    changeListener.onProgressChanged(this, getProgress(), true);
                }
            }

            // Any event is consumed while enabled.
            return true;
        }
    }

    @Override
    public synchronized void onMeasure(int width, int height) {
        super.onMeasure(height, width);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // Swaps the measured result back so the view occupies the rotated size.
        setMeasuredDimension(measuredHeight, measuredWidth);
    }

    @Override
    public void onSizeChanged(int h, int w, int oldH, int oldW) {
        // The superclass receives width and height in swapped order, matching the rotated drawing.
        super.onSizeChanged(w, h, oldW, oldH);
    }


    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        changeListener = l;
    }
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Progress set from code also moves the thumb, not only touches.
        super.onSizeChanged(getHeight(), getWidth(), 0, 0);
    }
}

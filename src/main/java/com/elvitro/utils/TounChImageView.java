/*
 * Every touch goes to a ScaleGestureDetector, whose listener rescales a private matrix about the
 * fingers' midpoint, while the base ImageView still receives the events it needs for clicks.
 */
package com.elvitro.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen picture that zooms with a two-finger pinch (1x to 4x around the fingers). A single tap
 * still reaches the click listener; a pinch never does.
 */
public class TounChImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;

    public TounChImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The current matrix, which holds the layout's fitting, is copied before switching
                // to MATRIX, so the picture does not jump when the first pinch starts.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // zoom is the total scale over that fit, clamped to 1..4; for example, zoom 3 and
                // factor 2 give next 4 and a step of 4/3.
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) {
            return super.onTouchEvent(event);
        }
        // A landing second finger sends the base view a cancel instead, which clears its pressed
        // state so that lifting the fingers later is not taken as a click.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}

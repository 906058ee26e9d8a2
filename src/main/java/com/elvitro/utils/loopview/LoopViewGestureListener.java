/*
 * Forwards fling gestures to the wheel: onFling passes only the vertical velocity to
 * LoopView.scrollBy and always reports the event as consumed.
 */
package com.elvitro.utils.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final LoopView loopView;

    LoopViewGestureListener(LoopView loopview)
    {
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y)
    {
        loopView.scrollBy(y);
        return true;
    }
}

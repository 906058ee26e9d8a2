// Stand-in for SpringView, which no registry serves: a frame around one scrolling child; pulling it
// past its top or bottom edge calls onRefresh / onLoadmore and holds until onFinishFreshAndLoad().
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DragIndicator;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    private final int trigger;
    private OnFreshListener listener;
    private DragIndicator header;
    private DragIndicator footer;
    private View content;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float offset;
    private boolean dragging;
    private boolean pullDown;
    private boolean busy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeader(DragIndicator header) {
        this.header = attach(this.header, header, Gravity.TOP);
    }

    public void setFooter(DragIndicator footer) {
        this.footer = attach(this.footer, footer, Gravity.BOTTOM);
    }

    private DragIndicator attach(DragIndicator old, DragIndicator view, int gravity) {
        removeView(old);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        view.setTranslationY(gravity == Gravity.TOP ? offset - trigger : offset + trigger);
        return view;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void onFinishFreshAndLoad() {
        busy = false;
        if (!dragging) {
            springTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev);
                }
                if (dragging) {
                    float d = (ev.getY() - downY) / 2;
                    setOffset(pullDown ? Math.min(Math.max(d, 0), 2 * trigger) : Math.max(Math.min(d, 0), -2 * trigger));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    /** Starts a pull when the move is mostly vertical and the child cannot scroll further that way. */
    private void startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!busy && content != null && (dy > 0 ? header : footer) != null && Math.abs(dy) > touchSlop
                && Math.abs(dy) > Math.abs(ev.getX() - downX) && !canScroll(content, dy > 0 ? -1 : 1)) {
            dragging = true;
            pullDown = dy > 0;
        }
    }

    private void release() {
        if (Math.abs(offset) >= trigger && listener != null) {
            busy = true;
            springTo(pullDown ? trigger : -trigger);
            if (pullDown) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        } else {
            springTo(0);
        }
    }

    private void springTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.setTranslationY(value - trigger);
        }
        if (footer != null) {
            footer.setTranslationY(value + trigger);
        }
        DragIndicator shown = value > 0 ? header : value < 0 ? footer : null;
        if (shown != null) {
            shown.setState(busy ? 2 : Math.abs(value) >= trigger ? 1 : 0);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

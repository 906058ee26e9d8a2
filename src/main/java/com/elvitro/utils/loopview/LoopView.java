/*
 * Draws a vertical wheel of text items and keeps its position as a float offset in pixels, where
 * item k sits in the centre when offset equals k times the item height. Drag moves shift the
 * offset directly. A lift, a cancel or scrollBy snaps it to the nearest item through settle, which
 * can then post the selection to the listener. In loop mode indices wrap around the list;
 * otherwise they are clamped to its ends. Item height is twice the text size, so the text size
 * also sets the view's measured height.
 */
package com.elvitro.utils.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: dragged or flung up and down, it settles on one item and tells its listener.
 * setCurrentPosition moves it without telling; onItemSelected() tells the current item.
 */
public class LoopView extends View {

    /**
     * Sets the measured height to five item heights; onDraw draws eight rows so that partly
     * scrolled rows at both edges are filled.
     */
    private static final int VISIBLE_ITEMS = 5;

    OnItemSelectedListener onItemSelectedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    /**
     * Not wrapped while dragging, so it can go negative or past the last item; getSelectedItem
     * does the wrapping or clamping.
     */
    private float offset;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 scaled by density, e.g. 32 px at density 2, which makes each item 64 px tall.
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Copies every paint setting, so the centre row differs from the others only in its
        // colour.
        centerPaint.set(textPaint);
        centerPaint.setColor(Color.BLACK);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
    }

    /**
     * Keeps the caller's list and returns to the first item without notifying the listener.
     */
    public void setItems(List<String> items) {
        this.items = items;
        offset = 0;
        invalidate();
    }

    public void setTextSize(float sp) {
        // requestLayout is needed because the measured height is derived from the text size.
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        centerPaint.setTextSize(textPaint.getTextSize());
        requestLayout();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentPosition(int position) {
        // Neither wraps nor clamps: position 7 on five looping items reads back as item 2.
        offset = position * itemHeight();
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
        // Snaps without notifying, so an offset left outside the list is pulled back inside it.
        settle(false);
    }

    public void setLoop() {
        loop = true;
    }

    public int getSelectedItem() {
        // An empty list returns 0 before the modulo below, which would otherwise divide by zero.
        if (items.isEmpty()) {
            return 0;
        }
        // With 64 px items and offset 150: 150 / 64 = 2.34, rounded to 2. In loop mode -1 on five
        // items becomes (-1 % 5 + 5) % 5 = 4; without loop, -1 is clamped to 0 and 7 to 4.
        int index = Math.round(offset / itemHeight());
        return loop ? ((index % items.size()) + items.size()) % items.size()
                : Math.max(0, Math.min(items.size() - 1, index));
    }

    public void onItemSelected() {
        if (onItemSelectedListener != null && !items.isEmpty()) {
            // Posted rather than called directly, so the listener runs after the current touch or
            // layout pass has finished.
            post(new OnItemSelectedRunnable(this));
        }
    }

    void scrollBy(float velocityY) {
        // A velocity of 2000 px/s moves the offset by 200 px. The sign is flipped, so a positive
        // velocity moves toward earlier items.
        offset -= velocityY / 10;
        settle(true);
    }

    private void settle(boolean notify) {
        // In loop mode this also brings the offset back into the range from 0 to size times the
        // item height.
        offset = getSelectedItem() * itemHeight();
        invalidate();
        if (notify) {
            onItemSelected();
        }
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (itemHeight() * VISIBLE_ITEMS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes an event, the raw handling below, including the settle on
        // lift, is skipped for that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises the offset, which brings later items
                // toward the centre.
                offset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(true);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        // With offset 150 and h 64, floor(2.34) = 2, and 2 - 2 - 1 = -1, so rows -1 to 6 are
        // drawn.
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            String text = items.get(((i % items.size()) + items.size()) % items.size());
            // Row i is centred when i * h equals offset. Adding a third of the text size moves the
            // baseline down so the glyphs sit near the row's middle.
            float y = getHeight() / 2f + i * h - offset + textPaint.getTextSize() / 3;
            canvas.drawText(text, getWidth() / 2f, y, i == getSelectedItemIndex() ? centerPaint : textPaint);
        }
    }

    /**
     * Unwrapped and unclamped, so it can be compared with the raw row numbers that onDraw uses.
     */
    private int getSelectedItemIndex() {
        return Math.round(offset / itemHeight());
    }
}

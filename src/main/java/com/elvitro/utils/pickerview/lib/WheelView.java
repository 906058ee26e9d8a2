/*
 * Adapts a picker-style API to LoopView. setAdapter turns each adapter item into text for the
 * wheel, and the cyclic and current-item calls forward to LoopView's loop and position methods.
 */
package com.elvitro.utils.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.elvitro.utils.loopview.LoopView;
import com.elvitro.utils.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The option wheel of WheelUtil: a LoopView fed by an ArrayWheelAdapter.
 */
public class WheelView extends LoopView {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // String.valueOf writes a null item as the text "null" instead of failing.
            items.add(String.valueOf(adapter.getItem(i)));
        }
        setItems(items);
    }

    public void setCyclic(boolean cyclic) {
        if (cyclic) {
            setLoop();
        } else {
            // Turning cycling off snaps the wheel into range; turning it on does not move it.
            setNotLoop();
        }
    }

    public void setCurrentItem(int index) {
        // Moves the wheel without notifying the listener.
        setCurrentPosition(index);
    }

    public int getCurrentItem() {
        return getSelectedItem();
    }
}

/*
 * Gives WheelView indexed, read-only access to a caller's list, which is kept as passed rather
 * than copied.
 */
package com.elvitro.utils.pickerview.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> {

    private final ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}

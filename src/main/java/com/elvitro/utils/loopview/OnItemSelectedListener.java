/*
 * Callback that a LoopView owner implements to receive the index of the selected item.
 */
package com.elvitro.utils.loopview;

public interface OnItemSelectedListener
{

    public abstract void onItemSelected(int i);
}

/*
 * Scales a tab title between 0.9 and full size as enter and leave progress is reported, on top of
 * the colour change the parent class makes.
 */
package com.elvitro.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that grows from MIN_SCALE to full size as its page is selected.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, float enterPercent) {
        super.onEnter(index, enterPercent);
        // Enter progress 0 gives 0.9, 0.5 gives 0.95 and 1 gives full size.
        scale(MIN_SCALE + (1 - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, float leavePercent) {
        super.onLeave(index, leavePercent);
        // The reverse of onEnter: leave progress 0 keeps full size and 1 shrinks the title to 0.9.
        scale(1 + (MIN_SCALE - 1) * leavePercent);
    }

    private void scale(float s) {
        setScaleX(s);
        setScaleY(s);
    }
}

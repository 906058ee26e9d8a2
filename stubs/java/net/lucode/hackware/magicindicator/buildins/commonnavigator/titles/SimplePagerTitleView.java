// Stand-in for MagicIndicator, which no registry serves: a centred tab title in the normal or the
// selected colour, switching halfway through a page change.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onEnter(int index, float enterPercent) {
        // This stub switches colour at the halfway mark, unlike MagicIndicator's class, whose
        // enter and leave handlers leave the colour unchanged.
        setTextColor(enterPercent < 0.5f ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onLeave(int index, float leavePercent) {
        setTextColor(leavePercent < 0.5f ? mSelectedColor : mNormalColor);
    }
}

// Stand-in for MagicIndicator, which no registry serves: lays the adapter's titles out in a row
// (sharing the width in adjust mode) with the indicator drawn over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleBar;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        // Titles sit in a plain LinearLayout, so in this stub they never scroll, unlike
        // MagicIndicator's navigator, which puts them in a HorizontalScrollView when adjust mode
        // is off.
        titleBar = new LinearLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Adjust mode is read only here in this stub, and later adapter changes are not observed,
     * unlike MagicIndicator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleBar.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (position >= titles.size()) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = titles.get(i);
            if (i == position) {
                if (positionOffset == 0) {
                    title.onSelected(i);
                } else {
                    title.onLeave(i, positionOffset);
                }
            } else if (i == position + 1) {
                title.onEnter(i, positionOffset);
            } else {
                title.onDeselected(i);
            }
        }
        if (indicator != null) {
            int next = Math.min(position + 1, titles.size() - 1);
            indicator.onPageScrolled(position, positionOffset, (View) titles.get(position), (View) titles.get(next));
        }
    }
}

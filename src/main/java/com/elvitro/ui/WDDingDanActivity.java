/*
 * Screen of status tabs. initData fills the title and fragment lists through addTabs, hands the
 * fragments to a ViewPager, and builds a CommonNavigator whose title views and line indicator read
 * the same title list. ViewPagerHelper then keeps indicator and pager in step. A subclass can
 * change the tabs by overriding only addTabs.
 */
package com.elvitro.ui;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.R;
import com.elvitro.adapter.XQAdapter;
import com.elvitro.base.BaseActivity;
import com.elvitro.ui.fragment.wddd.WDDDDQRFragment;
import com.elvitro.ui.fragment.wddd.WDDDDWCFragment;
import com.elvitro.ui.fragment.wddd.WDDDYQXFragment;
import com.elvitro.ui.fragment.wddd.WDDDYWCFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: the orders received, one tab per status, titled by a MagicIndicator over a ViewPager as in WDYYActivity.
 */
public class WDDingDanActivity extends BaseActivity {

    /**
     * Filled once by addTabs in initData; the navigator adapter reads it later, so it must match
     * the fragment list in length and order.
     */
    private final List<String> titleList = new ArrayList<>();
    private final ArrayList<Fragment> mFragmentArrays = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wdyy;
    }

    @Override
    protected void addHeadColor() {
    }

    /** The tabs: title i labels fragment i. */
    protected void addTabs(List<String> titles, List<Fragment> fragments) {
        // Four tabs by default; an override must fill both lists in the same order.
        titles.addAll(Arrays.asList("待确认", "待完成", "已完成", "已取消"));
        fragments.addAll(Arrays.asList(new WDDDDQRFragment(), new WDDDDWCFragment(), new WDDDYWCFragment(), new WDDDYQXFragment()));
    }

    @Override
    protected void initData() {
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        // Runs before the adapter and navigator are created, since both read these lists.
        addTabs(titleList, mFragmentArrays);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new XQAdapter(getSupportFragmentManager(), mFragmentArrays));
        // Keeps every page alive: 4 tabs give a limit of 3. With one tab the value is 0, which
        // ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(mFragmentArrays.size() - 1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly over the full width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titleList.get(index));
                titleView.setTextSize(15);
                // Normal and selected colors are the same, so only the indicator line marks the
                // current tab.
                titleView.setNormalColor(Color.parseColor("#343434"));
                titleView.setSelectedColor(Color.parseColor("#343434"));
                // Tapping title i moves the pager to page i; index is final, so each listener
                // keeps its own value.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 50dp width below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magicIndicator);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

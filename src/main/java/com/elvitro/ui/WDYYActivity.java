/*
 * Shows a screen with three tabs, each backed by its own fragment, and keeps a tab strip and a
 * ViewPager in step. initData wires the back button and calls initView. initView fills titleList
 * and mFragmentArrays in matching order and gives the fragments to XQAdapter. It then builds the
 * MagicIndicator from the same titles. A tap on a title moves the pager, and swiping the pager
 * moves the indicator through ViewPagerHelper.
 */
package com.elvitro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvitro.R;
import com.elvitro.adapter.XQAdapter;
import com.elvitro.base.BaseActivity;
import com.elvitro.ui.fragment.wdyy.WDYYDPJFragment;
import com.elvitro.ui.fragment.wdyy.WDYYDQRFragment;
import com.elvitro.ui.fragment.wdyy.WDYYDWCFragment;
import com.elvitro.ui.fragment.wdyy.WDYYYQXFragment;
import com.elvitro.ui.fragment.wdyy.WDYYYWCFragment;
import com.elvitro.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class WDYYActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by WDYYActivity_ViewBinding when ButterKnife.bind runs in onCreate; of these view
     * fields only imgBack, magicIndicator and mViewPager are read in this class.
     */
    ImageView imgBack;

    ImageView imgFabuNeed;

    LinearLayout linerarTitle;

    MagicIndicator magicIndicator;
    ViewPager mViewPager;


    /**
     * Pages backing the ViewPager, in the same order as titleList; index i of both lists must
     * describe the same tab, because a title tap sets the pager to that index.
     */
    private ArrayList<Fragment> mFragmentArrays = new ArrayList<>();

    private List<String> titleList = new ArrayList<String>(); // 存放标题

    XQAdapter xqAdapter;
    WDYYDWCFragment wdyydwcFragment;
    WDYYYWCFragment wdyyywcFragment;
    WDYYDPJFragment wdyydpjFragment;
    WDYYDQRFragment wdyydqrFragment;
    WDYYYQXFragment wdyyyqxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through WDYYActivity_ViewBinding; initData dereferences imgBack
        // and initView the pager and indicator, so both need the fields bound before they run.
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_wdyy;
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        initView();
    }

    private void initView() {

        // Clearing first keeps the titles from doubling if initView runs again.
        titleList.clear();
        titleList.add("待完成");
        titleList.add("已完成");
        titleList.add("已取消");


        mFragmentArrays.add(wdyydwcFragment = new WDYYDWCFragment());
        mFragmentArrays.add(wdyyywcFragment = new WDYYYWCFragment());
        mFragmentArrays.add(wdyyyqxFragment = new WDYYYQXFragment());


        xqAdapter = new XQAdapter(getSupportFragmentManager(), mFragmentArrays);
        mViewPager.setAdapter(xqAdapter);
        // With three titles this keeps 2 pages alive beside the current one, so all three
        // fragments stay in memory while switching; the ternary keeps the limit at 1 when there is
        // a single title.
        mViewPager.setOffscreenPageLimit(titleList.size() > 1 ? titleList.size() - 1 : 1);
        mViewPager.setCurrentItem(0);

        // Runs after the adapter is set, so the indicator tabs line up with pages built from the
        // same titleList.
        initMagicIndicator();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back://返回
                onBackPressed();
                break;

        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true); // 自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(15);
                // Each title gets an equal share of the screen width, e.g. 1080 px / 3 titles =
                // 360 px per tab.
                simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / titleList.size());
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD); // 字体加粗模式
                simplePagerTitleView.setNormalColor(Color.parseColor("#343434")); // 正常模式显示的颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#343434"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the bound helper then moves the
                        // indicator line with the page scroll.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 50 dp width set below, not at the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


}

/*
 * Reuses WDDingDanActivity's pager, indicator and layout, replacing only the tab list.
 */
package com.elvitro.ui;

import androidx.fragment.app.Fragment;

import com.elvitro.ui.fragment.wdbm.WDBMDWCFragment;
import com.elvitro.ui.fragment.wdbm.WDBMYQXFragment;
import com.elvitro.ui.fragment.wdbm.WDBMYWCFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的报名: the sign-ups, one tab per status, laid out as WDDingDanActivity's orders.
 */
public class WDBaoMingActivity extends WDDingDanActivity {

    @Override
    protected void addTabs(List<String> titles, List<Fragment> fragments) {
        // Titles and fragments stay index-aligned, three each, so the parent sets an offscreen
        // limit of 2 and every tab stays loaded.
        titles.addAll(Arrays.asList("待完成", "已完成", "已取消"));
        fragments.addAll(Arrays.asList(new WDBMDWCFragment(), new WDBMYWCFragment(), new WDBMYQXFragment()));
    }
}

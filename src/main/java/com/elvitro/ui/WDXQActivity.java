/*
 * Supplies the four status tabs of my demands to WDDingDanActivity through addTabs; everything
 * else on the screen is inherited.
 */
package com.elvitro.ui;

import androidx.fragment.app.Fragment;

import com.elvitro.ui.fragment.wdxq.WDXQDPJFragment;
import com.elvitro.ui.fragment.wdxq.WDXQDQRFragment;
import com.elvitro.ui.fragment.wdxq.WDXQYQRFragment;
import com.elvitro.ui.fragment.wdxq.WDXQYQXFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的需求: my demands, one tab per status, laid out as WDDingDanActivity's orders.
 */
public class WDXQActivity extends WDDingDanActivity {

    @Override
    protected void addTabs(List<String> titles, List<Fragment> fragments) {
        // Each title is added at the same position as its fragment, so reordering one list means
        // reordering the other in step.
        titles.addAll(Arrays.asList("待确认", "已确认", "待评价", "已取消"));
        fragments.addAll(Arrays.asList(new WDXQDQRFragment(), new WDXQYQRFragment(), new WDXQDPJFragment(), new WDXQYQXFragment()));
    }
}

/*
 * Gives StatusListFragment the /hireCanceledBook endpoint, WDYYYQXBean.DataBean rows and
 * WDYYYQXAdatper::new; this class adds nothing beyond these three arguments.
 */
package com.elvitro.ui.fragment.wdyy;

import com.elvitro.adapter.WDYYYQXAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.WDYYYQXBean;

/**
 * 已取消: my cancelled bookings.
 */
public class WDYYYQXFragment extends StatusListFragment<WDYYYQXBean.DataBean> {

    public WDYYYQXFragment() {
        super("/hireCanceledBook", WDYYYQXBean.DataBean.class, WDYYYQXAdatper::new);
    }
}

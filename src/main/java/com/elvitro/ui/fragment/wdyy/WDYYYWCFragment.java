package com.elvitro.ui.fragment.wdyy;

import com.elvitro.adapter.WDYYYWCAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.WDYYYWCBean;

/**
 * 已完成: my bookings the member has reported done.
 */
public class WDYYYWCFragment extends StatusListFragment<WDYYYWCBean.DataBean> {

    public WDYYYWCFragment() {
        super("/hireCompletedBook", WDYYYWCBean.DataBean.class, WDYYYWCAdatper::new);
    }
}

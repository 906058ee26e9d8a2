package com.elvitro.ui.fragment.wdyy;

import com.elvitro.adapter.WDYYDPJAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.WDYYDPJBean;

/**
 * 待评价: my done bookings I have not evaluated.
 */
public class WDYYDPJFragment extends StatusListFragment<WDYYDPJBean.DataBean> {

    public WDYYDPJFragment() {
        super("/hireToCommentBook", WDYYDPJBean.DataBean.class, WDYYDPJAdatper::new);
    }
}

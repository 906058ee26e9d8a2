package com.elvitro.ui.fragment.wdyy;

import com.elvitro.adapter.WDYYDQRAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.WDYYDQRBean;

/**
 * 待确认: my bookings the member has not confirmed yet.
 */
public class WDYYDQRFragment extends StatusListFragment<WDYYDQRBean.DataBean> {

    public WDYYDQRFragment() {
        super("/hireToConfirmBook", WDYYDQRBean.DataBean.class, WDYYDQRAdatper::new);
    }
}

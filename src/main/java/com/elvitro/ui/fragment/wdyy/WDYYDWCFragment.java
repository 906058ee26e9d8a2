/*
 * Configures StatusListFragment with the /hireToCompleteBook endpoint, WDYYDWCBean.DataBean as the
 * row type and WDYYDWCAdatper's constructor as the adapter factory.
 */
package com.elvitro.ui.fragment.wdyy;

import com.elvitro.adapter.WDYYDWCAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.WDYYDWCBean;

/**
 * 待完成: my bookings neither done nor cancelled.
 */
public class WDYYDWCFragment extends StatusListFragment<WDYYDWCBean.DataBean> {

    public WDYYDWCFragment() {
        super("/hireToCompleteBook", WDYYDWCBean.DataBean.class, WDYYDWCAdatper::new);
    }
}

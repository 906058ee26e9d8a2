package com.elvitro.ui.fragment.wdxq;

import com.elvitro.adapter.XQdaiquerenAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.NeedDqrBean;

/**
 * 待确认: my open demands, with their signers to pick.
 */
public class WDXQDQRFragment extends StatusListFragment<NeedDqrBean.DataBean> {

    public WDXQDQRFragment() {
        super("/hireToConfirmPublish", NeedDqrBean.DataBean.class, XQdaiquerenAdatper::new);
    }
}

package com.elvitro.ui.fragment.wdxq;

import com.elvitro.adapter.XQyiquerenAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.NeedYqrBean;

/**
 * 已确认: my done demands, evaluated or to evaluate.
 */
public class WDXQYQRFragment extends StatusListFragment<NeedYqrBean.DataBean> {

    public WDXQYQRFragment() {
        super("/hireConfirmedPublish", NeedYqrBean.DataBean.class, XQyiquerenAdatper::new);
    }
}

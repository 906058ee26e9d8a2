package com.elvitro.ui.fragment.wdxq;

import com.elvitro.adapter.XQdaipingjiaAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.NeedDpjBean;

/**
 * 待评价: my done demands I have not evaluated.
 */
public class WDXQDPJFragment extends StatusListFragment<NeedDpjBean.DataBean> {

    public WDXQDPJFragment() {
        super("/hireToCommentPublish", NeedDpjBean.DataBean.class, XQdaipingjiaAdatper::new);
    }
}

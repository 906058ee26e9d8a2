/*
 * Hands StatusListFragment the /hireCanceledPublish endpoint, the row type NeedYqxBean.DataBean
 * and the XQyiquxiaoAdatper constructor; nothing else is added here.
 */
package com.elvitro.ui.fragment.wdxq;

import com.elvitro.adapter.XQyiquxiaoAdatper;
import com.elvitro.base.StatusListFragment;
import com.elvitro.bean.NeedYqxBean;

/**
 * 已取消: my demands closed without being done.
 */
public class WDXQYQXFragment extends StatusListFragment<NeedYqxBean.DataBean> {

    public WDXQYQXFragment() {
        super("/hireCanceledPublish", NeedYqxBean.DataBean.class, XQyiquxiaoAdatper::new);
    }
}

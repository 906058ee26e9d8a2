package com.elvitro.adapter;

import android.content.Context;

import com.elvitro.bean.BanniangListBean;

import java.util.List;

/**
 * The groomsmen of /getManList, in the same rows as the bridesmaids.
 */
public class BanLangAdatper extends BanNiangAdatper {

    public BanLangAdatper(Context context, List<BanniangListBean.DataBean> mList) {
        super(context, mList);
    }
}

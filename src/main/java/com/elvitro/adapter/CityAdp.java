/*
 * Lists city names, one adp_citylist row per CityListBean1.DataBean. A tap on the row is not
 * handled here but reported to the host as a child click.
 */
package com.elvitro.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.CityListBean1;

import java.util.List;

public class CityAdp extends BaseQuickAdapter<CityListBean1.DataBean, BaseViewHolder> {
    public CityAdp(@Nullable List<CityListBean1.DataBean> data) {
        super(R.layout.adp_citylist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListBean1.DataBean item) {
        TextView tv_city = helper.getView(R.id.tv_city);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        tv_city.setText(item.getName());
        // Registers ll_item so a tap reaches the adapter's OnItemChildClickListener with the row
        // position.
        helper.addOnClickListener(R.id.ll_item);
    }
}

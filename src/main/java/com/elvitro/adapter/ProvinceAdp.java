/*
 * Binds each province row to its name and reports taps to the listener set with setOnClick(). It
 * passes the row's position rather than the bean, so the caller looks the province up in its own
 * list.
 */
package com.elvitro.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.ProvinceListBean;

import java.util.List;

/**
 * Lists province names; a tap reports the row's position through ItemOnClick.
 */
public class ProvinceAdp extends BaseQuickAdapter<ProvinceListBean.DataBean, BaseViewHolder> {
    private ItemOnClick itemOnClick;

    public ProvinceAdp(@Nullable List<ProvinceListBean.DataBean> data) {
        super(R.layout.adp_cityname, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProvinceListBean.DataBean item) {
        TextView tv_city = helper.getView(R.id.tv_city);
        tv_city.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnClick() must be called before any row is tapped.
                // getLayoutPosition() is read at tap time.
                itemOnClick.selected(helper.getLayoutPosition());
            }
        });
    }

    public void setOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public interface ItemOnClick {
        void selected(int position);
    }
}

/*
 * Binds each member row to avatar, name, age, city and price. A tap opens the detail screen keyed
 * by the row's token, but only if checkLogin() reports a logged-in user. When nobody is logged in,
 * checkLogin() starts the login screen as a side effect.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.BanListBean;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.BanDetialActivity;
import com.elvitro.ui.LoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Bridesmaids or groomsmen of the city, one per row. Tapping a row opens the member's
 * BanDetialActivity with the member's token, after the login check.
 */
public class BanAdatper1 extends BaseQuickAdapter<BanListBean.DataBean, BaseViewHolder> {
    public BanAdatper1(@Nullable List<BanListBean.DataBean> data) {
        super(R.layout.item_ban_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BanListBean.DataBean item) {
        RoundedImageView img_icon = helper.getView(R.id.img_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tv_city = helper.getView(R.id.tv_city);
        TextView tv_price = helper.getView(R.id.tv_price);
        Glide.with(mContext).load(item.getReal_headimg())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_pic_normal))
                .into(img_icon);
        tv_name.setText(item.getUsername());
        // Age and price arrive as strings and get a unit or a currency prefix: age "25" shows as
        // 25岁 and price "199" as ¥ 199.
        tv_age.setText(item.getAge() + "岁");
        tv_city.setText(item.getCity());
        tv_price.setText("¥ " + item.getPrice());
        // A new listener is set on every bind, so a recycled row always opens the token of the
        // item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    mContext.startActivity(new Intent(mContext, BanDetialActivity.class)
                            .putExtra("token", item.getToken()));
                }
            }
        });
    }

    /**
     * Opens the login screen when logged out; the state is read again after starting it.
     */
    public boolean checkLogin() {
        // startActivity returns before the login screen runs, so a logged-out tap gets false back
        // and the detail screen is not opened. After logging in, the user taps the row again.
        if (!LoginManager.getInstance().isLogined()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }
}

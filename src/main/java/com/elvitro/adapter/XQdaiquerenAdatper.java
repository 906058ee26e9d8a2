package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.NeedDqrBean;
import com.elvitro.ui.WDXQDetialActivity;
import com.elvitro.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class XQdaiquerenAdatper extends BaseAdapter {

    private List<NeedDqrBean.DataBean> mList = new ArrayList<>();

    private List<String> mItemList = new ArrayList<>();


    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Stores the caller's list itself rather than a copy, so the rows follow later changes to it
     * once the adapter is refreshed.
     */
    public XQdaiquerenAdatper(Context context, List<NeedDqrBean.DataBean> list) {
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses its
        // tagged holder, so every field is set again below.
        if (view == null) {
            holder = new ViewHolder();

            view = mLayoutInflater.inflate(R.layout.item_xuqiu_daiqueren_adapter, null);

            holder.linear = view.findViewById(R.id.linear);

            holder.imgHead = view.findViewById(R.id.img_head);

            holder.tvTitle = view.findViewById(R.id.tv_title);

            holder.tvAdress = view.findViewById(R.id.tv_adress);

            holder.tvTime = view.findViewById(R.id.tv_time);

            holder.tvFabuTime = view.findViewById(R.id.tv_fabu_time);

            holder.tvPrice = view.findViewById(R.id.tv_price);

            holder.listview = view.findViewById(R.id.listview);

            holder.tvBaomingNeedStale = view.findViewById(R.id.tv_baoming_need_stale);

            holder.tvSelect = view.findViewById(R.id.tv_select);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //计算男女
        if (mList.get(position).getMan() > 0 && mList.get(position).getWomen() > 0) {

            holder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bnbl);

            holder.tvTitle.setText("伴郎 " + mList.get(position).getMan() + "位  伴娘" + mList.get(position).getWomen() + "位");
        } else {

            if (mList.get(position).getMan() > 0) {
                holder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bl);

                holder.tvTitle.setText("全天伴郎 " + mList.get(position).getMan() + "位");
            } else {
                holder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bn);

                holder.tvTitle.setText("全天伴娘 " + mList.get(position).getWomen() + "位");

            }


        }

        holder.tvAdress.setText(mList.get(position).getAddress()); // 市

        holder.tvTime.setText("婚礼日期" + mList.get(position).getDate()); // 婚礼日期

        holder.tvFabuTime.setText("发布时间" + mList.get(position).getCreate_at()); //发布时间


        // 待确认  1,        需求进行中   2          去评价 3
        if (mList.get(position).getStatus() == 1) {
            holder.tvBaomingNeedStale.setVisibility(View.GONE);
            holder.tvBaomingNeedStale.setText("待确认");
            holder.tvSelect.setVisibility(View.GONE);
        } else if (mList.get(position).getStatus() == 2) {
            holder.tvBaomingNeedStale.setVisibility(View.VISIBLE);
            holder.tvBaomingNeedStale.setText("需求进行中");
            holder.tvSelect.setVisibility(View.GONE);
        } else if (mList.get(position).getStatus() == 3) {
            if (mList.get(position).isAble_to_comment()) {
                holder.tvBaomingNeedStale.setText("去评价");
                holder.tvBaomingNeedStale.setVisibility(View.VISIBLE);
                holder.tvSelect.setVisibility(View.GONE);
            } else {
                holder.tvBaomingNeedStale.setVisibility(View.GONE);
                holder.tvSelect.setVisibility(View.GONE);
            }
        } else {
            holder.tvBaomingNeedStale.setVisibility(View.GONE);
            holder.tvSelect.setVisibility(View.GONE);
        }

        // The listener sits on the linear child rather than the whole row. Status 1 opens type
        // "dqr" and 2 opens "yqr"; status 3 opens "dpj" when able_to_comment is true and "yqr"
        // when it is false. For any other status the tap starts nothing.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).getStatus() == 1) {

                    context.startActivity(new Intent(context, WDXQDetialActivity.class).
                            putExtra("id", (mList.get(position).getId()) + ""). // id
                            putExtra("type", "dqr")); //待确认

                } else if (mList.get(position).getStatus() == 2) {

                    context.startActivity(new Intent(context, WDXQDetialActivity.class).
                            putExtra("id", (mList.get(position).getId()) + ""). // id
                            putExtra("type", "yqr"));

                } else if (mList.get(position).getStatus() == 3) {

                    if (mList.get(position).isAble_to_comment()) {

                    context.startActivity(new Intent(context, WDXQDetialActivity.class).
                            putExtra("id", (mList.get(position).getId()) + ""). // id
                            putExtra("type", "dpj"));
                    } else {
                        context.startActivity(new Intent(context, WDXQDetialActivity.class).
                                putExtra("id", (mList.get(position).getId()) + ""). // id
                                putExtra("type", "yqr"));

                    }

                }

            }
        });


        // A new inner adapter is made on each bind, so a recycled row lists the current record's
        // members; confirm_all is passed as text via + "".
        holder.listview.setAdapter(new XQdaiquerenAdatper_adapter(context,mList.get(position).getMembers(),mList.get(position).getConfirm_all()+""));

        return view;

    }

    /**
     * Holds the row's child views, found once at inflation, so later binds skip findViewById.
     */
    private class ViewHolder {

        private LinearLayout linear;

        private ImageView imgHead; // 头像
        private TextView tvTitle; // 伴郎 伴娘
        private TextView tvAdress; // 上海 市
        private TextView tvTime;  // 婚礼日期
        private TextView tvFabuTime;  // 发布时间
        private TextView tvPrice;
        private ListViewForScrollView listview;
        private TextView tvBaomingNeedStale; // 报名状态
        private TextView tvSelect; // 按钮


    }
}

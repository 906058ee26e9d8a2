/*
 * Binds one card per service record, and the record's sign value (1 to 4) picks the type label,
 * the visible rows, the source of the status and the detail texts. convert sets a status from
 * status first. A per-sign block then sets visibility and may overwrite that status, and a second
 * per-sign block fills the texts and the nested grids. A tap on the card opens a detail screen
 * chosen by the same sign value and passes the record id.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.ServiceBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.ui.WDBaoMingDetialActivity;
import com.elvitro.ui.WDPublishDetailAty;

import java.util.List;

public class MyFragmentListAdp extends BaseQuickAdapter<ServiceBean.DataBean,BaseViewHolder> {
    public MyFragmentListAdp(@Nullable List<ServiceBean.DataBean> data) {
        super(R.layout.adp_myfragmentlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean.DataBean item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvType = helper.getView(R.id.tv_type);
        LinearLayout llTime = helper.getView(R.id.ll_time);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout llAddress = helper.getView(R.id.ll_address);
        TextView tvAddress = helper.getView(R.id.tv_address);
        View viewLineBaoming = helper.getView(R.id.view_line_baoming);
        RelativeLayout rlBaoming = helper.getView(R.id.rl_baoming);
        RelativeLayout rlGoDetails = helper.getView(R.id.rl_go_details);
        GridViewForScrollView recyBaomingList = helper.getView(R.id.recy_baoming_list);
        View viewLineYuyue = helper.getView(R.id.view_line_yuyue);
        GridViewForScrollView recyImg = helper.getView(R.id.recy_img);
        TextView tvFinallyTime = helper.getView(R.id.tv_finally_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // This first pass runs for any sign. Signs 1 and 2 repeat the same mapping below, and
        // signs 3 and 4 replace it with one read from complete. A status other than 4 or -1 leaves
        // the text already on the view.
        if (item.getStatus() ==4){
            tvStatus.setText("已完成");
        }else if(item.getStatus() ==-1){
            tvStatus.setText("已取消");
        }

        // Sign 1 shows time, address and the rlBaoming block and hides the image grid. Whether the
        // signer divider also shows is decided further down, from the signer count.
        if (item.getSign() ==1){
            tvType.setText("我的需求");
            llTime.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            viewLineYuyue.setVisibility(View.GONE);
            rlBaoming.setVisibility(View.VISIBLE);
            viewLineBaoming.setVisibility(View.GONE);
            recyImg.setVisibility(View.GONE);
            if (item.getStatus() ==4){
                tvStatus.setText("已完成");
            }else if(item.getStatus() ==-1){
                tvStatus.setText("已取消");
            }else {
                tvStatus.setText("进行中");
            }

        }else if (item.getSign() ==2){
            tvType.setText("我的报名");
            llTime.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            viewLineYuyue.setVisibility(View.GONE);
            viewLineBaoming.setVisibility(View.GONE);
            rlBaoming.setVisibility(View.GONE);
            recyImg.setVisibility(View.GONE);

            if (item.getStatus() ==4){
                tvStatus.setText("已完成");
            }else if(item.getStatus() ==-1){
                tvStatus.setText("已取消");
            }else {
                tvStatus.setText("进行中");
            }
        }else if (item.getSign() ==3){
            tvType.setText("我的预约");
            llTime.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            viewLineYuyue.setVisibility(View.GONE);
            viewLineBaoming.setVisibility(View.GONE);
            rlBaoming.setVisibility(View.GONE);
            recyImg.setVisibility(View.VISIBLE);
            if (item.getComplete()==3){
                tvStatus.setText("已完成");
            }else if(item.getComplete()==-2){
                tvStatus.setText("已取消");
            }else if(item.getComplete()==0){
                tvStatus.setText("待确认");
            }else if(item.getComplete()==1){
                tvStatus.setText("已确认");
            }else if(item.getComplete()==2){
                tvStatus.setText("进行中");
            }
        }else if (item.getSign() ==4){
            tvType.setText("我的订单");
            llTime.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            viewLineYuyue.setVisibility(View.GONE);
            viewLineBaoming.setVisibility(View.GONE);
            rlBaoming.setVisibility(View.GONE);
            recyImg.setVisibility(View.GONE);
            // As with sign 3, complete == 2 shows 进行中.
            if (item.getComplete()==3){
                tvStatus.setText("已完成");
            }else if(item.getComplete()==-2){
                tvStatus.setText("已取消");
            }else if(item.getComplete()==0){
                tvStatus.setText("待确认");
            }else if(item.getComplete()==1){
                tvStatus.setText("已确认");
            }else if(item.getComplete()==2){
                tvStatus.setText("进行中");
            }

            // This runs last, so summary_shen == -2 wins over complete: complete 3 with
            // summary_shen -2 shows 已提交, not 已完成.
            if (item.getSummary_shen()==-2){
                tvStatus.setText("已提交");
            }

        }

        if (item.getSign() ==1 || item.getSign() ==2){

            if (item.getSign() ==1){
                // A sign-1 record with no signers keeps rlBaoming visible from the block above,
                // but its divider stays hidden.
                if (item.getSigner().size()>0){
                    rlBaoming.setVisibility(View.VISIBLE);
                    viewLineBaoming.setVisibility(View.VISIBLE);
                    recyImg.setVisibility(View.GONE);
                }
            }else {
                rlBaoming.setVisibility(View.GONE);
                viewLineBaoming.setVisibility(View.GONE);
            }

            // NeedDetialAdatper1 loads each signer string with Glide as a round image. A new
            // adapter is built on every bind.
            recyBaomingList.setAdapter(new NeedDetialAdatper1(mContext,item.getSigner()));
            // When both counts are above 0, both are shown: women 2 and man 1 give 伴娘 2位 伴郎 1位.
            // When only women is above 0, only 伴娘 shows. Every other case shows the 伴郎 count
            // alone, so women 0 and man 0 give 伴郎 0位.
            if (item.getWomen() >0 && item.getMan()>0){
                tvNumber.setText("伴娘 " +item.getWomen()+"位" +"  伴郎 "+item.getMan()+"位");
            }else {
                if (item.getWomen() >0 && item.getMan() == 0){
                    tvNumber.setText("伴娘 " +item.getWomen()+"位");
                }else {
                    tvNumber.setText("伴郎 " +item.getMan()+"位");
                }
            }
            tvTime.setText("婚礼日期:  "+item.getDate());
            tvAddress.setText("婚礼地点:  "+item.getAddress());
            tvFinallyTime.setText("发布时间  "+item.getCreate_at());
        }else if (item.getSign() ==3){

            // user_type 1 is labelled 伴郎 and any other type 伴娘. The time and address texts are not
            // set here, because their rows are hidden.
            recyImg.setAdapter(new PicItemAdatper(mContext,item.getPics()));
            if (item.getUser_type()==1){
                tvNumber.setText("伴郎 "+item.getUsername());
            }else {
                tvNumber.setText("伴娘 "+item.getUsername());
            }
            tvFinallyTime.setText("预约时间  "+item.getCreate_at());

        }else if (item.getSign() ==4){
            tvTime.setText("婚礼日期:  "+item.getDate());
            tvAddress.setText("婚礼地点:  "+item.getAddress());
            tvFinallyTime.setText("预约时间  "+item.getCreate_at());
            // Sign 4 shows the username under 雇主 rather than signer counts.
            tvNumber.setText("雇主 "+item.getUsername());
        }
        // The listener is set again on every bind, so it reads the record now bound to this row.
        // Sign 1 opens WDPublishDetailAty, and signs 2 to 4 open WDBaoMingDetialActivity, each
        // with its own title.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = null;

                if (item.getSign() ==1){
                    intent  = new Intent(mContext, WDPublishDetailAty.class);
                    intent.putExtra("title","需求详情");
                }else if (item.getSign() ==2){
                    intent  = new Intent(mContext, WDBaoMingDetialActivity.class);
                    intent.putExtra("title","报名详情");
                }else if (item.getSign() ==3){
                    intent  = new Intent(mContext, WDBaoMingDetialActivity.class);
                    intent.putExtra("title","预约详情");
                }else if (item.getSign() ==4){
                    intent  = new Intent(mContext, WDBaoMingDetialActivity.class);
                    intent.putExtra("title","订单详情");
                }
                intent.putExtra("id",String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }
}

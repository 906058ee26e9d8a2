/*
 * Binds each signer of a posting as a row with name, time and avatar, plus a pick button, a dial
 * icon and an avatar tap that opens the signer's profile. convert draws the row and also lowers
 * the remaining per-type counts for confirmed signers. The pick button reads those counts to
 * choose between the tip dialog and a confirm dialog. A confirmed pick posts the signer id to
 * /api/user/pick; on code 1 it flips the item's confirm flag, writes the item back and rebinds all
 * rows.
 */
package com.elvitro.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.WDPublishBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.ui.BanDetialActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Lists the signers of a posting and lets the poster pick them. banNiangLeft and banLangLeft start
 * at the counts passed in and drop by one for each confirmed signer of that type, however often
 * its row is bound. While one of them is 0, picks of that type only show the tip dialog.
 */
public class MyPublishItemAdp extends BaseQuickAdapter<WDPublishBean.DataBean.SignerBean, BaseViewHolder> {
    private int seletcedResult;
    /**
     * These are set once in the constructor. While both are false, the pick button does nothing.
     */
    private boolean hasBanNiang = false;
    private boolean hasBanLang = false;
    int result = 0;
    private int banNiangLeft;
    private int banLangLeft;
    /**
     * Holds the ids already subtracted from either count, shared by both types. An id is added
     * only when its type's count is above 0.
     */
    private final Set<String> countedSigners = new HashSet<>();

    /**
     * A count of 0 or below leaves that type's flag false. For example, (data, 2, 0) allows 伴娘
     * picks, while 伴郎 picks go to the tip dialog because banLangLeft starts at 0.
     */
    public MyPublishItemAdp(@Nullable List<WDPublishBean.DataBean.SignerBean> data,int BanNiang,int BanLang) {
        super(R.layout.adp_mypublishitem, data);
        this.banNiangLeft = BanNiang;
        this.banLangLeft= BanLang;
        if (BanNiang>0){
            hasBanNiang = true;
        }
        if (BanLang>0){
            hasBanLang= true;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WDPublishBean.DataBean.SignerBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime2 = helper.getView(R.id.tv_time2);
        TextView tvSelected = helper.getView(R.id.tv_selected);
        ImageView imgTel = helper.getView(R.id.img_tel);
        CircleImageView imgIcon = helper.getView(R.id.img_icon);
        tvTime2.setText(item.getCreate_at());
        Glide.with(mContext)
                .load(item.getReal_headimg())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_pic_normal))
                .into(imgIcon);

        // Here user_type 0 shows as 伴娘 and any other value as 伴郎, while the click checks below
        // treat only 1 as 伴郎.
        if (item.getUser_type() == 0) {
            tvName.setText("伴娘 " + item.getUsername());
            if (item.getConfirm() == 0) {//未选中
                tvSelected.setBackgroundResource(R.drawable.white_yuanjiao_touming_bg);
                tvSelected.setTextColor(mContext.getResources().getColor(R.color.red));
                tvSelected.setText("选择TA");
            } else {
                // This lowers the count once per confirmed signer, however often the row is
                // rebound. It never goes below 0.
                if (banNiangLeft> 0 && countedSigners.add(String.valueOf(item.getId()))) {
                    banNiangLeft--;
                }
                tvSelected.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                tvSelected.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSelected.setText("已选TA");
            }

        } else {
            tvName.setText("伴郎 " + item.getUsername());
            if (item.getConfirm() == 0) {//未选中
                tvSelected.setBackgroundResource(R.drawable.white_yuanjiao_touming_bg);
                tvSelected.setTextColor(mContext.getResources().getColor(R.color.red));
                tvSelected.setText("选择TA");
            } else {
                // The other type follows the same rule and shares the id set. With banLangLeft at
                // 1, confirmed ids 7 and 9 leave it at 0, and only id 7 is recorded.
                if (banLangLeft> 0 && countedSigners.add(String.valueOf(item.getId()))) {
                    banLangLeft--;
                }
                tvSelected.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                tvSelected.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSelected.setText("已选TA");
            }
        }
        tvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The exhausted-type checks run before the confirm check. So a confirmed row whose
                // type count is 0 still shows the tip dialog, and only a confirmed row with count
                // left returns silently.
                if (hasBanNiang || hasBanLang) {
                    if (banLangLeft == 0 && item.getUser_type() == 1) {
                        //男
                        showTipDialog();
                        return;
                    }
                    if (banNiangLeft == 0 && item.getUser_type() == 0) {
                        //伴娘
                        showTipDialog();
                        return;
                    }
                    if (item.getConfirm() == 1){
                        return;
                    }
                    // The negative button carries the 确认 label and runs the pick; the positive one
                    // carries 取消 and dismisses. The colours below match this, red for the pick and
                    // black for cancel. getButton only returns the buttons once the dialog is
                    // shown, so those calls must stay after show().
                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setMessage("是否选择TA?")
                            .setCancelable(false)
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // helper.getPosition() is read when the button is pressed, so
                                    // it gives the row's position at that moment.
                                    seletcedResult(String.valueOf(item.getId()), item, helper.getPosition());
                                }
                            })
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.black));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.red));
                }
            }
        });
        imgTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.getPhone()));
                mContext.startActivity(intent);
            }
        });

        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen receives the signer's token, not its id.
                mContext.startActivity(new Intent(mContext, BanDetialActivity.class).putExtra("token",item.getToken()));
            }
        });
    }

    /**
     * Sends the signer id as the id field. onError only logs, so a failed request leaves the row
     * as it was. The response is parsed as WDPublishBean, and any code other than 1 is dropped
     * without a message.
     */
    private void seletcedResult(String sign_id, WDPublishBean.DataBean.SignerBean item, int position) {

        HttpUtils.build(mContext)
                .load("/api/user/pick")
                .param("id", sign_id)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("选择ta：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("选择ta：" + response);
                        WDPublishBean bean = new Gson().fromJson(response, WDPublishBean.class);
                        if (bean.getCode() == 1) {
                            // confirm is flipped in place: 1 becomes 0, and any other value
                            // becomes 1.
                            if (item.getConfirm() == 1) {
                                item.setConfirm(0);
                                // notifyDataSetChanged reruns convert for every row; only
                                // newly confirmed signers lower their type count.
                                setData(position,item);
                                notifyDataSetChanged();
                            } else {
                                item.setConfirm(1);
                                setData(position,item);
                                notifyDataSetChanged();
                            }
                            // The server's msg text is shown only on success.
                            Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Shown when the tapped signer's type has no count left. Its single button only closes it.
     */
    private void showTipDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("您已确认人员，如需更换人选，请联系客服")
                .setCancelable(false)
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.red));
    }
}

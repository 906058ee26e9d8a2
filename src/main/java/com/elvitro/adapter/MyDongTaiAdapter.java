/*
 * Shows the user's posts as MyDetialBean.DataBean rows, each with a creation time, a summary and a
 * grid of pictures drawn by PicItemAdatper. Tapping the delete icon opens a confirmation dialog
 * that cannot be cancelled by touch. Confirming posts the post's id to /api/user/delDynamic
 * through HttpUtils. If the JSON reply has code 1, the row is removed from the adapter and the
 * list redrawn. A network error only shows a toast, and any other code leaves the row in place.
 */
package com.elvitro.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.MyDetialBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyDongTaiAdapter extends BaseQuickAdapter<MyDetialBean.DataBean,BaseViewHolder> {
    public MyDongTaiAdapter(@Nullable List<MyDetialBean.DataBean> data) {
        super(R.layout.adapter_my_dongtai, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyDetialBean.DataBean item) {

        GridViewForScrollView recyImg = helper.getView(R.id.recy_img);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        tvTime.setText(item.getCreate_at());
        tvContent.setText(item.getSummary());
        // A new picture adapter is created on every bind, so a recycled grid always shows the
        // current item's pictures.
        recyImg.setAdapter(new PicItemAdatper(mContext,item.getPics()));

        imgDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // The negative button carries the confirm label and starts the delete, while the
             // positive button carries the cancel label and only dismisses. The colors below
             // follow these roles, with red for confirm and black for cancel.
             AlertDialog dialog = new AlertDialog.Builder(mContext)
                     .setMessage("是否删除该动态?")
                     .setCancelable(false)//是否点阴影关闭
                     .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             // The row position is read at the moment of the click and later
                             // passed to remove once the server reply arrives.
                             DelDynamic(String.valueOf(item.getId()),helper.getPosition(),dialog);
                         }
                     })
                     .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     }).show();
             // getButton returns buttons only after the dialog has been created, which is why the
             // colors are set after show().
             dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.black));
             dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.red));
         }
        });
    }

    //删除动态
    private void DelDynamic(String did,int position,DialogInterface dialog) {
        HttpUtils.build(mContext).load("/api/user/delDynamic")
                .param("id",did)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("删除动态结果："+e);
                        e.printStackTrace();
                        // Any failed request, including a timeout or having no connection, ends
                        // with this toast and leaves the list unchanged.
                        Toast.makeText(mContext,"删除失败，请检查网络",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("删除动态结果："+response);
                        // A reply that is not valid JSON makes Gson throw here, before the code is
                        // checked.
                        CodeBean codeBean = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean.getCode()==1){
                            // remove drops the item from the adapter data, and
                            // notifyDataSetChanged then redraws every row so the positions match
                            // again.
                            remove(position);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
    }
}

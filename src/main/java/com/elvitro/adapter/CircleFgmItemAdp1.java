/*
 * Renders the same circle feed rows as the adapter above, from CircleBean.DataBean items into
 * adp_circl_fgmitem. convert fills every view and attaches the share, like and avatar listeners on
 * each bind. The like and avatar taps first pass through checkLogin. A successful like flips the
 * item's num and fabulous and rebinds all rows. The shared dialog field holds whichever share
 * sheet was opened last.
 */
package com.elvitro.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CircleBean;
import com.elvitro.bean.CodeBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.BanDetialActivity;
import com.elvitro.ui.LoginActivity;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.ShareUtils;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

/**
 * Same row layout and actions as CircleFgmItemAdp. Here the count text is read from fabulous and the
 * like icon from num, and setZan receives the post id already turned into a string.
 */
public class CircleFgmItemAdp1 extends BaseQuickAdapter<CircleBean.DataBean, BaseViewHolder> {
    public CircleFgmItemAdp1(@Nullable List<CircleBean.DataBean> data) {
        super(R.layout.adp_circl_fgmitem, data);
    }

    /**
     * Called for each row, recycled ones included, so visibility and images are reset explicitly.
     * Listeners are re-created so they capture this bind's item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleBean.DataBean item) {
        //头像
        CircleImageView img_icon = helper.getView(R.id.img_icon);
        //昵称
        TextView tv_name = helper.getView(R.id.tv_name);
        //会员图标
        ImageView img_vip = helper.getView(R.id.img_vip);
        //性别图片
        ImageView img_sex = helper.getView(R.id.img_sex);
        //性别
        TextView tv_sex = helper.getView(R.id.tv_sex);
        //赞数量
        TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
        //年龄
        TextView tv_age = helper.getView(R.id.tv_age);
        //生肖属相
        TextView tv_animals = helper.getView(R.id.tv_animals);
        //城市位置
        TextView tv_city_distance = helper.getView(R.id.tv_city_distance);
        //文本
        TextView tv_content = helper.getView(R.id.tv_content);
        //时间
        TextView tv_date = helper.getView(R.id.tv_date);
        //显示图片
        GridViewForScrollView grid = helper.getView(R.id.gridview);
        //分享图标
        ImageView img_share = helper.getView(R.id.img_share);
        //赞视图
        ImageView img_zan = helper.getView(R.id.img_zan);
        //赞整体
        LinearLayout ll_zan = helper.getView(R.id.ll_zan);


        Glide.with(mContext).load(item.getReal_headimg())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.no_banner))
                .into(img_icon);
        //昵称
        tv_name.setText(item.getUsername());
        //会员等级
        img_vip.setVisibility(View.VISIBLE);
        // Levels 1 to 3 pick a badge image, and any other level hides the badge. The VISIBLE call
        // above undoes a GONE left by a recycled row.
        if(item.getVip_level() == 1){
            Glide.with(mContext).load(R.mipmap.ban_vip1)
                    .into(img_vip);
        }else if(item.getVip_level() == 2){
            Glide.with(mContext).load(R.mipmap.ban_vip2)
                    .into(img_vip);
        }else if(item.getVip_level() == 3){
            Glide.with(mContext).load(R.mipmap.ban_vip3)
                    .into(img_vip);
        }else{
            img_vip.setVisibility(View.GONE);
        }

        //性别
        if(item.getUser_type() == 1){
            // Only user_type 1 shows the groomsman icon and label. Every other value shows the
            // bridesmaid ones.
            Glide.with(mContext).load(R.mipmap.img_ban_man)
                    .into(img_sex);
            tv_sex.setText("伴郎");
        }else{
            Glide.with(mContext).load(R.mipmap.img_ban_woman)
                    .into(img_sex);
            tv_sex.setText("伴娘");
        }
        //年龄
        tv_age.setText(item.getAge()+"岁");
        //生肖
        tv_animals.setText("属"+item.getAnimals());
        //城市
        tv_city_distance.setText(item.getCity());
        //内容
        if(TextUtils.isEmpty(item.getSummary())){
            // An empty or null summary collapses the text view. The VISIBLE branch restores it for
            // recycled rows.
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(item.getSummary());
        }
        //发布时间
        tv_date.setText(item.getCreate_at());
        //赞数量
        tv_zan_num.setText(""+item.getFabulous());

        //点赞状态
        if(item.getNum() == 0){
            // num 0 draws the unliked icon and any other value the liked one. This is the same
            // flag setZan toggles.
            Glide.with(mContext).load(R.mipmap.img_zan_normal)
                    .into(img_zan);
        }else{
            Glide.with(mContext).load(R.mipmap.img_zan_selected)
                    .into(img_zan);
        }

        //图片适配器
        PicItemAdatper1 picItemAdatper = new PicItemAdatper1(mContext,item.getPics());
        // A fresh adapter built from this post's pics replaces whatever the recycled grid showed
        // before.
        grid.setAdapter(picItemAdatper);

        //分享
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share is opened without a login check, unlike the two taps below.
                setItem(item);
            }
        });

        //点赞
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkLogin reports logged out, the login screen opens and no request is
                // sent for this tap.
                if(checkLogin()){
                    // String.valueOf renders the numeric id as text, for example 42 becomes "42",
                    // which is posted as the id parameter.
                    setZan(String.valueOf(item.getId()),item);
                }
            }
        });

        img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkLogin()){
                    // Opens the poster's detail page, passing the post's token under "token".
                    mContext.startActivity(new Intent(mContext, BanDetialActivity.class)
                        .putExtra("token",item.getToken())

                    );
                }
            }
        });

    }

    /*
     *点赞
     */
    private void setZan(String s, CircleBean.DataBean item) {
        // Posts the user token read from shared preferences together with the given id string.
        // Failures are only logged, so local state changes solely on a code-1 reply.
        HttpUtils.build(mContext).load("/api/newApp/fabulous")
                .param("user_token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("id",s)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("点赞结果："+e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("点赞结果："+response);
                        // Invalid JSON in the body would throw from fromJson here and leave the
                        // item untouched.
                        CodeBean codeBean = new Gson().fromJson(response,CodeBean.class);
                        int num = item.getFabulous();
                        // Example: a post with num 1 and fabulous 8 becomes num 0 and fabulous 7
                        // after a code-1 reply. The count is read once before the branch.
                        if(codeBean.getCode() == 1){
                            if(item.getNum() ==0){
                                item.setNum(1);
                                item.setFabulous(num+1);
                            }else{
                                item.setNum(0);
                                item.setFabulous(num-1);
                            }
                            // Rebinds every row so this row's icon and count are drawn from the
                            // updated item.
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * One field for all rows, overwritten by each share tap. The wx listener dismisses whatever
     * dialog it holds at click time.
     */
    Dialog dialog;

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private void setItem(CircleBean.DataBean item) {

        dialog = new Dialog(mContext,R.style.BottomDialog);

        //加载布局文件
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.generalize_share,null);

        final ImageView qq = inflate.findViewById(R.id.generalize_share_qq);
        final ImageView qz = inflate.findViewById(R.id.generalize_share_qz);
        final ImageView wx = inflate.findViewById(R.id.generalize_share_wx);
        final ImageView wxs = inflate.findViewById(R.id.generalize_share_wxs);

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls shareUtilsWX with 0, two empty strings and the post's img, then closes the
                // sheet.
                ShareUtils.getShare(mContext).shareUtilsWX(0,"","",item.getImg());
                dialog.dismiss();
            }
        });

        //设置内容视图
        dialog.setContentView(inflate);

        //获取dialog所在的窗体
        Window dialogWindow = dialog.getWindow();

        //调整dialog的位置
        dialogWindow.setGravity(Gravity.BOTTOM);

        //设置dialog进入和退出的动画
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        //获得dialog的参数
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        //调整位置
        params.x = 0;
        // Zero offsets with BOTTOM gravity pin the sheet to the bottom edge. The width then spans
        // the whole display.
        params.y = 0;

        //调整宽度
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;

        // 180 carries no mode bits, so both specs are UNSPECIFIED and getMeasuredHeight below
        // gives the content's natural height.
        inflate.measure(180,180);

        //调整高度
        params.height = inflate.getMeasuredHeight();

        params.alpha = 9f;

        //设置参数
        dialogWindow.setAttributes(params);

        // Shown after the attributes are applied, so it opens already sized and positioned.
        dialog.show();

    }


    /*
     *
     * 判断是否登录界面
     * */

    public boolean checkLogin() {
        // Opens LoginActivity for a logged-out user, then returns isLogined read again right after
        // that non-blocking launch.
        if(!LoginManager.getInstance().isLogined()){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }
}

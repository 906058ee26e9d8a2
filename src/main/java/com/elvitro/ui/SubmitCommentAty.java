/*
 * Screen where an order is closed out with text, and for service providers also with photos; the
 * "type" intent extra selects the mode. A type containing "publish" hides the photo area and sends
 * only a comment. Other types show a photo grid backed by mList, whose index 0 is always the
 * placeholder picOne. Tapping a grid cell opens a popup that launches the gallery.
 * onActivityResult uploads each chosen image through upLoadPic, which writes the returned URL into
 * mList and refreshes the grid. On submit, the text is checked, then one of three endpoints is
 * called, and a response code of 1 posts UpdataStatusEvent and closes the screen.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.PicItemAdatper2;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.bean.WDDingDanBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.event.UpdataStatusEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.utils.MyUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class SubmitCommentAty extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linerar_title)
    RelativeLayout linerarTitle;
    @BindView(R.id.grid_img)
    GridViewForScrollView gridview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.ed_content)
    EditText edContent;

    /**
     * Order id from the intent; it is sent as book_id to the newApp endpoints and as id to
     * user/complete.
     */
    private String id;
    /**
     * Must be present in the intent, because initData calls contains() on it directly and a
     * missing extra would throw there.
     */
    private String type;

    /**
     * Index 0 holds picOne and indexes 1 onward hold uploaded image URLs, so the size is always
     * one more than the photo count, and ten entries means nine photos.
     */
    private List<String> mList=new ArrayList<>();
    private PicItemAdatper2 picItemAdatper2;

    private String picOne="picOne";
    /**
     * Non-null while the picker popup is showing; each dismiss path sets it back to null, and the
     * grid tap handler relies on that to decide between closing and opening it.
     */
    PopupWindow popup=null;
    /**
     * Grid position of the last tap; upLoadPic reads it to choose between inserting a new URL and
     * replacing an existing one.
     */
    private int picPostition;//标记点击位置

    private String path;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_submitcomment;
    }

    @Override
    protected void initData() {

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        //发布者提交评价
        if(type.contains("publish")){
            // In this mode the grid gets no adapter and mList stays empty, so the photo logic
            // below is never reached.
            llPhoto.setVisibility(View.GONE);
            tvTitle.setText("提交评价");
            edContent.setHint("说几句婚礼现场对伴娘伴郎服务的评价吧");
        }else {
            // The placeholder is put in first so that real URLs always start at index 1, which
            // both the submit loop and upLoadPic assume.
            mList.add(0,picOne);
            picItemAdatper2 = new PicItemAdatper2(this,mList);
            gridview.setAdapter(picItemAdatper2);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: after nine uploads mList holds the placeholder plus nine URLs,
                    // giving a size of 10, so a further tap only shows the limit message.
                    if(mList.size() >= 10){
                        Toast.makeText(SubmitCommentAty.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                    }else {
                        // A tap while the popup is open closes it instead of stacking a second
                        // window.
                        if(popup != null){
                            popup.dismiss();
                            popup = null;
                        }else {
                            popup = makeWindow();
                            popup.setClippingEnabled(false);
                            popup.showAtLocation(relative, Gravity.CENTER,0,0);
                            // Stored only when the window opens, so a later upload knows whether
                            // the tapped cell was the placeholder at 0 or an existing photo.
                            picPostition=position;
                        }
                    }


                }
            });
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both conditions test for empty text only, so input made only of spaces passes
                // this check.
                if(edContent.getText().toString().isEmpty()||TextUtils.isEmpty(edContent.getText().toString())){
                    Toast.makeText(SubmitCommentAty.this, "说几句婚礼现场的体会吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                //服务者提交服务内容
                if (type.contains("service")){
                    // A size of 1 means only the placeholder is present, so no photo has been
                    // uploaded yet.
                    if (mList.size()==1){
                        Toast.makeText(SubmitCommentAty.this, "请上传现场照片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    // Starts at 1 to skip the placeholder; for example, ["picOne","a","b"] builds
                    // "a,b," and the trailing comma is cut below to give "a,b".
                    for(int i = 1; i < mList.size(); i++){
                        builder.append(mList.get(i)+",");
                    }
                    // The builder cannot be empty here, because the size check above guarantees at
                    // least one URL was appended.
                    String substring = builder.substring(0, builder.length() - 1);
                    // Only the exact value "service_other" uses the user/complete endpoint; any
                    // other type containing "service" goes to submitBook.
                    if(type.equals("service_other")){
                        ServiceSubmitContentOther(substring);
                    }else {
                        ServiceSubmitContent(substring);
                    }

                }
                //用户提交评论文字
                else {
                    PublishSubmitContent();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields are null until
        // this call.
        ButterKnife.bind(this);

    }

    /**
     * 服务者提交服务内容
     */
    private void ServiceSubmitContent(String pics){
        Logger.i("book_id："+id);
        Logger.i("summary："+ edContent.getText().toString());
        Logger.i("pics："+ pics);
        // Sends the order id, the summary text and the comma-joined URLs; inside the callbacks,
        // the int parameter id hides the field of the same name.
        HttpUtils.build(this).load("/api/newApp/submitBook")
                .param("book_id", id)
                .param("summary", edContent.getText().toString())
                .param("pics", pics)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("提交结果："+e);
                        e.printStackTrace();
                        Toast.makeText(SubmitCommentAty.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("提交结果--："+response);
                        // Only a code of 1 has any effect; any other code leaves the screen open
                        // without showing a message.
                        WDDingDanBean wdDingDanBean = new Gson().fromJson(response, WDDingDanBean.class);
                        if(wdDingDanBean.getCode()==1){
                            Toast.makeText(SubmitCommentAty.this, wdDingDanBean.getMsg(), Toast.LENGTH_SHORT).show();
                            //通知上一页面更新订单状态
                            EventBus.getDefault().post(new UpdataStatusEvent());
                            finish();
                        }
                    }
                });

    }
    /**
     * 服务者现场结束提交服务内容
     */
    private void ServiceSubmitContentOther(String pics){
        Logger.i("id："+id);
        Logger.i("summary："+ edContent.getText().toString());
        Logger.i("pics："+ pics);
        // Same flow as ServiceSubmitContent, but it posts to user/complete and names the order
        // parameter "id" rather than "book_id".
        HttpUtils.build(this).load("/api/user/complete")
                .param("id", id)
                .param("summary", edContent.getText().toString())
                .param("pics", pics)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("service_other提交结果："+e);
                        e.printStackTrace();
                        Toast.makeText(SubmitCommentAty.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("service_other提交结果--："+response);
                        WDDingDanBean wdDingDanBean = new Gson().fromJson(response, WDDingDanBean.class);
                        if(wdDingDanBean.getCode()==1){
                            Toast.makeText(SubmitCommentAty.this, wdDingDanBean.getMsg(), Toast.LENGTH_SHORT).show();
                            //通知上一页面更新订单状态
                            EventBus.getDefault().post(new UpdataStatusEvent());
                            finish();
                        }
                    }
                });

    }

    /**
     * 发布者提交评价文字
     */
    private void PublishSubmitContent(){
        Log.i("zy", "comment: "+edContent.getText().toString());
        Log.i("zy", "book_id: "+id);
        // The publisher's evaluation sends only text; any photo list is ignored on this path.
        HttpUtils.build(this).load("/api/newApp/evaluateBook")
                .param("book_id", id)
                .param("comment", edContent.getText().toString())
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("提交结果："+e);
                        e.printStackTrace();
                        Toast.makeText(SubmitCommentAty.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("提交结果--："+response);
                        WDDingDanBean wdDingDanBean = new Gson().fromJson(response, WDDingDanBean.class);
                        if(wdDingDanBean.getCode()==1){
                            Toast.makeText(SubmitCommentAty.this, wdDingDanBean.getMsg(), Toast.LENGTH_SHORT).show();
                            //通知上一页面更新订单状态
                            EventBus.getDefault().post(new UpdataStatusEvent());
                            finish();
                        }
                    }
                });

    }

    /**
     * 生成 弹窗
     */
    private PopupWindow makeWindow() {
        // Inflated with a null parent, so the window size comes from the MATCH_PARENT values
        // passed to the PopupWindow rather than from the layout root.
        View layout = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        // The new window is assigned to the field here as well as returned, so the click listeners
        // below, which read the field, act on this window.
        popup =  new PopupWindow(
                layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //空白区域
        layout.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            // Tapping the empty area around the options closes the popup without opening anything.
            @Override
            public void onClick(View view) {

                popup.dismiss();
                popup=null;
            }
        });
        //相册
        layout.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the gallery opens, so it is not still showing when
                // the user returns.
                popup.dismiss();
                popup=null;
                PictureSelector.create(SubmitCommentAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                        .maxSelectNum(10 - mList.size())
                        .withAspectRatio(1, 1)//裁剪比例
                        .enableCrop(false) // 是否裁剪true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        });
        // Only the gallery option is offered; the other option in the shared layout is hidden.
        layout.findViewById(R.id.tv_photo).setVisibility(View.GONE);

        //取消
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup=null;
            }
        });
        // Also catches dismissals by outside touch or the back key, so the field is always cleared
        // and the next grid tap opens a fresh window.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup=null;
            }
        });

        // Focusable, together with a background drawable and outside-touch handling, lets taps
        // outside the window and the back key close it; ColorDrawable(0) is fully transparent.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Uploads one file. On code 1 it stores the returned URL using picPostition. With position 0,
     * each result is inserted at index 1, so the upload that finishes last shows first. With any
     * other position, the first result replaces that slot and later ones are inserted at index 1.
     */
    private void upLoadPic(File imgFile) {
        new DCTaskMonitorCallBack(this,false,"加载中…") {
            @Override
            protected void handleDone(Object rtnObj) {
                // The task result is treated as the raw JSON text returned by the upload call
                // below.
                String json = (String) rtnObj;
                Logger.i("uploadHead："+json);
                UpLoadHeadBean upLoadHeadBean = new Gson().fromJson(json, UpLoadHeadBean.class);
                if(upLoadHeadBean.getCode()==1){
                    if(picPostition==0){
                        // Inserting at 1 keeps the placeholder at 0, which means the newest upload
                        // is shown first.
                        mList.add(1,upLoadHeadBean.getData());
                    }else {
                        // Example: with ["picOne","a","b"] and picPostition 2, uploading c gives
                        // ["picOne","a","c"]; the reset to 0 makes later uploads from the same
                        // batch be added instead of overwriting.
                        mList.remove(picPostition);
                        mList.add(picPostition,upLoadHeadBean.getData());
                        picPostition = 0;
                    }

                    // The adapter refresh is posted to the UI thread, because grid updates must
                    // run there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picItemAdatper2.notifyDataSetChanged();
                        }
                    });
                    Toast.makeText(SubmitCommentAty.this, "上传成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SubmitCommentAty.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                Toast.makeText(SubmitCommentAty.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The upload URL is the configured service base URL followed by the image upload
                // path.
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadImageApp");

                params.setMultipart(true);
                params.setAsJsonContent(true);
                // The image is sent as the multipart part named "file".
                params.addBodyParameter("file", imgFile, "multipart/form-data");
                params.addHeader("Authorization", "Bearer");

                try {
                    return MyUtils.getHttpGetQuest1(params,SubmitCommentAty.this);
                } catch (Throwable e) {
                    // Any Throwable, Errors included, is wrapped so it leaves call() as an
                    // Exception.
                    throw new Exception(e);
                }
            }
        });
    }
    //返回接收获得的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled; every other request code is ignored.
        switch (requestCode) {
            //相册得到图片
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                if(result.size() >0){

                    // Each image starts its own upload, so URLs are added in the order the uploads
                    // finish, not the order they were picked.
                    for(int i = 0; i < result.size(); i++){
                        String cutPath;
                        // The cropped path is used when one exists; cropping is turned off in
                        // makeWindow, so the original path is the usual case.
                        if (result.get(i).isCut()) {
                            //裁剪过
                            cutPath = result.get(i).getCutPath();
                        } else {
                            //未裁剪过
                            cutPath = result.get(i).getPath();
                        }
                        // Entries with an empty path are skipped, so they do not produce an
                        // upload.
                        if(!TextUtils.isEmpty(cutPath)){
                            upLoadPic(new File(cutPath));
                        }
                    }

                }

                break;
        }
    }
    //权限申请成功后回调-------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 12 opens the picker popup whether permission was granted or denied; a
        // denial only adds a warning first.
        if (requestCode == 12) {
            //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
            //这里进行授权被允许的处理
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPop();
            }else {
                //这里进行权限被拒绝的处理
                Toast.makeText(SubmitCommentAty.this, "权限被禁止,可能无法正常使用", Toast.LENGTH_SHORT).show();
                initPop();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //-----------------------------------------------------------------------------------------------------------
    private void initPop() {
        // Unlike the grid tap, this opens the window without the toggle check and without setting
        // picPostition, so the previous position stays in effect.
        popup = makeWindow();
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.CENTER,0,0);
    }


}

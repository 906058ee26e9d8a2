/*
 * Runs the host application screen: it collects name, ID number, height, weight, birthday, city, a
 * head photo, an ID-front photo, 3 to 9 life photos and a short bio, then posts them to the
 * applyHost endpoint. Photos come from a popup that opens the PictureSelector gallery or camera.
 * The shared field type records which slot a pick is for, and onActivityResult and the upload
 * callbacks read it later. Each picked file is uploaded at once, and the returned server URL is
 * stored in headPath1, in headPath2 or in mList. If permissions are missing, a confirm popup
 * requests them with code 12, and the result reopens the picker popup.
 */
package com.elvitro.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvitro.BaseActivity;
import com.elvitro.R;
import com.elvitro.adapter.PicItemAdatper2;
import com.elvitro.bean.CityListBean1;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.utils.Constant;
import com.elvitro.utils.MyUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.loopview.SelectCityDialog1;
import com.elvitro.utils.loopview.SelectDateDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.xutils.http.RequestParams;

public class HostCenterAty extends BaseActivity {

    /**
     * Backs the life-photo grid. Index 0 always holds the picOne placeholder that the adapter
     * draws as the add tile, and indexes 1 and up hold uploaded photo URLs, so the photo count is
     * mList.size() - 1.
     */
    private List<String> mList = new ArrayList<>();

    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.view_status_bar_line)
    View viewStatusBarLine;
    @BindView(R.id.img_status_bar_back)
    ImageView imgStatusBarBack;
    @BindView(R.id.tv_status_bar_title)
    TextView tvStatusBarTitle;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.ed_mine_info)
    EditText edMineInfo;
    @BindView(R.id.img_add1)
    ImageView imgAdd1;
    @BindView(R.id.img_add2)
    ImageView imgAdd2;
    @BindView(R.id.tv_height)
    EditText tvHeight;
    @BindView(R.id.tv_weight)
    EditText tvWeight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.grid_img)
    GridViewForScrollView gridview;
    @BindView(R.id.rl_img_add1)
    RelativeLayout rlImgAdd1;
    @BindView(R.id.rl_img_add2)
    RelativeLayout rlImgAdd2;
    @BindView(R.id.img_more_time)
    ImageView imgMoreTime;
    @BindView(R.id.img_more_address)
    ImageView imgMoreAddress;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_ys_agreement)
    TextView tvYsAgreement;
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.ll_item_agreement)
    LinearLayout llItemAgreement;
    /**
     * path1, path2 and path3 are local file paths from the picker. headPath1 and headPath2 are the
     * server URLs returned by the head and ID-front uploads. photosStr is the comma-joined
     * life-photo URL list built just before submission.
     */
    private String path1, path2, path3, headPath1, headPath2, photosStr;

    /**
     * Holds the picker popup while it is showing. Every dismiss path sets it back to null, so the
     * click handlers read null as "no popup open".
     */
    private PopupWindow popup = null;
    private UpLoadHeadBean upLoadHeadBean;
    private String birth;
    /**
     * Set only by the city dialog. Submission requires tvAddress to be filled, and only that
     * dialog fills it, so the default 0 is never sent from a completed form.
     */
    private int cityId;
    /**
     * type is read when the picker returns and again when an upload response arrives, not when the
     * request starts. It must still hold the slot value set by the tap that opened the popup.
     * picPostition is the grid tile that was tapped.
     */
    private int type = 1, picPostition;//1是头像，2是身份证正面，3是生活照
    private PicItemAdatper2 picItemAdatper2;
    /**
     * The marker string stored at mList index 0. It is skipped when photo URLs are joined for
     * submission.
     */
    private String picOne = "picOne";
    /**
     * The agreement checkbox state. It is toggled by btn and checked before any other field on
     * submit.
     */
    private boolean xieyiSelect = false;

    /**
     * Delays the ID-front preview. upLoadImg posts what=1 200 ms after storing headPath2, and this
     * loads that URL into imgAdd2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Glide.with(HostCenterAty.this).load(headPath2).into(imgAdd2);
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        // Sets the screen title and hides the divider under the status bar.
        tvStatusBarTitle.setText("主持人入驻申请");
        viewStatusBarLine.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Seeds the placeholder first, so the grid shows one add tile before any photo is
        // uploaded.
        mList.add(0, picOne);
        picItemAdatper2 = new PicItemAdatper2(HostCenterAty.this, mList);
        gridview.setAdapter(picItemAdatper2);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the next pick as a life photo, so onActivityResult sends every picked file
                // through upLoadImg.
                type = 3;
                // A size of 10 means the placeholder plus 9 photos, which is the cap. The check
                // runs only when a tile is tapped; uploads that finish once the cap is reached are
                // not added.
                if (mList.size() >= 10) {
                    Toast.makeText(HostCenterAty.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else if (null != popup) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    popup.setClippingEnabled(false);
                    // Life-photo picks show the popup centered, while initPop shows it at the
                    // bottom for the head and ID slots.
                    popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                    // Recorded for the upload callback. Position 0 means "add new", and any other
                    // tile means "replace that photo".
                    picPostition = position;
                }
            }
        });

        picItemAdatper2.setOnDeleteClickListener(new PicItemAdatper2.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {

                // Removes the URL at the adapter position and redraws. The submit checks count
                // whatever remains in mList.
                mList.remove(position);
                picItemAdatper2.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void setOnClick() {
        super.setOnClick();
    }

    @Override
    public void logic() {
        super.logic();
    }

    @Override
    public int layout() {
        return R.layout.aty_host_center;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_img_add1, R.id.tv_kefu, R.id.rl_img_add2, R.id.rl_time, R.id.rl_address, R.id.tv_commit, R.id.img_status_bar_back, R.id.ll_item_agreement, R.id.btn})
    public void onViewClicked(View view) {
        // Only the agreement-link case sets intent. The other cases act directly, and the null
        // check after the switch starts it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_status_bar_back:
                finish();
                break;
            case R.id.tv_kefu:
                // Opens a WeChat customer-service chat, using the app id, corp id and service URL
                // kept in Constant.
                IWXAPI api = WXAPIFactory.createWXAPI(HostCenterAty.this, Constant.appid);
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = Constant.kfid;  // 企业ID
                // 客服链接
                req.url = Constant.kfurl;
                api.sendReq(req);
                break;
            case R.id.rl_img_add1:
                // Slot 1 is the head photo. Tapping again while the popup is open closes it, and
                // otherwise initPop shows the picker.
                type = 1;
                if (null != popup) {
                    popup.dismiss();
                    popup = null;
                } else {
                    initPop();
                }
                break;
            case R.id.rl_img_add2:
                // Slot 2 is the ID front. It uses the same toggle as slot 1, and the upload goes
                // through upLoadImg.
                type = 2;
                if (null != popup) {
                    popup.dismiss();
                    popup = null;
                } else {
                    initPop();
                }
                break;
            case R.id.rl_time:
                showSelectorShengri();
                break;
            case R.id.rl_address:
                showSelectorCity();
                break;
            case R.id.tv_commit:
                // The agreement must be ticked first. Without it, no field is checked and nothing
                // is sent.
                if (!xieyiSelect) {
                    Toast.makeText(HostCenterAty.this, "请选择同意祝婚雇佣协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first empty field gets a toast, in this order: name, ID, height,
                // weight, birthday, city, head photo, ID photo, life photos, bio.
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    Toast.makeText(HostCenterAty.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edIdCard.getText().toString())) {
                    Toast.makeText(HostCenterAty.this, "请填写身份证号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvHeight.getText().toString())) {
                    Toast.makeText(HostCenterAty.this, "请填写身高", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvWeight.getText().toString())) {
                    Toast.makeText(HostCenterAty.this, "请填写体重号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvTime.getText())) {
                    Toast.makeText(HostCenterAty.this, "请选择生日日期", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvAddress.getText())) {
                    Toast.makeText(HostCenterAty.this, "请选择地区", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(headPath1)) {
                    Toast.makeText(HostCenterAty.this, "请上传真实头像", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(headPath2)) {
                    Toast.makeText(HostCenterAty.this, "请上传身份证正面", Toast.LENGTH_SHORT).show();
                } else if (mList.size() == 1) {
                    Toast.makeText(HostCenterAty.this, "请上传生活照", Toast.LENGTH_SHORT).show();
                } else if (mList.size() < 4) {
                    Toast.makeText(HostCenterAty.this, "至少上传3张生活照", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edMineInfo.getText().toString())) {
                    Toast.makeText(HostCenterAty.this, "请填写个人简介", Toast.LENGTH_SHORT).show();
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Starts at 1 to skip the placeholder and appends "url," for each photo.
                    for (int i = 1; i < mList.size(); i++) {
                        sb.append(mList.get(i) + ",");
                    }
                    // Drops the trailing comma. The checks above guarantee at least three URLs, so
                    // sb is never empty here. For example, [picOne, a, b, c] gives "a,b,c".
                    photosStr = sb.substring(0, sb.length() - 1);
                    getWenddingDetails();
                }
                break;
            case R.id.ll_item_agreement:
                // Opens the privacy-terms page, built from the service base URL with type=7, in
                // WebViewActivity.
                intent = new Intent(HostCenterAty.this, WebViewActivity.class);
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=7");
                intent.putExtra("title", "隐私条款");
                break;
            case R.id.btn:
                // Flips the agreement flag and swaps the checkbox icon to match.
                if (xieyiSelect) {
                    xieyiSelect = false;
                    btn.setImageResource(R.mipmap.img_select_normal);
                } else {
                    btn.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * 初始化弹出框
     */
    private void initPop() {
        // makeWindow also stores the new window in popup, so the toggles in the click handlers see
        // it as open.
        popup = makeWindow();
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 提交主持人入驻申请
     */
    private void getWenddingDetails() {
        // Sends every form value as a POST parameter. The token comes from shared preferences, and
        // city is sent as the numeric id chosen in the city dialog, not the displayed text.
        HttpUtils.build(HostCenterAty.this)
                .load("/api/reward/applyHost")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("name", edName.getText().toString())
                .param("identity", edIdCard.getText().toString())
                .param("height", tvHeight.getText().toString())
                .param("weight", tvWeight.getText().toString())
                .param("birthday", tvTime.getText().toString().replace("￥", ""))
                .param("city", cityId + "")
                .param("head_image", headPath1)
                .param("identity_image", headPath2)
                .param("picture", photosStr)
                .param("synopsis", edMineInfo.getText().toString())
                .post(new StringCallback() {
                    // Network or HTTP failure: the exception message is shown as a toast, and the
                    // form stays as filled.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("Exception-----:" + e);
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("zy", "response-----:" + response);
                        Log.i("zy", "edName-----:" + edName.getText().toString());
                        Log.i("zy", "edIdCard-----:" + edIdCard.getText().toString());
                        Log.i("zy", "tvHeight-----:" + tvHeight.getText().toString());
                        Log.i("zy", "tvWeight-----:" + tvWeight.getText().toString());
                        Log.i("zy", "tvTime-----:" + tvTime.getText().toString().replace("￥", ""));
                        Log.i("zy", "cityId-----:" + cityId);
                        Log.i("zy", "head_image-----:" + path1);
                        Log.i("zy", "identity_image-----:" + path2);
                        Log.i("zy", "synopsis-----:" + edMineInfo.getText().toString());
                        // The reply is parsed as CodeBean; its code chooses what happens next.
                        CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                        // Code 1 means accepted: opens the success screen with the "submitted"
                        // title and closes this form.
                        if (bean.getCode() == 1) {
                            Intent intent = new Intent(HostCenterAty.this, SuccessAty.class);
                            intent.putExtra("title", "提交成功");
                            startActivity(intent);
                            finish();
                        } else if (bean.getCode() == -2) {
                            Toast.makeText(HostCenterAty.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(HostCenterAty.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(HostCenterAty.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    private void upLoadImg(final File imgFile) {
        // Handles both the ID-front upload (type 2) and life-photo uploads (type 3). The toast
        // shows at once, before the background request runs.
        Toast.makeText(HostCenterAty.this, "图片上传中...", Toast.LENGTH_SHORT).show();
        new DCTaskMonitorCallBack(HostCenterAty.this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String resStr = (String) result;
                // Parsed into the shared upLoadHeadBean field, which upLoadHead also overwrites.
                // getData() is the uploaded image URL.
                upLoadHeadBean = new Gson().fromJson(resStr, UpLoadHeadBean.class);
                Log.i("zy", upLoadHeadBean.getData().toString());
                Log.i("zy", "type：" + type);
                if (upLoadHeadBean.getCode() == 1) {
                    // ID front: the URL is stored for submission, and the preview is drawn by the
                    // handler after the delay, not here.
                    if (type == 2) {
                        headPath2 = upLoadHeadBean.getData();
                        handler.sendEmptyMessageDelayed(1, 200);
                    }
                    if (type == 3) {
                        // Position 0 is the placeholder tile, so a new URL is inserted at index 1,
                        // ahead of the existing photos. With several uploads in flight, each one
                        // lands at index 1 as it completes, so the last to finish shows first. Any
                        // other position replaces the photo in that slot, and later uploads from
                        // the same pick are inserted at index 1.
                        if (picPostition == 0) {
                            // Rechecks the cap when the response arrives, because a multi-pick can
                            // start more uploads than free slots. Each surplus upload returns here
                            // without adding its URL or showing "上传成功".
                            if (mList.size() >= 10) {
                                Toast.makeText(HostCenterAty.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mList.add(1, upLoadHeadBean.getData());
                        } else {
                            mList.remove(picPostition);
                            mList.add(picPostition, upLoadHeadBean.getData());
                            picPostition = 0;
                        }
                        // Runs the adapter refresh through runOnUiThread so the grid redraw
                        // happens on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                picItemAdatper2.notifyDataSetChanged();
                            }
                        });
                    }
                    // Shown for any code-1 reply, including type 2.
                    Toast.makeText(HostCenterAty.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HostCenterAty.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                Toast.makeText(HostCenterAty.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Builds a multipart request to the image upload endpoint, with the file under the
                // "file" part.
                RequestParams apply = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadImageApp");
                apply.setMultipart(true);
                apply.setAsJsonContent(true);
                apply.addBodyParameter("file", imgFile, "multipart/form-data");
                apply.addHeader("Authorization", "Bearer");

                try {
                    // Any Throwable from the request is wrapped in an Exception so the Callable
                    // signature holds, and it reaches handleFailed.
                    return MyUtils.getHttpGetQuest1(apply, HostCenterAty.this);
                } catch (Throwable e) {
                    throw new Exception(e);

                }

            }
        });
    }


    /**
     * 上传头像
     */
    private void upLoadHead(final File imgFile) {

        // Uploads the head photo, posting to a separate endpoint from upLoadImg.
        new DCTaskMonitorCallBack(HostCenterAty.this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String resStr = (String) result;
                Logger.i("uploadHead：" + resStr);
                upLoadHeadBean = new Gson().fromJson(resStr, UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    // Stores the server URL for submission and swaps the local preview set in
                    // onActivityResult for the uploaded image.
                    headPath1 = upLoadHeadBean.getData();
                    Glide.with(HostCenterAty.this).load(headPath1).into(imgAdd1);
                    Toast.makeText(HostCenterAty.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HostCenterAty.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("----------------" + ex);
                ex.printStackTrace();
                Toast.makeText(HostCenterAty.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Same request shape as upLoadImg, but sent to the head-image endpoint.
                RequestParams apply = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadHeadImageApp");
                apply.setMultipart(true);
                apply.setAsJsonContent(true);
                apply.addBodyParameter("file", imgFile, "multipart/form-data");
                apply.addHeader("Authorization", "Bearer ");

                try {
                    return MyUtils.getHttpGetQuest1(apply, HostCenterAty.this);
                } catch (Throwable e) {
                    throw new Exception(e);
                }

            }
        });
    }


    /**
     * Builds the photo-source popup, assigns it to popup and returns it. Callers choose where it
     * is shown.
     */
    private PopupWindow makeWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        // A full-screen window. The view_click area lets a tap outside the option list dismiss it.
        popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });

        //相册
        contentView.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed and cleared before the permission check, so a denied check
                // leaves no picker open.
                popup.dismiss();
                popup = null;
                // The gallery needs all three permissions (camera, read storage, write storage);
                // if any is missing, the explanation popup from showMsg is shown.
                if (ContextCompat.checkSelfPermission(HostCenterAty.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(HostCenterAty.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(HostCenterAty.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Head and ID slots pick a single image with a 1:1 crop. The cropped path is
                    // then used in onActivityResult.
                    if (type == 1 || type == 2) {
                        PictureSelector.create(HostCenterAty.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .withAspectRatio(1, 1)
                                .enableCrop(true)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .freeStyleCropEnabled(false)
                                .circleDimmedLayer(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {

                        // Life photos allow 3 to 9 images with no crop. The limit does not account
                        // for photos already in the grid; the cap check in upLoadImg does that.
                        PictureSelector.create(HostCenterAty.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .maxSelectNum(9)
                                .minSelectNum(3)
                                .withAspectRatio(1, 1)
                                .enableCrop(false)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);//返回码188.
                    }
                } else {
                    showMsg();
                }
            }
        });

        //拍照
        contentView.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                if (ContextCompat.checkSelfPermission(HostCenterAty.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(HostCenterAty.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(HostCenterAty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // Camera capture is always single-image with no crop, whatever the slot. It
                    // returns through the same CHOOSE_REQUEST code, so type still routes the
                    // result.
                    PictureSelector.create(HostCenterAty.this)
                            .openCamera(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .withAspectRatio(1, 1)
                            .enableCrop(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//返回码188.
                } else {
                    showMsg();
                }


            }
        });

        //取消
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                // Cancel closes the popup and clears the field like the other options.
                popup.dismiss();
                popup = null;
            }
        });

        // Covers dismissal by touching outside or pressing back, so popup never points at a closed
        // window.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // 设置PopupWindow可获得焦点
        popup.setFocusable(true);
        // 设置PopupWindow的背景
        popup.setBackgroundDrawable(new ColorDrawable(0x0000000));
        // 设置PopupWindow是否能响应外部点击事件
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * The permissions requested together by showMsg under request code 12.
     */
    private String[] current_authority = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 comes only from showMsg. In both branches the picker popup is reopened at the
        // bottom, so the user can try again.
        if (requestCode == 12) {
            // Only the first result, for CAMERA, is inspected; the storage results do not change
            // which branch runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPop();
            } else {
                Toast.makeText(this, "权限被禁止,可能无法正常使用哦", Toast.LENGTH_SHORT).show();
                initPop();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery and camera both return with CHOOSE_REQUEST, so type alone tells which slot
        // the images belong to.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // An empty selection does nothing, and the earlier preview and URLs are kept.
            if (selectList.size() > 0) {
                if (type == 1) {
                    // A cropped image is uploaded from its crop output path; otherwise the
                    // original path is used.
                    if (selectList.get(0).isCut()) {
                        path1 = selectList.get(0).getCutPath();
                    } else {
                        path1 = selectList.get(0).getPath();
                    }
                    // Shows the local file at once for feedback; upLoadHead later replaces it with
                    // the server copy.
                    if (!TextUtils.isEmpty(path1)) {
                        Glide.with(HostCenterAty.this).load(new File(path1)).into(imgAdd1);
                        upLoadHead(new File(path1));
                    }
                }

                if (type == 2) {
                    if (selectList.get(0).isCut()) {
                        path2 = selectList.get(0).getCutPath();
                    } else {
                        path2 = selectList.get(0).getPath();
                    }
                    // The ID front is not previewed locally; it appears only after the upload
                    // succeeds, through the handler.
                    if (!TextUtils.isEmpty(path2)) {
                        upLoadImg(new File(path2));
                    }
                }


                if (type == 3) {
                    // Each picked file is uploaded on its own, and the first result uses
                    // picPostition. The grid listener set that value when the popup was opened.
                    for (int i = 0; i < selectList.size(); i++) {
                        // Each file gets its own upload and callback; path3 is overwritten on each
                        // pass and only read within that pass.
                        if (selectList.get(i).isCut()) {
                            path3 = selectList.get(i).getCutPath();
                        } else {
                            path3 = selectList.get(i).getPath();
                        }
                        if (!TextUtils.isEmpty(path3)) {
                            upLoadImg(new File(path3));
                        }
                    }
                }
            }
        }
    }

    /**
     * 生日
     */
    private void showSelectorShengri() {
        SelectDateDialog selectCityDialog = new SelectDateDialog(this);
        selectCityDialog.setConfirmListener(new SelectDateDialog.confirmListener() {
            @Override
            public void onClick(String newTime) {
                // Keeps the chosen date and shows it. Submission reads the text of tvTime, not
                // birth.
                birth = newTime;
                tvTime.setText(birth);
            }
        });
        selectCityDialog.show();
    }


    /**
     * 选择城市
     */
    private void showSelectorCity() {
        SelectCityDialog1 selectCityDialog = new SelectCityDialog1(this);
        selectCityDialog.setConfirmListener(new SelectCityDialog1.confirmListener() {
            @Override
            public void onClick(CityListBean1.DataBean bean, String title) {
                // A null selection leaves the previous city text and id unchanged.
                if (null == bean) {
                    return;
                }
                // Shows the parent title and the city name, and keeps the city's id for the city
                // parameter.
                tvAddress.setText(title + " " + bean.getName());
                cityId = bean.getId();
            }
        });
        selectCityDialog.show();
    }


    /**
     * 权限被禁止之后再次给予提示
     */
    private void showMsg() {
        // Explains missing permissions. Confirm triggers the system request, and its result comes
        // back through onRequestPermissionsResult with code 12.
        View contentView = LayoutInflater.from(this).inflate(R.layout.toast_top, null);
        PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_confrim = contentView.findViewById(R.id.tv_confrim);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the window closes. The reply reopens the picker either
                // way.
                ActivityCompat.requestPermissions(HostCenterAty.this, current_authority, 12);
                window.dismiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // 设置PopupWindow可获得焦点
        window.setFocusable(true);
        // 设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(0x0000000));
        // 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);
        // Unlike the picker popup, this window is not stored in a field; each denied check creates
        // and shows a new one.
        window.showAtLocation(relative, Gravity.CENTER_VERTICAL, 0, 0);
    }

}

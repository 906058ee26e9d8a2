/*
 * Collects a profile form, uploads its images and submits everything as one authentication
 * request. Selector dialogs fill the birth, height, weight, city and schedule fields, and a shared
 * popup starts the image picker for either the head photo or the photo grid. Because every picker
 * uses one request code, the clickType field decides in onActivityResult which upload endpoint
 * runs. Each image is uploaded on its own, and the returned URLs are stored in real_headimg or
 * mList. The tv_next handler checks each field in turn and only then calls authIdentity.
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
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.PicItemAdatper2;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.ChengshiBean;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.event.FinishEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.utils.MyUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.loopview.SelectCityDialog;
import com.elvitro.utils.loopview.SelectDangqiDialog;
import com.elvitro.utils.loopview.SelectDateDialog;
import com.elvitro.utils.loopview.SelectShengaoDialog;
import com.elvitro.utils.loopview.SelectTizhongDialog;
import com.elvitro.utils.loopview.SelectTypeDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class ChangeLangOrNiangAty extends BaseActivity {


    @BindView(R.id.headimg)
    CircleImageView headimg;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tv_switch_type)
    TextView tvSwitchType;
    @BindView(R.id.rl_switch_type)
    RelativeLayout rlSwitchType;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.linear_shengri)
    LinearLayout linearShengri;
    @BindView(R.id.tv_shengao)
    TextView tvShengao;
    @BindView(R.id.linear_shengao)
    LinearLayout linearShengao;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.linear_tizhong)
    LinearLayout linearTizhong;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.linear_city)
    LinearLayout linearCity;
    @BindView(R.id.tv_dangqi)
    TextView tvDangqi;
    @BindView(R.id.linear_dangqi)
    LinearLayout linearDangqi;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.tv_xieyi1)
    TextView tvXieyi1;
    @BindView(R.id.tv_xieyi2)
    TextView tvXieyi2;
    @BindView(R.id.linear_xieyi)
    LinearLayout linearXieyi;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.grid_img)
    GridViewForScrollView gridview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;


    /**
     * Flipped by the img_xieyi tap, which also swaps its icon. Submission stops with a toast while
     * it is false.
     */
    private boolean xieyiSelect = false;
    /**
     * Index 0 holds the picOne marker added in initData, and uploaded photo URLs come after it. A
     * size of 10 therefore means 9 photos, and submission needs a size of at least 4, which is 3
     * photos.
     */
    private List<String> mList = new ArrayList<>();
    PicItemAdatper2 picItemAdatper2;
    /**
     * Reused for each picked file in onActivityResult. It holds the crop path when the item was
     * cropped and the plain path otherwise.
     */
    private String path;
    /**
     * Grid cell tapped before the popup opened. 0 makes upLoadPIC insert the new URL at index 1,
     * while any other value replaces that entry and then resets this to 0.
     */
    private int picPostition;
    /**
     * Last parsed upload response, shared by both upload methods. The handler reads it in case 2
     * for the server message.
     */
    private UpLoadHeadBean upLoadHeadBean;
    /**
     * URL returned by a successful head upload. Submission is refused while it is empty.
     */
    private String real_headimg;
    private String photosStr;

    /**
     * birth, height, weight and city keep the raw strings from their dialogs, and the views show
     * them with units added. Any of them left null or empty blocks submission.
     */
    private String birth;
    private String height;
    private String weight;
    private String city;
    /**
     * Holds a code from "1" to "4" set by showSelectorDangqi, not the label that is shown.
     */
    private String part_time;
    private String picOne = "picOne";
    /**
     * "2" means no type has been chosen yet, and tv_next refuses to go on. showType sets it to "0"
     * or "1".
     */
    private String switchType = "2";
    /**
     * "head" or "pic". It chooses the picker mode, and in onActivityResult it chooses the upload
     * endpoint, because every picker shares request code PictureConfig.CHOOSE_REQUEST.
     */
    private String clickType;

    /**
     * Runs on the main looper because the activity creates it. Message 1 shows the new head image
     * and a success toast, and message 2 shows the server message. upLoadHead posts these after
     * 200 ms and 100 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:
                    Glide.with(ChangeLangOrNiangAty.this).load(real_headimg).into(headimg);
                    Toast.makeText(ChangeLangOrNiangAty.this, "上传成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(ChangeLangOrNiangAty.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_change_langorniang;
    }


    @Override
    protected void initData() {
        scroll.smoothScrollTo(0, 0);

        // Adds the marker entry at index 0 so the grid has a first cell before any photo is
        // uploaded.
        mList.add(0, picOne);
        gridview.setAdapter(picItemAdatper2 = new PicItemAdatper2(this, mList));

        // Any grid cell opens the photo picker popup. clickType "pic" sends the picked images to
        // upLoadPIC.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickType = "pic";
                // A size of 10 is the marker plus 9 photos, so no more uploads are offered.
                if (mList.size() >= 10) {
                    Toast.makeText(ChangeLangOrNiangAty.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // A second tap while the popup is open closes it instead of stacking another
                    // window.
                    if (popup != null) {
                        popup.dismiss();
                        popup = null;
                    } else {
                        popup = makeWindow();
                        popup.setClippingEnabled(false);
                        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                        // Recorded only when the popup opens, so upLoadPIC knows whether to append
                        // or replace.
                        picPostition = position;
                    }
                }
            }
        });

        picItemAdatper2.setOnDeleteClickListener(new PicItemAdatper2.OnDeleteClickListener() {
            @Override
            public void onItemClick(int i) {
                // Removes the entry at the index the adapter reports and redraws the grid. The
                // joined photo string skips only index 0.
                mList.remove(i);
                picItemAdatper2.notifyDataSetChanged();
            }
        });

        // A stored authed value of "1" hides the name and ID section. tv_next then also skips the
        // checks for those two fields.
        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
            llAuth.setVisibility(View.GONE);
        }else {
            llAuth.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.headimg, R.id.tv_next, R.id.img_back, R.id.tv_city, R.id.tv_dangqi, R.id.img_xieyi, R.id.rl_switch_type, R.id.tv_shengri, R.id.tv_shengao, R.id.tv_tizhong, R.id.tv_xieyi1, R.id.tv_xieyi2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Head taps share the popup with the grid. clickType "head" makes the gallery crop to
            // 1:1 and sends the result to upLoadHead.
            case R.id.headimg:
                clickType = "head";
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    initPop();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_xieyi:
                if (xieyiSelect) {
                    xieyiSelect = false;
                    imgXieyi.setImageResource(R.mipmap.img_select_normal);
                } else {
                    imgXieyi.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.rl_switch_type:
                showType();
                break;
            case R.id.tv_shengri:
                showSelectorShengri();
                break;
            case R.id.tv_shengao:
                showSelectorshenGao();
                break;
            case R.id.tv_tizhong:
                showSelectorTizhong();
                break;
            case R.id.tv_city:
                showSelectorCity();
                break;
            case R.id.tv_dangqi:
                showSelectorDangqi();
                break;
            case R.id.tv_xieyi1:
                Intent intent1 = new Intent(ChangeLangOrNiangAty.this, WebViewActivity.class);
                // Both agreement links open WebViewActivity on the same base URL and differ only
                // in the type query value, 3 or 6, and in the title.
                intent1.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=3");
                intent1.putExtra("title", "接单协议");
                startActivity(intent1);
                break;
            case R.id.tv_xieyi2:
                Intent intent2 = new Intent(ChangeLangOrNiangAty.this, WebViewActivity.class);
                intent2.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                intent2.putExtra("title", "用户协议");
                startActivity(intent2);
                break;
            case R.id.tv_next:
                // The checks run in a fixed order, and the first one that fails shows its toast
                // and returns. Only when every check passes does the form go to authIdentity.
                if (switchType.equals("2")) {
                    Toast.makeText(ChangeLangOrNiangAty.this, "请选择认证类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Name and ID are required only when the account is not yet marked authed.
                if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                    if (etName.getText().toString().equals("") || TextUtils.isEmpty(etName.getText().toString())) {
                        Toast.makeText(ChangeLangOrNiangAty.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (etCard.getText().toString().equals("") || TextUtils.isEmpty(etCard.getText().toString())) {
                        Toast.makeText(ChangeLangOrNiangAty.this, "请输入身份证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if(TextUtils.isEmpty(birth)){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请选择生日", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(height)){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请选择身高", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(weight)){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请选择体重", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(city)){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请选择接单城市", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(part_time)){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请选择接单档期", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(real_headimg)){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请上传真实头像", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A size of 1 means only the marker is present. For example, 2 photos give a size
                // of 3, which passes this check and then fails the next one with the "at least 3"
                // toast.
                if(mList.size() == 1){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请上传生活照", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(mList.size() < 4){
                    Toast.makeText(ChangeLangOrNiangAty.this, "至少上传3张生活照", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!xieyiSelect){
                    Toast.makeText(ChangeLangOrNiangAty.this, "请勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Joins indices 1 onward with commas and trims the last comma. For example,
                // [picOne, a, b, c] becomes "a,b,c". The builder cannot be empty here because the
                // size is at least 4.
                StringBuilder sb=new StringBuilder();
                for(int i =1;i<mList.size();i++){
                    sb.append(mList.get(i)+",");
                }
                photosStr=sb.substring(0,sb.length()-1);

                // Name and ID are sent even for authed accounts, where their fields are hidden and
                // may be empty.
                authIdentity(SharedPreferenceUtil.getInfoFromShared(SPConstans.token),
                        switchType,
                        birth,
                        height,
                        weight,
                        city,
                        part_time,
                        photosStr,
                        real_headimg,
                        etName.getText().toString(),
                        etCard.getText().toString()
                );
                break;
        }
    }


    /**
     * The label "伴娘" maps to "0" and any other label maps to "1". The chosen label is shown as it
     * is.
     */
    private void showType() {
        SelectTypeDialog selectTypeDialog = new SelectTypeDialog(this);
        selectTypeDialog.setConfirmListener(new SelectTypeDialog.confirmListener() {
            @Override
            public void onClick(String mString) {
                tvSwitchType.setText(mString);
                if (mString.equals("伴娘")) {
                    switchType = "0";
                } else {
                    switchType = "1";
                }
            }
        });

        selectTypeDialog.show();
    }

    /**
     * Stores the date string exactly as the dialog returns it, so its format is whatever
     * SelectDateDialog produces.
     */
    private void showSelectorShengri() {
        SelectDateDialog selectDateDialog = new SelectDateDialog(this);
        selectDateDialog.setConfirmListener(new SelectDateDialog.confirmListener() {
            @Override
            public void onClick(String mString) {
                birth = mString;
                tvShengri.setText(birth);
            }
        });

        selectDateDialog.show();
    }

    /**
     * The value is kept without a unit, and "cm" is added only to the text that is shown.
     */
    private void showSelectorshenGao() {
        SelectShengaoDialog selectShengaoDialog = new SelectShengaoDialog(this);
        selectShengaoDialog.setConfirmListener(new SelectShengaoDialog.confirmListener() {
            @Override
            public void onClick(String mString) {
                height = mString;
                tvShengao.setText(height + "cm");
            }
        });

        selectShengaoDialog.show();
    }

    /**
     * As with height, only the view gets the unit, here "kg".
     */
    private void showSelectorTizhong() {
        SelectTizhongDialog selectTizhongDialog = new SelectTizhongDialog(this);
        selectTizhongDialog.setConfirmListener(new SelectTizhongDialog.confirmListener() {
            @Override
            public void onClick(String mString) {
                weight = mString;
                tvTizhong.setText(weight + "kg");
            }
        });

        selectTizhongDialog.show();
    }

    private void showSelectorCity() {
        SelectCityDialog selectCityDialog = new SelectCityDialog(this);
        selectCityDialog.setConfirmListener(new SelectCityDialog.confirmListener() {
            @Override
            public void onClick(ChengshiBean.DataBean.CityBean cityBean) {
                // A null city leaves the previous choice and its text unchanged.
                if (cityBean == null) {
                    return;
                }
                tvCity.setText(cityBean.name);
                city = cityBean.name;
            }
        });

        selectCityDialog.show();
    }

    /**
     * Maps the four schedule labels to the codes 1 to 4. A label outside these four is still shown
     * but leaves part_time as it was, which can be null.
     */
    private void showSelectorDangqi() {
        SelectDangqiDialog selectDangqiDialog = new SelectDangqiDialog(this);
        selectDangqiDialog.setConfirmListener(new SelectDangqiDialog.confirmListener() {
            @Override
            public void onClick(String mString) {
                if (mString == null) {
                    return;
                }

                if ("节假日".equals(mString)) {
                    part_time = "1";
                } else if ("双休日".equals(mString)) {
                    part_time = "2";
                } else if ("工作日".equals(mString)) {
                    part_time = "3";
                } else if ("都可以".equals(mString)) {
                    part_time = "4";
                }
                tvDangqi.setText(mString);
            }
        });

        selectDangqiDialog.show();
    }


    /**
     * Shared by the head and grid pickers, and null whenever no picker popup is showing. Each
     * button and the dismiss listener set it back to null, so the next tap builds a new window.
     */
    PopupWindow popup = null;

    /**
     * Builds a full-screen popup with gallery, camera and cancel choices, and also stores it in
     * the popup field. Each choice closes the popup first.
     */
    private PopupWindow makeWindow() {

        View root = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Taps on the backdrop area close the popup without picking anything.
        root.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });

        root.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                // All three permissions must be granted. Otherwise showMsg offers a permission
                // request instead of opening the picker.
                if (ContextCompat.checkSelfPermission(ChangeLangOrNiangAty.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ChangeLangOrNiangAty.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ChangeLangOrNiangAty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if ("head".equals(clickType)) {
                        PictureSelector.create(ChangeLangOrNiangAty.this)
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
                        // The grid picker allows 3 to 9 images without cropping. The picker does
                        // not count photos already in mList.
                        PictureSelector.create(ChangeLangOrNiangAty.this)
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
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                } else {
                    showMsg();
                }

            }
        });

        root.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                if (ContextCompat.checkSelfPermission(ChangeLangOrNiangAty.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ChangeLangOrNiangAty.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ChangeLangOrNiangAty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // The camera takes one uncropped image for both head and grid use, and the
                    // result goes through the same request code.
                    PictureSelector.create(ChangeLangOrNiangAty.this)
                            .openCamera(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .withAspectRatio(1, 1)
                            .enableCrop(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    showMsg();
                }

            }
        });

        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });

        // Also runs on outside touches and back presses, so the field is cleared however the
        // window closes.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // 重要：PopupWindow默认不接受任何事件,下面这行代码让PopupWindow接受事件
        popup.setFocusable(true);
        // 点击外部取消PopupWindow
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);

        return popup;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // CHOOSE_REQUEST is the request code of all three picker launches. The result code is not checked
            // here.
            case PictureConfig.CHOOSE_REQUEST:
                // Any result with this request code goes through this list, and an empty list does
                // nothing.
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);

                if (obtainMultipleResult.size() > 0) {
                    // Only the first item counts for the head, and its cropped path is used when a
                    // crop was made.
                    if("head".equals(clickType)){
                        if (obtainMultipleResult.get(0).isCut()) {
                            path = obtainMultipleResult.get(0).getCutPath();
                        } else {
                            path = obtainMultipleResult.get(0).getPath();
                        }
                        if (!TextUtils.isEmpty(path)) {
                            upLoadHead(new File(path));
                        }
                    }else {
                        // Each image is uploaded separately, and results arrive in completion
                        // order. With picPostition 0, each one is inserted at index 1, so the
                        // newest finished upload ends up first.
                        for (int i = 0; i < obtainMultipleResult.size(); i++) {
                            if (obtainMultipleResult.get(i).isCut()) {
                                path = obtainMultipleResult.get(i).getCutPath();
                            } else {
                                path = obtainMultipleResult.get(i).getPath();
                            }
                            if (!TextUtils.isEmpty(path)) {
                                upLoadPIC(new File(path));
                            }
                        }
                    }

                }
                break;
        }
    }



    /**
     * Sends the file as a multipart upload on the task monitor. handleDone parses the JSON, and on
     * code 1 stores the URL and defers the UI update to the handler.
     */
    private void upLoadHead(final File imgFile) {
        Toast.makeText(this, "图片上传中...", Toast.LENGTH_SHORT).show();
        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object object) {
                String result = (String) object;
                Log.i("zy","upLoadHead："+result);
                upLoadHeadBean = new Gson().fromJson(result, UpLoadHeadBean.class);
                // Code 1 is success, and getData then holds the image URL.
                if (upLoadHeadBean.getCode() == 1) {
                    real_headimg = upLoadHeadBean.getData();
                    handler.sendEmptyMessageDelayed(1, 200);
                } else {
                    handler.sendEmptyMessageDelayed(2, 100);
                }
            }

            @Override
            protected void handleFailed(Throwable arg0) {
                arg0.printStackTrace();
                Toast.makeText(ChangeLangOrNiangAty.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadHeadImageApp");

                params.setMultipart(true);
                params.setAsJsonContent(true);
                params.addBodyParameter("file", imgFile,"multipart/form-data");
                params.addHeader("Authorization", "Bearer");
                try {
                    return MyUtils.getHttpGetQuest1(params, ChangeLangOrNiangAty.this);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Same request shape as upLoadHead but a different endpoint. A successful URL goes straight
     * into mList.
     */
    private void upLoadPIC(final File imgFile) {
        Toast.makeText(this, "图片上传中...", Toast.LENGTH_SHORT).show();
        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object object) {
                String result = (String) object;
                Log.i("zy","upLoadPIC："+result);
                upLoadHeadBean = new Gson().fromJson(result, UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    // Position 0, the marker cell, appends at index 1 and refuses once the size
                    // reaches 10. Tapping an existing photo cell replaces it in place.
                    if(picPostition == 0){
                        if (mList.size() >= 10) {
                            Toast.makeText(ChangeLangOrNiangAty.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mList.add(1, upLoadHeadBean.getData());
                    }else {
                        mList.remove(picPostition);
                        mList.add(picPostition, upLoadHeadBean.getData());
                        // After one replacement, later uploads from the same pick are inserted at
                        // index 1 instead of replacing.
                        picPostition = 0;
                    }

                    // The adapter refresh is posted to the UI thread so the grid redraws with the
                    // updated list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picItemAdatper2.notifyDataSetChanged();
                        }
                    });

                    Toast.makeText(ChangeLangOrNiangAty.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeLangOrNiangAty.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable arg0) {
                arg0.printStackTrace();
                Toast.makeText(ChangeLangOrNiangAty.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadImageApp");
                params.setMultipart(true);
                params.setAsJsonContent(true);
                params.addBodyParameter("file", imgFile,"multipart/form-data");

                params.addHeader("Authorization", "Bearer");
                try {
                    return MyUtils.getHttpGetQuest1(params, ChangeLangOrNiangAty.this);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * Sends the whole form in one request. On code 1 it opens the success screen, posts
     * FinishEvent and closes this screen. Any other code shows the server message, and a transport
     * error shows a failure toast.
     */
    private void authIdentity(String token, String auth_user_type,String birth, String height, String weight, String city,String part_time,
                              String photos, String real_headimg, String username, String id_card) {
        HttpUtils.build(ChangeLangOrNiangAty.this)
                .load("/api/user/authIdentity")
                .param("token", token)
                .param("auth_user_type", auth_user_type)
                .param("birth", birth)
                .param("height", height)
                .param("weight", weight)
                .param("city", city)
                .param("part_time", part_time)
                .param("photos", photos)
                .param("real_headimg", real_headimg)
                .param("username", username)
                .param("id_card", id_card)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("认证伴郎伴娘：" + e);
                        e.printStackTrace();
                        Toast.makeText(ChangeLangOrNiangAty.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("认证伴郎伴娘：" + response);

                        // The response is read as MessageDateBean, and code 1 means the submission
                        // was accepted.
                        MessageDateBean bean = new Gson().fromJson(response, MessageDateBean.class);

                        if (bean.getCode() == 1) {
                            startActivity(new Intent(ChangeLangOrNiangAty.this, CommitSucessActivity.class));
                            // Posted on the default EventBus before this screen closes, so that
                            // registered subscribers receive it.
                            EventBus.getDefault().post(new FinishEvent());
                            finish();
                        } else {
                            Toast.makeText(ChangeLangOrNiangAty.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The three permissions that showMsg requests with code 12. They match the checks done before
     * either picker opens.
     */
    private String[] current_authority = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. In both branches the picker popup reopens, so
        // the user can try again after granting.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPop();
            } else {
                Toast.makeText(this, "权限被禁止,可能无法正常使用", Toast.LENGTH_SHORT).show();
                initPop();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Builds the popup through makeWindow, which sets the field, and shows it centred on the
     * relative layout.
     */
    private void initPop() {
        popup = makeWindow();
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }

    /**
     * Shown when a permission is missing. Confirm requests the permissions with code 12, which
     * onRequestPermissionsResult handles, and cancel only closes the window.
     */
    private void showMsg() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.toast_top, null);

        PopupWindow window = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tvConfrim = contentview.findViewById(R.id.tv_confrim);
        TextView tvCancel = contentview.findViewById(R.id.tv_cancel);

        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(ChangeLangOrNiangAty.this, current_authority, 12);
                window.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setFocusable(true);
        // 点击外部取消PopupWindow
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);

        window.showAtLocation(relative, Gravity.CENTER_VERTICAL, 0, 0);
    }


}

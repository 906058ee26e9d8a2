/*
 * Profile screen that shows the stored nickname and head image and lets the user change the head
 * image, nickname and sex. Field edits go through changeUserInfo, which sends one field to
 * /changeProfile and, on success, writes the new value through SharedPreferenceUtil and updates
 * the screen. A new head image takes a longer route: a popup offers album or camera, missing
 * permissions lead to a prompt and a request with code 12, the picked file returns in
 * onActivityResult, upLoadHead posts it, and the returned URL is then saved through
 * changeUserInfo. The popup field and the handler tie these steps together; a saved head image
 * ends with the handler posting UpdataMineEvent and closing the screen.
 */
package com.elvitro.ui;

import android.Manifest;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.ChengshiBean;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.event.UpdataMineEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.utils.AppConstant;
import com.elvitro.utils.MyUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.WheelUtil;
import com.elvitro.utils.loopview.SelectCityDialog;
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
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 个人资料
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.linear_nickname)
    LinearLayout linearNickname;
    @BindView(R.id.linear_sex)
    LinearLayout linearSex;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.linear_change_info)
    LinearLayout linearChangeInfo;
    /**
     * Wheel index that changeSex preselects: 0 for the first option and 1 in every other case.
     */
    private int selectPosition;
    /**
     * URL returned by the head-image upload. upLoadHead sets it before it calls changeUserInfo,
     * and onResponse reads it again to store it, so nothing may overwrite it in between.
     */
    private String headPath;
    private UpLoadHeadBean upLoadHeadBean;
    /**
     * City name kept between the dialog and the server reply, because only the id is sent while
     * the name is what gets stored locally.
     */
    private String city;
    private String path;

    /**
     * Closed by handler message 2 when set.
     */
    private PopupWindow popupMsg;
    /**
     * Built without a looper argument, so it runs on the thread that constructs the activity, the
     * main thread. Message 1 follows a saved head image: it tells UpdataMineEvent subscribers to
     * refresh and then closes this screen. Message 2 closes popupMsg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    EventBus.getDefault().post(new UpdataMineEvent());
                    finish();
                    break;
                case 2:
                    if (popupMsg != null) {
                        popupMsg.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        // Listeners are attached first. The stored profile is shown only when a uid is saved; with
        // no uid the labels keep their layout defaults.
        initView();
        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.uid) != null) {
            tvName.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.nickname));
            // Glide errors are only printed, so a bad stored image value does not stop the screen
            // from opening.
            try {
                Glide.with(this).load(SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg)).apply(new RequestOptions().placeholder(R.mipmap.img_mine_hp_normal).fitCenter()).into(imgHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The change-info row is visible only when user_type is "0" or "1"; any other value
            // hides it.
            if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0") || SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")) {
                linearChangeInfo.setVisibility(View.VISIBLE);
            } else {
                linearChangeInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends every clickable row to onClick; imgFabuNeed and linerarTitle get no listener here.
     */
    private void initView() {
        imgBack.setOnClickListener(this);
        linearHead.setOnClickListener(this);
        linearNickname.setOnClickListener(this);
        linearSex.setOnClickListener(this);
        linearChangeInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.linear_change_info:
                startActivity(new Intent(activity, ChangePersonInfoActivity.class));
                break;
            // The head row toggles the picker: a tap while the popup is open closes it instead of
            // opening a second one.
            case R.id.linear_head:
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    initPop();
                }
                break;
            case R.id.linear_nickname:
                // The current label goes to ModifyActivity, and its reply returns in
                // onActivityResult under CODE_NICKNAME.
                startActivityForResult(new Intent(activity, ModifyActivity.class).putExtra("nickname", tvName.getText().toString()), AppConstant.RequestCode.CODE_NICKNAME);
                break;
            case R.id.linear_sex:
                changeSex();
                break;
        }

    }

    /**
     * Opens the city dialog. A null pick is ignored; otherwise the name is kept in city and the
     * numeric id is sent as text, so a city with id 5 goes out as "5".
     */
    private void showSelectorCity() {
        SelectCityDialog selectCityDialog = new SelectCityDialog(this);
        selectCityDialog.setConfirmListener(new SelectCityDialog.confirmListener() {
            @Override
            public void onClick(ChengshiBean.DataBean.CityBean cityName) {
                if (cityName == null) {
                    return;
                }
                city = cityName.name;
                changeUserInfo(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), "city", cityName.id + "");
            }
        });
        selectCityDialog.show();

    }


    /**
     * Preselects the wheel from the stored sex. Only a stored value equal to SexType.MAN selects
     * index 0; a WOMAN value, any other value or no value selects index 1. Index 0 is sent as "1"
     * and index 1 as "0", and onResponse maps "1" back to the first label.
     */
    private void changeSex() {
        ArrayList<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.sex))) {
            String sex_str = SharedPreferenceUtil.getInfoFromShared(SPConstans.sex);
            if (sex_str.equals(AppConstant.SexType.MAN)) {
                selectPosition = 0;
            } else if (sex_str.equals(AppConstant.SexType.WOMAN)) {
                selectPosition = 1;
            } else {
                selectPosition = 1;
            }
        } else {
            selectPosition = 1;
        }

        WheelUtil.alertBottomWheelOption(activity, selectPosition, sex, new WheelUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int postion) {

                if (postion == 0) {
                    //male
                    changeUserInfo(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), "sex", "1");
                } else if (postion == 1) {
                    //female
                    changeUserInfo(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), "sex", "0");
                }

            }
        });
    }

    /**
     * Sends one profile field per request as uid/field/value. The callbacks read field and value
     * later, so the local update always matches the field that was sent.
     */
    private void changeUserInfo(String uid, String field, String value) {
        HttpUtils.build(this)
                .load("/changeProfile")
                .param("uid", uid)
                .param("field", field)
                .param("value", value)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("修改失败：" + e);
                        e.printStackTrace();
                        // A failed request leaves the stored profile values as they were.
                        Toast.makeText(PersonInfoActivity.this, "修改失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("修改：" + response);
                        // Code 1 means saved, and each field then updates its own local copy; any
                        // other code shows the server's msg.
                        CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                        if (bean.getCode() == 1) {
                            if (field.equals("headimg")) {
                                Toast.makeText(PersonInfoActivity.this, "头像修改成功", Toast.LENGTH_SHORT).show();
                                // headPath holds the same URL that was sent as value. Message 1,
                                // 200 ms later, refreshes subscribers and finishes the screen.
                                SharedPreferenceUtil.setInfoToShared(SPConstans.headimg, headPath);
                                handler.sendEmptyMessageDelayed(1, 200);
                            } else if (field.equals("sex")) {
                                Toast.makeText(PersonInfoActivity.this, "性别修改成功", Toast.LENGTH_SHORT).show();
                                // The sent code becomes the stored sex, so the next changeSex
                                // preselects from it.
                                SharedPreferenceUtil.setInfoToShared(SPConstans.sex, value);
                                if (value.equals("1")) {
                                    tvSex.setText("男");
                                } else {
                                    tvSex.setText("女");
                                }

                            } else if (field.equals("city")) {
                                Toast.makeText(PersonInfoActivity.this, "所在城市修改成功", Toast.LENGTH_SHORT).show();
                                // Stores the city name that showSelectorCity kept, not the id that
                                // was sent.
                                SharedPreferenceUtil.setInfoToShared(SPConstans.city, city);
                            }
                        } else {
                            Toast.makeText(PersonInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Head-image picker. It is non-null only while showing, because every close path and the
     * dismiss listener reset it to null, and the head row's toggle depends on that.
     */
    PopupWindow popup = null;

    /**
     * Builds a full-screen picker with four actions. The backdrop and cancel only close it. The
     * album and camera entries close it, then open PictureSelector when the permissions are held
     * and show the permission prompt when they are not. Both selectors return to onActivityResult
     * with CHOOSE_REQUEST; the album one crops freely and the camera one skips cropping.
     */
    private PopupWindow makeWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);

        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view_click = v.findViewById(R.id.view_click);
        view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
            }
        });

        v.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
                // CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must all be granted; if
                // any one is missing, showMsg runs instead.
                if (ContextCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonInfoActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //有相机权限
                    PictureSelector.create(PersonInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .withAspectRatio(1, 1)
                            .enableCrop(true)// 是否裁剪
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .freeStyleCropEnabled(true)// 是否可裁剪
                            .circleDimmedLayer(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    showMsg();
                    //展示提示框
                }

            }
        });
        v.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
                if (ContextCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonInfoActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //有相机权限
                    PictureSelector.create(PersonInfoActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .withAspectRatio(1, 1)
                            .enableCrop(false)// 是否裁剪
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .freeStyleCropEnabled(false)// 是否可裁剪
                            .circleDimmedLayer(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    showMsg();
                    //展示提示框
                }
            }
        });
        (v.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });
        // Outside touches close the window without going through the click handlers, so the field
        // is cleared here as well.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        popup.setFocusable(true);
        // A background drawable is set so that the outside-touch dismissal below takes effect.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        //点击屏幕区域外，popup消失
        popup.setOutsideTouchable(true);
        return popup;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is handled whatever the resultCode is, and nothing happens when the list is
        // empty.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first item is used: a cropped pick supplies its crop path, otherwise its
            // original path is taken.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                String path = "";
                if (selectList.get(0).isCut()) {
                    path = selectList.get(0).getCutPath();
                } else {
                    path = selectList.get(0).getPath();
                }
                if (!TextUtils.isEmpty(path)) {
                    // The picked file is shown at once, before the upload ends; handleFailed in
                    // upLoadHead restores the stored image.
                    Glide.with(activity).load(new File(path)).into(imgHead);
                    File file = new File(path);
                    upLoadHead(file);
                }
            }
        } else if (requestCode == AppConstant.RequestCode.CODE_NICKNAME && resultCode == Activity.RESULT_OK) {
            // The reply must carry a "nickname" extra. An empty value leaves the label unchanged,
            // and only the label is updated here.
            String nickName = data.getExtras().getString("nickname");
            if (!TextUtils.isEmpty(nickName)) {
                tvName.setText(nickName);
            }

        }
    }

    /**
     * Uploads the file through DCTaskMonitorCallBack. The Callable posts it as multipart form data
     * to the upload endpoint. handleDone parses the string reply, and on code 1 the returned data
     * is the new image URL, which is kept in headPath and then saved through changeUserInfo. A
     * successful upload is therefore only the first of two server calls.
     */
    private void upLoadHead(File file) {

        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object aobj) {
                // The reply is the string that call() returns.
                String result = (String) aobj;
                Log.i("zy", "uploadHead：" + result);
                upLoadHeadBean = new Gson().fromJson(result, UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    headPath = upLoadHeadBean.getData();
                    changeUserInfo(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), "headimg", headPath);
                } else {
                    Toast.makeText(PersonInfoActivity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                System.out.println("----------------" + throwable);
                throwable.printStackTrace();
                Toast.makeText(PersonInfoActivity.this, "头像上传失败，请重试", Toast.LENGTH_SHORT).show();
                // Restores the stored head image in place of the preview set in onActivityResult.
                try {
                    Glide.with(activity).load(SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg)).apply(new RequestOptions().placeholder(R.mipmap.img_mine_hp_normal).fitCenter()).into(imgHead);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadHeadImageApp");
                params.setMultipart(true);
                params.setAsJsonContent(true);
                params.addBodyParameter("file", file, "multipart/form-data");
                params.addHeader("Authorization", "Bearer ");
                try {
                    return MyUtils.getHttpGetQuest1(params, PersonInfoActivity.this);
                } catch (Throwable e) {
                    // Any Throwable, errors included, is wrapped in an Exception, because
                    // Callable.call may only throw Exception.
                    throw new Exception(e);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through PersonInfoActivity_ViewBinding; code that touches
        // those fields depends on this having run.
        ButterKnife.bind(this);
    }

    @Subscribe
    public void finishActivity(FinishEvent event) {
        finish();
    }

    /**
     * Builds a fresh popup each time and shows it centred on the relative container. Clipping is
     * off, so the full-screen window is not held inside the screen bounds.
     */
    private void initPop() {
        popup = makeWindow();
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // Code 12 comes from showMsg. Only grantResults[0], the CAMERA entry of current_authority,
        // is checked. Either way the picker reopens and message 2 is queued; a denial also shows a
        // toast.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPop();
                handler.sendEmptyMessageDelayed(2, 200);
            } else {
                handler.sendEmptyMessageDelayed(2, 200);
                Toast.makeText(this, "权限被禁止,可能无法正常使用哦", Toast.LENGTH_SHORT).show();
                initPop();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Full-screen prompt: confirm requests current_authority with code 12 and then closes, while
     * cancel only closes.
     */
    private void showMsg() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.toast_top, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tv_confrim = contentView.findViewById(R.id.tv_confrim);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(PersonInfoActivity.this, current_authority, 12);
                window.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));//点击window以外的区域，window消失
        window.setOutsideTouchable(true);
        //窗口所在的位置
        window.showAtLocation(relative, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Order matters: CAMERA comes first, and onRequestPermissionsResult reads only index 0.
     */
    private String[] current_authority = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
}

/*
 * Second registration screen: it takes phone, password, third_type and appid from the launching
 * Intent, lets the user pick a head image from the gallery or camera, uploads it, and posts
 * everything with a nickname to /reg. Tapping the head either closes an open chooser popup or
 * checks camera and storage permissions and then shows the popup; a grant arriving in
 * onRequestPermissionsResult also opens it. The upload result is held in headPath, which regist
 * later sends, so the upload must finish before registering for the image to be included. On a
 * successful /reg the user data is written to shared preferences, events are posted on EventBus
 * and the screen finishes.
 */
package com.elvitro.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.RegistBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.event.LoginSucessEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.utils.MyUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Views are bound by ButterKnife from activity_regist2, and every tap on the wired views goes
 * through onClick, which tells them apart by id.
 */
public class Regist2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.linear_xieyi)
    LinearLayout linearXieyi;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    private UpLoadHeadBean upLoadHeadBean;
    /**
     * Checked and requested together under request code 12; the checks read indexes 0 to 2, and
     * onRequestPermissionsResult reads grantResults in the same positions, so the order of this
     * array matters.
     */
    private String[] current_authority = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Agreement checkbox state: each tap on img_xieyi_select flips it and swaps the icon, and
     * tv_regist refuses to register while it is false.
     */
    private boolean isSelect = false;
    private String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_regist2;
    }

    @Override
    protected void initData() {
        // A missing extra leaves the matching field null, and that value is what regist later
        // passes on.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        third_type = getIntent().getStringExtra("third_type");
        appid = getIntent().getStringExtra("appid");
        initView();
    }
    String phone;
    /**
     * Sets this activity as the click listener for back, register, head image, agreement checkbox
     * and agreement text. It runs again after permissions are granted, which only sets the same
     * listener a second time.
     */
    private void initView() {
        imgBack.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        imgXieyiSelect.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
    }

    /**
     * Requests all three permissions at once if any one is missing; when all are already granted
     * it does nothing. The user's answer arrives later in onRequestPermissionsResult.
     */
    private void initPermission() {
        //第一个参数 activity
        //第二个  权限   String[]
        //第三个  requestCode
        //1.检查权限
        if ((ContextCompat.checkSelfPermission(this, current_authority[0]) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, current_authority[2]) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, current_authority[1]) != PackageManager.PERMISSION_GRANTED)
        ) {
            //2.请求权限
            ActivityCompat.requestPermissions(this, current_authority, 12);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 12 is handled here; any other code goes to the superclass.
        if (requestCode == 12) {
            //用户选择结果（请求被中断时可能为空）
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initView();
                // With the permissions now granted, the chooser is shown directly, so the user
                // does not need to tap the head again.
                initPop();
            } else {
                Toast.makeText(this, "权限被禁止,可能无法正常使用哦", Toast.LENGTH_SHORT).show();
            }
            // Returning here keeps code 12 from also reaching the superclass.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void addHeadColor() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_head:
                // A non-null popup means the chooser is still showing, so a second tap on the head
                // closes it instead of opening another.
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    //比较授权
                    if ((ContextCompat.checkSelfPermission(this, current_authority[0]) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, current_authority[2]) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, current_authority[1]) == PackageManager.PERMISSION_GRANTED
                    )) {
                        //已经有权限
                        initPop();
                    } else {
                        //没有权限，请求权限
                        ActivityCompat.requestPermissions(this, current_authority, 12);
                    }
                }
                break;
            case R.id.img_xieyi_select:
                if (isSelect) {
                    imgXieyiSelect.setImageResource(R.mipmap.icon_xy_normal);
                    isSelect = false;
                } else {
                    imgXieyiSelect.setImageResource(R.mipmap.icon_xy_selected);
                    isSelect = true;
                }
                break;
            case R.id.tv_regist:
                // Checks run in order: agreement first, then a non-empty nickname. Only when both
                // pass is /reg called, with headPath as set by the last successful upload.
                if (!isSelect) {
                    Toast.makeText(this, "请选择同意祝婚协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    Toast.makeText(this, "请先输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                regist(phone,password,etCode.getText().toString(),headPath,third_type, appid);
                break;
                case R.id.tv_xieyi:

                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    // The agreement page is opened in WebViewActivity at the service base URL with
                    // type=2.
                    intent1.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=2");
                    intent1.putExtra("title", "雇佣协议");
                    startActivity(intent1);
                    break;
        }
    }
    private String third_type, appid;
    /**
     * Posts the registration form to /reg; everything that happens after the request is in the two
     * callbacks.
     */
    private void regist(String phone,String password,String nickname,String headPath,String third_type,String appid) {
        HttpUtils
                .build(this)
                .load("/reg")
                .param("phone", phone)
                .param("password", password)
                .param("nickname", nickname)
                .param("headimg", headPath)
                .param("third_type", third_type)
                .param("appid", appid)
                .postString(new StringCallback() {
                    // A network failure is logged and shown to the user. The screen stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("注册失败：" + e);
                        e.printStackTrace();
                        Toast.makeText(Regist2Activity.this, "注册失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("注册：" + response);
                        // Code 1 means success; any other code shows the server's msg instead.
                        RegistBean bean = new Gson().fromJson(response, RegistBean.class);
                        if (bean.getCode() == 1) {
                            Toast.makeText(Regist2Activity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            // The raw response JSON is stored as the user info, then each data
                            // field is stored as a string; the + "" concatenation turns a null
                            // field into the text null.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, response);
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uid, bean.getData().getUid() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.token, bean.getData().getToken() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.current_uid, bean.getData().getCurrent_uid() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.city, bean.getData().getCity() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.headimg, bean.getData().getHeadimg() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed, bean.getData().getAuthed() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.employer, bean.getData().getEmployer() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.phone, bean.getData().getPhone() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.nickname, bean.getData().getNickname() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.sex, bean.getData().getSex() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.username, bean.getData().getUsername() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, bean.getData().getUser_type() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_date, bean.getData().getVip_date() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, bean.getData().getVip_level() + "");
                            // Two FinishEvents are posted, then a LoginSucessEvent carrying the
                            // phone passed in, before this screen finishes itself.
                            EventBus.getDefault().post(new FinishEvent());
                            EventBus.getDefault().post(new FinishEvent());
                            LoginSucessEvent loginSucessEvent = new LoginSucessEvent();
                            loginSucessEvent.setPhone(phone);
                            EventBus.getDefault().post(loginSucessEvent);
                            finish();
                        }else {
                            Toast.makeText(Regist2Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //    上传图片构建popWindows
    PopupWindow popup = null;
    /**
     * Builds the full-screen photo-source chooser and stores it in popup. The background tap,
     * gallery, camera, cancel and the dismiss listener all reset popup to null, which the head tap
     * relies on to choose between opening and closing.
     */
    private PopupWindow makeWindow() {
        //选择相册或相机的弹窗
        final View view0 = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        // Match-parent size lets view_click cover the whole screen as the tap-outside area.
        popup = new PopupWindow(view0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view0.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });
        view0.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
                //打开相册
                initPermission();
                // The gallery image is cropped to 1:1 with a fixed frame. The request code must
                // match onActivityResult.
                PictureSelector.create(Regist2Activity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .withAspectRatio(1, 1)//裁剪比例 1:1
                        .enableCrop(true)// 是否裁剪
                        .showCropFrame(false)//裁剪框
                        .showCropGrid(false)//网格
                        .freeStyleCropEnabled(false)// 是否可拖动裁剪框(固定 false)
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

            }
        });
        view0.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
                //打开相机
                initPermission();
                // The camera path uses the same request code as the gallery, but with cropping
                // disabled.
                PictureSelector.create(Regist2Activity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .withAspectRatio(1, 1)//裁剪比例 1:1
                        .enableCrop(false)// 是否裁剪
                        .showCropFrame(false)//裁剪框
                        .showCropGrid(false)//网格
                        .freeStyleCropEnabled(false)// 是否可拖动裁剪框(固定 false)
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
        view0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                // Also clears popup when the window closes by an outside touch or the back key,
                // not only through the buttons.
                popup = null;
            }
        });
        // Focusable, with a transparent background drawable and outside touch enabled, so that
        // outside touches and back dismiss the window.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private void initPop() {
        popup = makeWindow(); //弹出popupWindow

        // With clipping off, the window may extend past the screen bounds.
        popup.setClippingEnabled(false);
        // The relative view serves only as the anchor; CENTER gravity with 0, 0 offsets places the
        // chooser in the middle.
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);

    }
    /**
     * Sent as headimg to /reg; it keeps this initial single space until an upload returns code 1.
     */
    private String headPath=" ";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled; other results stop after the superclass call.
        switch (requestCode) {
            //请求码判断
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used, since both pickers run in single mode. A cropped
                // image uses its crop path, otherwise the original path is used.
                if (selectList.size() > 0) {
                    String pathUri = "";
                    LocalMedia media = selectList.get(0);
                    if (media.isCut()) {
                        //裁剪后路径
                        pathUri = selectList.get(0).getCutPath();
                    } else {
                        //原始路径
                        pathUri = selectList.get(0).getPath();
                    }
                    // An empty path skips both the preview and the upload, leaving headPath
                    // unchanged.
                    if (!TextUtils.isEmpty(pathUri)) {
                        // The preview is shown before the upload finishes, so after a failed
                        // upload the new image stays on screen while headPath keeps its old value.
                        Glide.with(activity)
                                .load(new File(pathUri))
                                .into(imgHead);
                        upLoadHead(new File(pathUri));
                    }
                }
                break;
        }
    }
    @BindView(R.id.img_xieyi_select)
    ImageView imgXieyiSelect;

    /**
     * Uploads the chosen head image. On code 1 the returned data becomes headPath for the later
     * /reg call, and a failure is logged and shown to the user.
     */
    private void upLoadHead(File imgFile) {
        // The Callable below does the upload; its return value is handled in handleDone and a
        // thrown exception in handleFailed.
        new DCTaskMonitorCallBack(
                this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {

                String response = (String) result;
                Logger.i("uploadHead：" + response);
                upLoadHeadBean = new Gson().fromJson((response), UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    // Only code 1 replaces headPath, with the data string from the upload
                    // response.
                    headPath = upLoadHeadBean.getData();
                    Toast.makeText(Regist2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Regist2Activity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("----------------" + e);
                e.printStackTrace();
                Toast.makeText(Regist2Activity.this, "头像上传失败，请重新选择", Toast.LENGTH_SHORT).show();
            }
        }
                .executeTaskOnMonitor(
                        new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                // Builds a multipart body with the image under the file field,
                                // posted to the upload endpoint under the service base URL.
                                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadHeadImageApp");
                                params.setMultipart(true);
                                params.setAsJsonContent(true);
                                params.addBodyParameter("file", imgFile, "multipart/form-data");
                                params.addHeader("Authorization", "Bearer ");
                                try {
                                    return MyUtils.getHttpGetQuest1(params, Regist2Activity.this);
                                } catch (Throwable e1) {
                                    // Any Throwable, errors included, is wrapped because
                                    // Callable.call may only throw Exception.
                                    throw new Exception(e1);
                                }
                            }
                        });
    }
    /**
     * Filled from the Intent in initData and passed unchanged to /reg.
     */
    String password;
}

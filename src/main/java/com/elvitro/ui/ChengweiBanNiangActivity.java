/*
 * Collects the first step of a profile form (birth date, height, weight, city, availability,
 * agreement consent and a WeChat card image) and passes the collected values to
 * ChengweiBanNiangActivity2. All bound clicks go through onViewClicked. Each picker dialog writes
 * one string field and its label. The image goes through a permission check, then the popup from
 * makeWindow, then either TakePhotoManager's gallery or openCamera, then onActivityResult and
 * upLoadWechatImg, which stores the server's value in wechat_img. next validates the fields in a
 * fixed order before starting the next screen, and a FinishEvent closes this one.
 */
package com.elvitro.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.ChengshiBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.TakePhotoManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.base.BaseActivity;
import com.elvitro.utils.AppConstant;
import com.elvitro.util.ImageUtils;
import com.elvitro.utils.MyUtils;
import com.elvitro.utils.loopview.SelectCityDialog;
import com.elvitro.utils.loopview.SelectDangqiDialog;
import com.elvitro.utils.loopview.SelectDateDialog;
import com.elvitro.utils.loopview.SelectShengaoDialog;
import com.elvitro.utils.loopview.SelectTizhongDialog;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ChengweiBanNiangActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in onCreate; until then they are null, so no code may
     * touch them before ButterKnife.bind runs.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear_title)
    LinearLayout linerarTitle;
    @BindView(R.id.img_wx_card)
    ImageView imgWxCard;
    @BindView(R.id.linear_shengri)
    LinearLayout linearShengri;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.linear_shengao)
    LinearLayout linearShengao;
    @BindView(R.id.tv_shengao)
    TextView tvShengao;
    @BindView(R.id.linear_tizhong)
    LinearLayout linearTizhong;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.linear_city)
    LinearLayout linearCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.linear_dangqi)
    LinearLayout linearDangqi;
    @BindView(R.id.tv_dangqi)
    TextView tvDangqi;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.linear_xieyi)
    LinearLayout linearXieyi;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Toggled by the img_xieyi click; next refuses to continue while it is false.
     */
    private boolean xieyiSelect = false;//是否同意协议
    /**
     * Non-null only while the picker window exists; every dismissal path sets it back to null,
     * which lets a second img_wx_card tap close the window instead of opening another.
     */
    PopupWindow popup = null;
    /**
     * Set only by the CODE_CAMERA and CODE_GALLERY results from their "path" extra; the
     * camera-intent branch builds its own file and never touches it.
     */
    private String path;//图片路径
    /**
     * Order matters: onRequestPermissionsResult inspects only grantResults[0], which corresponds
     * to CAMERA here.
     */
    private String[] current_authority = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * On API 29 and above openCamera gets its output Uri from a MediaStore insert instead of a
     * file in app storage.
     */
    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= 29;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chengwei_banniang;
    }

    @Override
    protected void initData() {
        initView();
    }

    private String auth_user_type;

    private void initView() {
        // "0" selects the first title; any other value, including null when the extra is absent,
        // selects the second. The value is forwarded unchanged by next.
        auth_user_type = getIntent().getStringExtra("auth_user_type");
        if ("0".equals(auth_user_type)) {
            tvTitle.setText("成为伴娘1-3");
        } else {
            tvTitle.setText("成为伴郎1-3");
        }

    }


    @OnClick({R.id.img_back, R.id.img_wx_card, R.id.linear_shengri, R.id.linear_shengao,
            R.id.linear_tizhong, R.id.linear_city, R.id.linear_dangqi, R.id.img_xieyi, R.id.tv_next, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回
                onBackPressed();
                break;
            case R.id.img_wx_card:
                //微信名片
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    // All three permissions must already be granted to open the popup directly;
                    // otherwise request code 12 is used and onRequestPermissionsResult opens the
                    // popup after the user answers.
                    if (ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initPop();
                    } else {
                        ActivityCompat.requestPermissions(ChengweiBanNiangActivity.this, current_authority, 12);
                    }
                }
                break;
            case R.id.linear_shengri:
                //生日
                showSelectorShengri();
                break;
            case R.id.linear_shengao:
                //身高
                showSelectorshenGao();
                break;
            case R.id.linear_tizhong:
                //体重
                showSelectorTizhong();

                break;
            case R.id.linear_city:
                //城市
                showSelectorCity();
                break;
            case R.id.linear_dangqi:
                //档期
                showSelectorDangqi();
                break;
            case R.id.img_xieyi:
                //同意协议
                if (xieyiSelect) {
                    xieyiSelect = false;
                    imgXieyi.setImageResource(R.mipmap.icon_xy_normal);

                } else {
                    imgXieyi.setImageResource(R.mipmap.icon_xy_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.tv_xieyi:
                //协议
                String url = ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=3";//协议
                Intent intent = new Intent(ChengweiBanNiangActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "雇佣协议");
                startActivity(intent);

                break;
            case R.id.tv_next:
                //下一步
                next();
                break;
        }
    }

    /**
     * These fields stay null until the matching picker confirms, which is what the
     * TextUtils.isEmpty checks in next rely on. city holds the city id, not its name, and
     * part_time holds one of the codes "1" to "4".
     */
    private String height;
    private String weight;
    private String city;
    /**
     * Assigned only when an upload returns code 1; next does not check it, so it may be forwarded
     * as null.
     */
    private String wechat_img;
    private String birth;
    private String part_time;//1节假日2双休日3工作日4都可以

    //下一步
    private void next() {
        // The checks run in a fixed order and each returns after its toast, so the user sees one
        // missing field at a time, starting with the agreement.
        if (!xieyiSelect) {
            Toast.makeText(this, "请选择同意祝婚雇佣协议", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(birth)) {
            Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(height)) {
            Toast.makeText(this, "请选择身高", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(weight)) {
            Toast.makeText(this, "请选择体重", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(city)) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(part_time)) {
            Toast.makeText(this, "请选择接单档期", Toast.LENGTH_SHORT).show();
            return;
        }


        // Every value is sent as a String extra under its field name; the next screen reads them
        // by these keys.
        Intent intent = new Intent(ChengweiBanNiangActivity.this, ChengweiBanNiangActivity2.class);
        intent.putExtra("birth", birth);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        intent.putExtra("city", city);
        intent.putExtra("part_time", part_time);
        intent.putExtra("auth_user_type", auth_user_type);
        intent.putExtra("wechat_img", wechat_img);
        startActivity(intent);

    }

    //弹窗提示框
    private PopupWindow makeWindow() {
        // 弹窗布局
        View popupWindowView = LayoutInflater.from(ChengweiBanNiangActivity.this).inflate(R.layout.select_photo_pop, null);
        // The window fills the screen; the view_click area acts as the backdrop, and tapping it
        // closes the picker.
        popup = new PopupWindow(popupWindowView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // 点击空白处窗口消失
        popupWindowView.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });
        // 相册
        popupWindowView.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                // The gallery choice is delegated to TakePhotoManager; onActivityResult handles
                // CODE_GALLERY by reading a "path" extra from the returned intent.
                TakePhotoManager.takeFromGallery(activity);
            }
        });
        // 照相
        popupWindowView.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                // The window is dismissed before openCamera so the camera screen does not start
                // over it.
                openCamera();
            }
        });
        // 取消
        popupWindowView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;

            }
        });
        //监听关闭
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });

        // Focusable, a transparent background and outside-touchable together let a back press or
        // an outside touch dismiss the window.
        popup.setFocusable(true);//如果内部布局中，有EditText之类的东西获得焦点，要设置为ture，否则可以不理会。
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        return popup;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first two branches receive a ready file path in the result extras. The third handles
        // the system camera intent, which writes into mCameraUri and returns no path.
        if (requestCode == AppConstant.RequestCode.CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(activity).load(new File(path)).into(imgWxCard);
                upLoadWechatImg(new File(path));//上传微信图片
            }
        } else if (requestCode == AppConstant.RequestCode.CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            path = data.getExtras().getString("path");
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(activity).load(new File(path)).into(imgWxCard);
                upLoadWechatImg(new File(path));//上传微信图片
            }

        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // The captured image is decoded from mCameraUri, compressed by quality, written to a
            // new JPEG, shown in the preview and uploaded. Any exception along the way, including
            // a failed decode or write, ends in the failure toast.
            try {
                Bitmap bitmap;
                // try-with-resources closes the content stream as soon as decoding finishes,
                // before the slower compression and write.
                try (InputStream in = getContentResolver().openInputStream(mCameraUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                Bitmap bitmapquality = ImageUtils.compressQuality(bitmap);//按质量压缩

                // The file name is the current time in milliseconds plus ".jpg", so repeated
                // captures get distinct names unless they land in the same millisecond.
                File file = ImageUtils.bitmapToFile(bitmapquality, System.currentTimeMillis() + ".jpg");
                Picasso.with(activity).load(file).into(imgWxCard);
                upLoadWechatImg(file);//上传微信图片

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ChengweiBanNiangActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //上传微信图片的结果
    private UpLoadHeadBean upLoadHeadBean;

    /**
     * Builds a multipart upload in a Callable that DCTaskMonitorCallBack runs; handleDone or
     * handleFailed receives its outcome. A response whose code is 1 stores its data in wechat_img,
     * which next later forwards. Any other code shows the server's msg, and wechat_img keeps its
     * previous value.
     */
    private void upLoadWechatImg(final File imgFile) {

        DCTaskMonitorCallBack<Object> callBack = new DCTaskMonitorCallBack<Object>(this, false, "加载中…") {

            @Override
            protected void handleDone(Object result) {
                // The cast relies on getHttpGetQuest1 returning the raw response body as a String.
                String json = (String) result;
                Logger.i("uploadHead：" + json);
                Gson gson = new Gson();
                upLoadHeadBean = gson.fromJson(json, UpLoadHeadBean.class);
                // Only code 1 counts as success; a different code is reported through the message
                // text rather than through handleFailed.
                if (upLoadHeadBean.getCode() == 1) {
                    wechat_img = upLoadHeadBean.getData();
                    Toast.makeText(ChengweiBanNiangActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChengweiBanNiangActivity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                Toast.makeText(ChengweiBanNiangActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        };
        callBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The request posts to "/uploadImg" on the service base URL, sending the file
                // under "img" and the fixed type "pic".
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/uploadImg");
                params.setMultipart(true);
                params.setAsJsonContent(true);
                params.addBodyParameter("img", imgFile, "multipart/form-data");//要上传的文件

                params.addBodyParameter("type", "pic");//类型
                params.addHeader("Authorization", "Bearer " + "");
                try {
                    return MyUtils.getHttpGetQuest1(params, ChengweiBanNiangActivity.this);
                } catch (Throwable throwable) {
                    // Callable.call may only throw Exception, so any Throwable is wrapped here. It
                    // then reaches handleFailed, which prints it and shows a toast.
                    throw new Exception(throwable);
                }
            }
        });
    }


    //选择生日
    private void showSelectorShengri() {
        // Confirming writes the chosen date string to birth and its label; closing the dialog
        // without confirming leaves the previous value.
        SelectDateDialog selectorDialog = new SelectDateDialog(this);
        selectorDialog.setConfirmListener(new SelectDateDialog.confirmListener() {
            @Override
            public void onClick(String date) {
                birth = date;
                tvShengri.setText(birth);
            }
        });
        selectorDialog.show();


    }

    //选择身高
    private void showSelectorshenGao() {
        SelectShengaoDialog selectorDialog = new SelectShengaoDialog(this);
        selectorDialog.setConfirmListener(new SelectShengaoDialog.confirmListener() {
            @Override
            public void onClick(String shengao) {
                height = shengao;
                // Only the label carries the unit: a pick of "170" is stored as "170" and shown as
                // "170cm".
                tvShengao.setText(height + "cm");
            }
        });
        selectorDialog.show();
    }


    //选择体重
    private void showSelectorTizhong() {
        SelectTizhongDialog selectorDialog = new SelectTizhongDialog(this);
        selectorDialog.setConfirmListener(new SelectTizhongDialog.confirmListener() {
            @Override
            public void onClick(String tizhong) {
                // As with height, weight stays bare for the extras and the label adds "kg", so
                // "55" shows as "55kg".
                weight = tizhong;
                tvTizhong.setText(weight + "kg");
            }
        });
        selectorDialog.show();
    }

    //选择城市
    private void showSelectorCity() {
        SelectCityDialog selectorDialog = new SelectCityDialog(this);
        selectorDialog.setConfirmListener(new SelectCityDialog.confirmListener() {
            @Override
            public void onClick(ChengshiBean.DataBean.CityBean cityBean) {
                // A null city is ignored. Otherwise the label shows the name while city stores the
                // id as text, so id 12 becomes "12".
                if (cityBean == null) return;
                tvCity.setText(cityBean.name);
                city = cityBean.id + "";
            }
        });
        selectorDialog.show();
    }

    //选择档期1节假日2双休日3工作日4都可以
    private void showSelectorDangqi() {
        SelectDangqiDialog selectorDialog = new SelectDangqiDialog(this);
        selectorDialog.setConfirmListener(new SelectDangqiDialog.confirmListener() {

            @Override
            public void onClick(String dangqi) {
                // Each of the four option texts maps to its code. Text outside those four keeps
                // the previous part_time, while the label still shows the new text.
                if (dangqi == null) return;
                if ("节假日".equals(dangqi)) {
                    part_time = "1";
                } else if ("双休日".equals(dangqi)) {
                    part_time = "2";
                } else if ("工作日".equals(dangqi)) {
                    part_time = "3";
                } else if ("都可以".equals(dangqi)) {
                    part_time = "4";
                }
                tvDangqi.setText(dangqi);
            }
        });
        selectorDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate, once the content view exists, so that the
        // @BindView fields and the @OnClick handler attach.
        ButterKnife.bind(this);
    }

    @Subscribe
    public void finishActivity(FinishEvent event) {
        this.finish();
    }


    /**
     * Requests all three permissions with the same code 12 when any one is missing, so the answer
     * lands in the same branch of onRequestPermissionsResult as the img_wx_card request.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChengweiBanNiangActivity.this, current_authority, 12);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both outcomes open the picker; a denial only adds a toast. openCamera checks the camera
        // permission again, so the camera path stays blocked after a denial.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPop();
                //做申请权限成功之后的事情
            } else {
                Toast.makeText(ChengweiBanNiangActivity.this, "权限被禁止,可能无法正常使用", Toast.LENGTH_SHORT).show();
                initPop();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A new window is built on every call and centred over the root layout; with clipping
     * disabled, it may extend past the screen edges, such as under the status bar.
     */
    private void initPop() {
        popup = makeWindow();//初始化选择弹出框
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }


    @Override
    protected void addHeadColor() {

    }


    /**
     * Set just before the camera launches and read back in onActivityResult under
     * CAMERA_REQUEST_CODE; it stays null if no Uri could be created.
     */
    private Uri mCameraUri;
    /**
     * 100 keeps camera results apart from the permission request code 12 and the AppConstant
     * request codes.
     */
    private int CAMERA_REQUEST_CODE = 100;


    private void openCamera() {
        // This check is repeated here because the popup also opens after a permission denial.
        if (ContextCompat.checkSelfPermission(ChengweiBanNiangActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(ChengweiBanNiangActivity.this, "权限被禁止,可能无法正常使用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            if (isAndroidQ) {
                // 适配android 10
                uri = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, "com.elvitro.FileProvider", photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }
                }
            }
            mCameraUri = uri;
            // A null Uri, from unmounted storage or a failed insert, means the camera is not
            // started.
            if (uri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The camera app needs write access to the Uri it fills.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Inserts an empty image row and returns its Uri. It uses external media when storage is
     * mounted, otherwise internal media, and may return null if the insert fails.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /***
     * 创建一张图片返回该file，存储未挂载时返回null
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name follows the yyyyMMdd_HHmmss pattern, so two captures in the same second reuse
        // the same file name.
        String imageFileName = timeStamp + ".jpg";
        // This is app-specific storage under the Pictures type, so writing there needs no storage
        // permission.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageFileName);
        // The file is returned only when its storage reports as mounted; the null result makes
        // openCamera skip launching the camera.
        if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return tempFile;
        } else {
            return null;
        }
    }

}

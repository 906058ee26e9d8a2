/*
 * Lets the user write a post of text plus up to nine pictures and submit it. mList drives the
 * picture grid: initData puts the picOne placeholder at index 0, which the grid shows as the add
 * tile, and uploaded picture URLs follow from index 1. A grid tap opens a picker popup. Picking
 * from the album needs camera and storage permissions; if any is missing, a prompt asks for them
 * and the popup reopens once they are answered. Each picked file is uploaded on its own and the
 * returned URL goes into mList, and submit joins those URLs with commas and posts them with the
 * text.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.PicItemAdatper2;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.bean.WDDingDanBean;
import com.elvitro.custview.GridViewForScrollView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.xutils.http.RequestParams;

/**
 * description : 发布动态界面
 */
public class PublishDongTaiAty extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linerar_title)
    RelativeLayout linerarTitle;
    @BindView(R.id.grid_img)
    GridViewForScrollView gridview;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Adapter over mList; every change to mList here is followed by notifyDataSetChanged so the
     * grid matches the list.
     */
    private PicItemAdatper2 picItemAdatper2;
    /**
     * Placeholder at index 0, then uploaded URLs. A size of 10 means nine pictures, which is the
     * cap checked on each grid tap.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Grid position tapped when the picker popup was opened; 0 is the add tile, and upLoadPic uses
     * this to choose between insert and replace.
     */
    private int picPostition;
    private String picOne = "picOne";
    /**
     * Requested together under request code 12 from showMsg. CAMERA comes first, and
     * onRequestPermissionsResult reads only the first grant result.
     */
    private String[] current_authority = new String[]{

            Manifest.permission.CAMERA,

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.READ_EXTERNAL_STORAGE

    };
    private String path;

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_publish_dongtai;
    }

    /**
     * ButterKnife binds the annotated fields and click handlers here, after super.onCreate,
     * because binding looks the views up and needs the layout in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        // The placeholder goes in before the adapter is built, so the grid starts with only the
        // add tile.
        mList.add(0, picOne);

        picItemAdatper2 = new PicItemAdatper2(this, mList);
        gridview.setAdapter(picItemAdatper2);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Cap check: the placeholder plus 9 URLs gives a size of 10, so a tenth picture is
                // refused with a toast.
                if (mList.size() >= 10) {
                    Toast.makeText(PublishDongTaiAty.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                } else {

                    // While a popup is held, a tap closes it instead of stacking a second window;
                    // the dismiss listener also clears the field.
                    if (popup != null) {
                        popup.dismiss();
                        popup = null;
                    } else {
                        popup = makeWindow();
                        popup.setClippingEnabled(false);

                        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                        // The position is recorded only when the popup is opened.
                        picPostition = i;
                    }
                }

            }
        });

        // Delete removes the entry at the position the adapter reports and redraws. No server call
        // is made; the removed URL is simply not sent on submit.
        picItemAdatper2.setOnDeleteClickListener(new PicItemAdatper2.OnDeleteClickListener() {
            @Override
            public void onItemClick(int i) {

                mList.remove(i);
                picItemAdatper2.notifyDataSetChanged();

            }
        });

    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:

                // A size of 1 or less means only the placeholder is present. Text alone does not
                // allow a post.
                if (mList == null || mList.size() <= 1) {
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Starts at 1 to skip the placeholder.
                    for (int i = 1; i < mList.size(); i++) {
                        builder.append(mList.get(i) + ",");
                    }

                    // Drops the trailing comma: [picOne, a.jpg, b.jpg] builds "a.jpg,b.jpg," and
                    // becomes "a.jpg,b.jpg". The size check above ensures the builder holds at
                    // least one entry.
                    String s = builder.substring(0, builder.length() - 1);

                    UpdataMyDongTai(s);
                }
                break;
        }
    }

    /**
     * The picker popup currently open, or null. makeWindow sets it, and each close button and the
     * dismiss listener clear it.
     */
    PopupWindow popup = null;

    /**
     * Builds the full-screen picker popup, stores it in popup as well as returning it, and leaves
     * showing it to the caller. The click handlers read the field, so they act on whichever popup
     * is current.
     */
    private PopupWindow makeWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_photo_pop,
                null);
        popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.view_click).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap on the backdrop area closes the popup without choosing.
                        popup.dismiss();
                        popup = null;
                    }
                });

        view.findViewById(R.id.tv_xiangche).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        popup = null;
                        // All three permissions must be granted before the gallery opens. With the
                        // placeholder plus 3 URLs, maxSelectNum allows 10 - 4 = 6 more pictures.
                        if (ContextCompat.checkSelfPermission(PublishDongTaiAty.this,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(PublishDongTaiAty.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(PublishDongTaiAty.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                ) {
                            // The request code must equal PictureConfig.CHOOSE_REQUEST checked in
                            // onActivityResult, or the picked images are ignored. Cropping is off,
                            // so results normally take getPath().
                            PictureSelector.create(PublishDongTaiAty.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .maxSelectNum(10 - mList.size())
                                    .withAspectRatio(1, 1)
                                    .enableCrop(false)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Any missing permission shows the prompt, which can request all
                            // three.
                            showMsg();
                        }

                    }
                });

        // The camera option is hidden, so the album is the only source.
        view.findViewById(R.id.tv_photo).setVisibility(View.GONE);

        view.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        System.out.println("tv_cancel");
                        popup.dismiss();
                        popup = null;
                    }
                });
        // Runs on every dismissal, including outside touches, so the next grid tap builds a fresh
        // window.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // Focus, a transparent background and outside touchability together let taps outside the
        // window dismiss it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * Posts the text and the comma-joined picture URLs. Code 1 shows a notice and closes the
     * screen. Other codes show the server message. Network errors show a failure toast, and the
     * screen stays open.
     */
    private void UpdataMyDongTai(String pics) {
        // The summary is sent exactly as typed and may be empty; the token comes from shared
        // preferences.
        HttpUtils.build(this)
                .load("/api/user/editDynamic")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("summary", edContent.getText().toString())
                .param("pics", pics)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("提交结果：" + e);
                        e.printStackTrace();
                        Toast.makeText(PublishDongTaiAty.this, "网络错误，提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("提交结果--：" + response);
                        WDDingDanBean bean = new Gson().fromJson(response, WDDingDanBean.class);
                        // Code 1 is the only success value; the notice says the post shows after
                        // approval.
                        if (bean.getCode() == 1) {
                            Toast.makeText(PublishDongTaiAty.this, "提交成功，审核通过后即可显示.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(PublishDongTaiAty.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Uploads one picked file as multipart inside a DCTaskMonitorCallBack showing a loading
     * message. The Callable's return value, the raw response string, arrives in handleDone, which
     * parses it as UpLoadHeadBean and on code 1 places getData() into mList.
     */
    private void upLoadPic(final File file) {

        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String url = (String) result;
                Logger.i("uploadHead：" + url);
                UpLoadHeadBean upLoadHeadBean = new Gson().fromJson(url, UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    // A tap on the add tile inserts the new picture at index 1, right after the
                    // placeholder, so the newest upload shows first. Otherwise the tapped picture
                    // is replaced in place once, and later uploads of the same pick go in at 1.
                    if (picPostition == 0) {
                        mList.add(1, upLoadHeadBean.getData());
                    } else {
                        mList.remove(picPostition);
                        mList.add(picPostition, upLoadHeadBean.getData());
                        picPostition = 0;
                    }
                    // The adapter refresh is posted with runOnUiThread, since it redraws views,
                    // which must happen on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picItemAdatper2.notifyDataSetChanged();
                        }
                    });
                    Toast.makeText(PublishDongTaiAty.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PublishDongTaiAty.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            protected void handleFailed(Throwable exp) {
                // A request failure leaves mList unchanged and only shows a failure toast.
                exp.printStackTrace();
                Toast.makeText(PublishDongTaiAty.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The upload goes to the service base URL plus the upload path.
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadImageApp");
                params.setMultipart(true);//有上传文件时使用multipart表单, 否则上传原始文件流.
                params.setAsJsonContent(true);
                params.addBodyParameter("file", file, "multipart/form-data");
                params.addHeader("Authorization","Bearer");
                try {
                    // This return value becomes the result passed to handleDone.
                    return MyUtils.getHttpGetQuest1(params, PublishDongTaiAty.this);
                } catch (Throwable throwable) {
                    // Callable.call can declare only Exception, so any Throwable is wrapped to
                    // pass it on to handleFailed.
                    throw new Exception(throwable);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled here; other results are ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:

                List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                if (list1.size() > 0) {
                    for (int i = 0; i < list1.size(); i++) {
                        String path2 = "";
                        // The cropped path is used when the item was cut, otherwise the original
                        // path.
                        if (list1.get(i).isCut()) {
                            path2 = list1.get(i).getCutPath();
                        } else {
                            path2 = list1.get(i).getPath();
                        }
                        // Items with no path are skipped.
                        if (!TextUtils.isEmpty(path2)) {
                            File file = new File(path2);

                            // One upload per file. Each success adds its own entry, so three picks
                            // give three separate requests and grid updates.
                            upLoadPic(file);
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        // Code 12 is the one showMsg uses. The picker reopens whether or not access was granted,
        // with a warning toast when it was denied, so the user can try again.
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
     * Reopens the picker after a permission answer and leaves picPostition as it was.
     */
    private void initPop() {
        popup = makeWindow();
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }

    /**
     * Full-screen permission prompt. Confirm requests all three permissions under code 12 and
     * closes; cancel only closes.
     */
    private void showMsg() {
        View view = LayoutInflater.from(this).inflate(R.layout.toast_top, null);
        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvConfrim = view.findViewById(R.id.tv_confrim);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(PublishDongTaiAty.this, current_authority, 12);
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
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        // Shown centred vertically over the root layout, the same anchor the picker uses.
        window.showAtLocation(relative, Gravity.CENTER_VERTICAL, 0, 0);
    }


}

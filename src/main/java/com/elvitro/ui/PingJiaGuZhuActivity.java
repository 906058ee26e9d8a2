/*
 * Lets a worker review an employer with a text and pictures, then submit it to one of two
 * endpoints. Tapping the grid's add tile asks for camera and storage permissions on API 23 and up,
 * then opens the picker through PictureUtil. The picker result in onActivityResult replaces
 * selectList, rebuilds fileList, refreshes the grid and uploads every picked file at once to
 * /uploadImgMulti on a DCTaskMonitorCallBack task. A response with code 1 stores its data string
 * in photos. Submit needs non-empty review text and non-empty photos, and then calls commentSign
 * when a sign_id extra is present and commentBook otherwise.
 */
package com.elvitro.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.GridImageAdapter;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.base.BaseActivity;
import com.elvitro.utils.MyUtils;
import com.elvitro.util.PictureUtil;
import com.elvitro.view.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.xutils.http.RequestParams;

/**
 * 功能:评价雇主界面
 */
public class PingJiaGuZhuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last parsed submit response; both commentBook and commentSign overwrite it in
     * their callbacks.
     */
    CodeBean codeBean;
    /**
     * These view fields are filled by PingJiaGuZhuActivity_ViewBinding when ButterKnife.bind runs,
     * and are set back to null by its unbind.
     */
    ImageView imgBack;
    ImageView imgFabuNeed;
    LinearLayout linerarTitle;
    EditText edPingjia;
    TextView tvTijiao;
    RelativeLayout relative;
    RecyclerView recyclerView;
    /**
     * Both ids come from intent extras and may be null; an empty sign_id sends the review through
     * commentBook with book_id.
     */
    private String book_id;
    private String sign_id;
    //上传图片的类
    private UpLoadHeadBean upLoadHeadBean;
    /**
     * Style handed to PictureSelector for the full-screen preview of a tapped picture.
     */
    private int themeId;
    /**
     * The same limit of 9 goes to the picker call and to the adapter's setSelectMax, so both cap
     * the selection at 9.
     */
    private int maxSelectNum = 9;
    /**
     * Shared by the adapter and the preview; onActivityResult swaps in a new list instead of
     * adding to this one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter mAdapter;
    /**
     * Filled from the picked media paths in onActivityResult and handed whole to upLoadPics.
     */
    private List<File> fileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields above; initView dereferences them, so they must be bound before it
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pingjia_guzhu;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // getStringExtra returns null when an extra is missing, and TextUtils.isEmpty in onClick
        // treats null as empty.
        book_id = getIntent().getStringExtra("book_id");
        sign_id = getIntent().getStringExtra("sign_id");
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        themeId = R.style.picture_default_style;
        // Three columns; FullyGridLayoutManager is the project's own manager for the picture grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Runtime permissions exist from API 23. Below that, the manifest grants them at
                // install, so the picker opens straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    RxPermissions rxPermissions = new RxPermissions(PingJiaGuZhuActivity.this);
                    // RxPermissions emits one Boolean here, which is true only when all three
                    // permissions are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // Opens the album with the 9-picture limit; the boolean
                                        // flags are passed as they stand to PictureUtil.
                                        PictureUtil.getAlbum(PingJiaGuZhuActivity.this, false, true, maxSelectNum, true);
                                    } else {
                                        // Any denied permission only shows this toast, and the
                                        // picker stays closed.
                                        Toast.makeText(PingJiaGuZhuActivity.this, "发布图片需要相机，存储权限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Errors from the permission stream are ignored, so the tap has no
                                // visible effect.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }

                            });
                } else {
                    PictureUtil.getAlbum(PingJiaGuZhuActivity.this, false, true, maxSelectNum, true);
                }
            }
        });
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the full current selection, starting at the tapped position.
                PictureSelector.create(PingJiaGuZhuActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
            }
        });
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off for the grid, which FullyGridLayoutManager lays out.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        // The adapter gets the current list instance; because onActivityResult replaces
        // selectList, it calls setList again there.
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the selection, fileList and photos
        // all stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // A fresh list means the upload sends only the files of this result. For
                    // example, picking 3 images gives 3 File entries.
                    fileList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        fileList.add(new File(selectList.get(i).getPath()));
                    }
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    // The upload starts as soon as pictures are picked; submit becomes possible
                    // only after a later response with code 1.
                    upLoadPics(fileList);
                    break;
            }
        }
    }

    /**
     * Server string from the latest successful upload; onClick blocks submit while it is null or
     * empty and sends it as pics.
     */
    private String photos;

    //上传多张图片
    private void upLoadPics(final List<File> fileList) {
        // executeTaskOnMonitor runs the Callable below, and its returned String arrives in
        // handleDone as result.
        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String json = (String) result;
                Logger.i("uploadHead：" + json);
                // Gson maps the JSON reply; a code of 1 counts as success, and any other code
                // shows the server's msg.
                upLoadHeadBean = new Gson().fromJson(json, UpLoadHeadBean.class);

                if (upLoadHeadBean.getCode() == 1) {
                    // Replaces any earlier value, so only the pictures of the latest successful
                    // upload are submitted.
                    photos = upLoadHeadBean.getData();
                    Toast.makeText(PingJiaGuZhuActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PingJiaGuZhuActivity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable error) {
                // A failure shows a toast. photos stays as before, so submit keeps asking for
                // pictures unless an earlier upload succeeded.
                error.printStackTrace();
                Toast.makeText(PingJiaGuZhuActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public String call() throws Exception {

                // MyUtils.buildParams starts the request from the service base URL plus
                // /uploadImgMulti.
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/uploadImgMulti");
                params.setMultipart(true);
                params.setAsJsonContent(true);
                for (int i = 0; i < fileList.size(); i++) {
                    // Each file is sent under the same field name "pics[]", in selection order, so
                    // 3 pictures become 3 parts of one request.
                    params.addBodyParameter("pics[]", fileList.get(i), "multipart/form-data");
                }
                params.addHeader("Authorization", "Bearer");
                try {
                    // The response string becomes the Callable's result. Any Throwable is wrapped
                    // in an Exception so it fits call's throws clause and reaches handleFailed.
                    return MyUtils.getHttpGetQuest1(params, PingJiaGuZhuActivity.this);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // The checks run in order, text first and then photos, and the first failing check
                // shows its toast and stops the submit.
                if (TextUtils.isEmpty(edPingjia.getText())) {
                    Toast.makeText(this, "请输入您的评价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(photos)) {
                    Toast.makeText(this, "请上传您的工作图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // sign_id decides the endpoint; book_id is used only when sign_id is null or
                // empty.
                if (TextUtils.isEmpty(sign_id)) {
                    commentBook(book_id, edPingjia.getText().toString(), photos);
                } else {
                    commentSign(sign_id, edPingjia.getText().toString(), photos);
                }
                break;
        }
    }

    /**
     * 工人评价雇主
     *
     * @param book_id 预约的ID
     * @param summary 评价的内容
     * @param pics    上传的图片
     */
    private void commentBook(String book_id, String summary, String pics) {
        // Sends book_id, the review text and the uploaded photos string as parameters of a GET to
        // /commentBook.
        HttpUtils.build(this)
                .load("/commentBook")
                .param("book_id", book_id)
                .param("summary", summary)
                .param("pics", pics)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("提交预约总结：" + e);
                        e.printStackTrace();
                        Toast.makeText(PingJiaGuZhuActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("提交预约总结--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            // Code 1 opens the success screen; this activity is not finished, so
                            // back returns to it.
                            startActivity(new Intent(PingJiaGuZhuActivity.this, PingJiaSuccessActivity.class));
                        } else {
                            Toast.makeText(PingJiaGuZhuActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 工人评价雇主
     *
     * @param sign_id 报名的ID
     * @param summary 评价的内容
     * @param pics    上传的图片
     */
    private void commentSign(String sign_id, String summary, String pics) {
        // Same request and reply handling as commentBook, but it sends sign_id to /commentSign.
        HttpUtils.build(this)
                .load("/commentSign")
                .param("sign_id", sign_id)
                .param("summary", summary)
                .param("pics", pics)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("提交预约总结：" + e);
                        e.printStackTrace();
                        Toast.makeText(PingJiaGuZhuActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("提交预约总结--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            startActivity(new Intent(PingJiaGuZhuActivity.this, PingJiaSuccessActivity.class));
                        } else {
                            Toast.makeText(PingJiaGuZhuActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}

/*
 * This screen is one step of a form for becoming a bridesmaid or groomsman. It takes the profile
 * fields the previous screen put in the Intent, lets the user pick a headshot and life photos from
 * the gallery or the camera through one popup, and uploads each picture as soon as it is chosen.
 * The returned URLs are kept in real_headimg for the headshot, and in mList for the photos, after
 * a placeholder at index 0. next() checks the counts, joins the photo URLs and forwards everything
 * to ChengweiBanNiangActivity3. clickType and picPostition are set when the popup opens and are
 * read only when the upload answer arrives, so they decide where each URL ends up.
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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.GridImageAdapter;
import com.elvitro.adapter.PicItemAdatper2;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.TakePhotoManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.base.BaseActivity;
import com.elvitro.utils.AppConstant;
import com.elvitro.util.ImageUtils;
import com.elvitro.utils.MyUtils;
import com.elvitro.util.PictureUtil;
import com.elvitro.view.FullyGridLayoutManager;
import com.elvitro.custview.GridViewForScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ChengweiBanNiangActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * These profile values come from the launching Intent in initView and are passed unchanged to
     * the next screen in next(); a missing extra stays null.
     */
    private String auth_user_type;
    private String part_time;
    private String city;
    private String weight;
    private String height;
    private String birth;
    private String wechat_img;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.linear_xieyi)
    LinearLayout linearXieyi;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.headimg)
    CircleImageView headimg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gridview)
    GridViewForScrollView gridview;
    /**
     * Holds the URL the server returned for the uploaded headshot; while it is empty, next()
     * refuses to continue.
     */
    private String real_headimg;
    private GridImageAdapter mAdapter;
    /**
     * Nine is used both as the album picker's limit and as the RecyclerView adapter's maximum.
     */
    private int maxSelectNum = 9;// 图片最大可选数
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    /**
     * Set to "head" by a headshot click or "pic" by a grid click before the popup opens;
     * upLoadHead reads it later to decide whether the returned URL goes to real_headimg or into
     * mList.
     */
    private String clickType;
    private String path;
    private UpLoadHeadBean upLoadHeadBean;
    /**
     * Index 0 always holds the picOne placeholder (the add tile), and uploaded photo URLs follow
     * from index 1, so the photo count is mList.size() - 1.
     */
    private List<String> mList = new ArrayList<>();
    private String picOne = "picOne";
    /**
     * A non-null value means a popup is on screen; each click handler toggles on it, and every
     * close path resets it to null.
     */
    PopupWindow popup = null;
    private String photosStr;
    /**
     * The grid position tapped before the picker opened; 0 means the add tile, and any other value
     * means the photo in that slot is replaced.
     */
    private int picPostition;
    //适配android Q
    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    /**
     * Kept between openCamera and onActivityResult, because the camera app writes the picture to
     * this URI and returns no data of its own.
     */
    private Uri mCameraUri;
    /**
     * Request code for this class's own camera Intent, which is separate from the AppConstant
     * codes used by TakePhotoManager.
     */
    private int CAMERA_REQUEST_CODE = 100;
    PicItemAdatper2 picItemAdatper2;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields from this activity's views through
        // ChengweiBanNiangActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chengwei_banniang2;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        headimg.setOnClickListener(this);

        // getStringExtra returns null for any key the caller did not set, and that null is
        // forwarded as is in next().
        birth = getIntent().getStringExtra("birth");
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        city = getIntent().getStringExtra("city");
        part_time = getIntent().getStringExtra("part_time");
        auth_user_type = getIntent().getStringExtra("auth_user_type");
        wechat_img = getIntent().getStringExtra("wechat_img");
        // The literal-first equals handles a null auth_user_type: "0" selects the bridesmaid
        // title, and any other value, null included, selects the groomsman title.
        if ("0".equals(auth_user_type)) {
            tvTitle.setText("成为伴娘2-3");
        } else {
            tvTitle.setText("成为伴郎2-3");
        }
        themeId = R.style.picture_default_style;
        // A three-column vertical grid for the RecyclerView of selectList.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // From API 23, camera and storage are runtime permissions, so the album opens only
                // after RxPermissions reports them granted; older versions open it straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Android 6.0申请权限
                    RxPermissions rxPermissions = new RxPermissions(ChengweiBanNiangActivity2.this);
                    rxPermissions.request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Boolean aBoolean) {
                                    if (aBoolean) {
                                        PictureUtil.getAlbum(ChengweiBanNiangActivity2.this, false, true, maxSelectNum, true);
                                    } else {
                                        Toast.makeText(ChengweiBanNiangActivity2.this, "发布图片需要相机，存储权限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }

                            });
                } else {
                    PictureUtil.getAlbum(ChengweiBanNiangActivity2.this, false, true, maxSelectNum, true);
                }

            }
        });
        // Tapping an item previews selectList, starting at the tapped position, with the theme
        // chosen above.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(ChengweiBanNiangActivity2.this)
                        .themeStyle(themeId)
                        .openExternalPreview(position, selectList);
            }
        });
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        // Puts the add-tile placeholder at index 0 before the adapter sees the list; next(), the
        // size check and upLoadHead all depend on it being there.
        mList.add(0, picOne);
        picItemAdatper2 = new PicItemAdatper2(this, mList);
        gridview.setAdapter(picItemAdatper2);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                clickType = "pic";
                // A size of 10 means nine uploaded photos plus the placeholder, so any tap, even
                // on an existing photo, is refused once that limit is reached.
                if (mList.size() >= 10) {
                    Toast.makeText(ChengweiBanNiangActivity2.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // A second tap while the popup is showing closes it; otherwise the popup opens
                    // and the tapped position is remembered for the upload answer.
                    if (popup != null) {
                        popup.dismiss();
                        popup = null;
                    } else {
                        popup = makeWindow();
                        popup.setClippingEnabled(false);
                        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                        picPostition = position;
                    }
                }

            }
        });
        picItemAdatper2.setOnDeleteClickListener(new PicItemAdatper2.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes straight from the adapter, so it indexes mList including the
                // placeholder at 0.
                mList.remove(position);
                picItemAdatper2.notifyDataSetChanged();

            }
        });
    }


    @Override
    protected void addHeadColor() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick returns without doing anything, so clickType and picPostition
        // stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            // TakePhotoManager's camera and gallery flows both give back a file path in the "path"
            // extra; an empty path is ignored.
            if (requestCode == AppConstant.RequestCode.CODE_CAMERA && resultCode == Activity.RESULT_OK) {
                Bundle extras = intent.getExtras();
                path = extras.getString("path");
                if (!TextUtils.isEmpty(path)) {
                    if ("head".equals(clickType)) {
                        Picasso.with(activity).load(new File(path)).into(headimg);
                    }
                    upLoadHead(new File(path));
                }
            } else if (requestCode == AppConstant.RequestCode.CODE_GALLERY && resultCode == Activity.RESULT_OK) {
                Bundle extras = intent.getExtras();
                path = extras.getString("path");
                if (!TextUtils.isEmpty(path)) {
                    if ("head".equals(clickType)) {
                        Picasso.with(activity).load(new File(path)).into(headimg);
                    }
                    upLoadHead(new File(path));
                }
            } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                try {
                    File file = null;
                    Bitmap bitmap;
                    // try-with-resources closes the content stream even if decoding throws, and
                    // any error in this branch ends in the "processing failed" toast.
                    try (InputStream in = getContentResolver().openInputStream(mCameraUri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    bitmap = ImageUtils.compressQuality(bitmap);
                    file = ImageUtils.bitmapToFile(bitmap, System.currentTimeMillis() + ".jpg");
                    // Only a headshot is previewed locally at once; a grid photo appears after the
                    // upload succeeds and the adapter is refreshed.
                    if ("head".equals(clickType)) {
                        Picasso.with(activity).load(file).into(headimg);
                    }
                    upLoadHead(file);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ChengweiBanNiangActivity2.this, "图片处理失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.headimg:
                // Marks the pick as a headshot before the popup opens, so the later upload stores
                // its URL in real_headimg.
                clickType = "head";
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    popup = makeWindow();
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    private void next() {
        // The checks run in order: the headshot comes first, then at least one photo (size 1 means
        // only the placeholder), then at least three photos (size below 4).
        if (TextUtils.isEmpty(real_headimg)) {
            Toast.makeText(this, "请上传真实头像", Toast.LENGTH_SHORT).show();
        } else if (mList.size() == 1) {
            Toast.makeText(this, "请上传生活照", Toast.LENGTH_SHORT).show();
        } else if (mList.size() < 4) {
            Toast.makeText(this, "至少上传3张生活照", Toast.LENGTH_SHORT).show();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Starts at 1 to skip the placeholder; for example ["picOne","a","b","c"] builds
            // "a,b,c,".
            for (int i = 1; i < mList.size(); i++) {
                stringBuilder.append(mList.get(i) + ",");
            }
            // Drops the trailing comma; there is always one to drop, because the earlier checks
            // guarantee at least three photos were appended.
            photosStr = stringBuilder.substring(0, stringBuilder.length() - 1);
            Intent intent = new Intent(ChengweiBanNiangActivity2.this, ChengweiBanNiangActivity3.class);
            intent.putExtra("birth", birth);
            intent.putExtra("height", height);
            intent.putExtra("weight", weight);
            intent.putExtra("city", city);
            intent.putExtra("part_time", part_time);
            intent.putExtra("auth_user_type", auth_user_type);
            intent.putExtra("wechat_img", wechat_img);
            intent.putExtra("real_headimg", real_headimg);
            intent.putExtra("photos", photosStr);
            startActivity(intent);
        }
    }

    /**
     * Builds the picker popup, stores it in the popup field as well as returning it, and wires
     * every option to dismiss it and clear that field first.
     */
    private PopupWindow makeWindow() {
        //获取弹窗视图
        final View view = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        //加载窗口
        popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        //设置window背景
        popup.setBackgroundDrawable(new ColorDrawable(0));
        //设置window点击外部区域可触摸
        popup.setOutsideTouchable(true);
        // Tapping the area outside the choices closes the popup without picking anything.
        view.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
            }
        });
        // Gallery picks come back through onActivityResult with the CODE_GALLERY request code.
        view.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                TakePhotoManager.takeFromGallery(activity);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                openCamera();

            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });

        // Dismissal by an outside touch or by back also clears the field, so the next tap opens a
        // new popup instead of trying to close one.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        return popup;
    }

    /**
     * Runs the upload in a Callable under DCTaskMonitorCallBack, which shows a "loading" message
     * and passes the server's response string to handleDone or the thrown error to handleFailed.
     */
    private void upLoadHead(final File imgFile) {
        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(@NonNull Object object) {
                String result = (String) object;
                Logger.i("uploadHead：" + result);
                upLoadHeadBean = new Gson().fromJson(result, UpLoadHeadBean.class);
                // A code of 1 means success, and getData() holds the stored image URL; any other
                // code shows the server's msg.
                if (upLoadHeadBean.getCode() == 1) {
                    if ("pic".equals(clickType)) {
                        // Position 0 is the add tile, so a new photo goes in at index 1, straight
                        // after the placeholder, putting the newest first; any other position
                        // replaces that photo's URL in place.
                        if (picPostition == 0) {
                            mList.add(1, upLoadHeadBean.getData());
                        } else {
                            mList.remove(picPostition);
                            mList.add(picPostition, upLoadHeadBean.getData());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The grid is refreshed through runOnUiThread, so the adapter is
                                // only notified on the main thread.
                                picItemAdatper2.notifyDataSetChanged();
                            }
                        });

                    } else if ("head".equals(clickType)) {
                        real_headimg = upLoadHeadBean.getData();
                    }
                    Toast.makeText(ChengweiBanNiangActivity2.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChengweiBanNiangActivity2.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                Toast.makeText(ChengweiBanNiangActivity2.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A multipart POST of the image file with type "pic" to the service's /uploadImg
                // path.
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/uploadImg");
                params.setMultipart(true);
                params.setAsJsonContent(true);
                params.addBodyParameter("img", imgFile, "multipart/form-data");
                params.addBodyParameter("type", "pic");
                params.addHeader("Authorization", "Bearer");
                try {
                    return MyUtils.getHttpGetQuest1(params, ChengweiBanNiangActivity2.this);
                } catch (Throwable e) {
                    // Callable.call may throw only Exception, so any Throwable from the HTTP
                    // helper is wrapped here and reaches handleFailed.
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * EventBus delivers FinishEvent here so this step can be closed together with the rest of the
     * flow.
     */
    @Subscribe
    public void finishActivity(FinishEvent event) {
        finish();
    }

    /**
     * 开启相机拍照
     */
    private void openCamera() {
        // Without the camera permission, the method warns and returns, and the camera is never
        // started.
        if (ContextCompat.checkSelfPermission(ChengweiBanNiangActivity2.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(ChengweiBanNiangActivity2.this, "权限被禁止,可能无法正常使用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle ACTION_IMAGE_CAPTURE, and in that
        // case nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            // On Android 10 and later the output goes to a MediaStore entry; on earlier versions
            // it goes to a file in the app's external pictures directory.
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

            // Stored before launching, even when null; if no URI could be made, the camera is not
            // started.
            mCameraUri = uri;
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private Uri createImageUri() {
        // Inserts an empty row into the external images collection when external storage is
        // mounted, and into the internal one otherwise; the returned content URI is where the
        // camera writes.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // The name follows the yyyyMMdd_HHmmss pattern, so two shots within the same second get
        // the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, timeStamp + ".jpg");
        // Returns null when the file's storage is not mounted; openCamera then has no URI and does
        // not start the camera.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }
}

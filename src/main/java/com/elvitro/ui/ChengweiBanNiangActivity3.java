/*
 * Collects a real name, an ID number and photos of both sides of an ID card, and submits them to
 * /authIdentity along with profile values that arrive as Intent extras. Tapping either card image
 * opens a full-screen popup that offers camera or gallery. The shared type field remembers which
 * side was tapped, so onActivityResult previews the chosen file in the matching ImageView and
 * passes it to upLoadIdImg, which stores the server's reply in id_img or id_img2. Submission is
 * refused until both of those fields are filled, so each photo must upload successfully before
 * authIdentity can run. The view fields must be bound before initView uses them.
 */
package com.elvitro.ui;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.bean.UpLoadHeadBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.TakePhotoManager;
import com.elvitro.taskframework.DCTaskMonitorCallBack;
import com.elvitro.base.BaseActivity;
import com.elvitro.utils.AppConstant;
import com.elvitro.utils.MyUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * @des 成为伴娘三
 */
public class ChengweiBanNiangActivity3 extends BaseActivity implements View.OnClickListener {
    /**
     * Views assigned by ChengweiBanNiangActivity3_ViewBinding from layout ids; they are null until
     * binding runs and are set back to null by unbind.
     */
    ImageView imgBack;
    ImageView imgCard;
    TextView tvTijiao;
    RelativeLayout relative;
    ImageView imgCard2;
    LinearLayout linerarTitle;
    TextView tvTitle;
    EditText etName;
    EditText etCard;
    ImageView imgFabuNeed;
    /**
     * Which card side the pending photo is for: "1" is the front, shown in imgCard and stored in
     * id_img; "2" is the back, shown in imgCard2 and stored in id_img2. It is set on each card tap
     * and read when the picker result arrives, so the latest tap wins.
     */
    private String type = "1";

    /**
     * Most recent file path, taken from the "path" extra of a camera or gallery result.
     */
    private String path;
    private UpLoadHeadBean upLoadHeadBean;
    /**
     * Server data strings for the front and back images; each stays null until an upload for that
     * side returns code 1.
     */
    private String id_img;
    private String id_img2;

    /**
     * Profile values copied from the launching Intent in initView and passed unchanged to
     * authIdentity; any extra that was not supplied stays null.
     */
    private String auth_user_type;
    private String birth;
    private String height;
    private String weight;
    private String city;
    private String part_time;
    private String photos;
    private String wechat_img;
    private String real_headimg;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chengwei_banniang3;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * Loads the extras into the fields above and routes clicks from the four interactive views to
     * onClick.
     */
    private void initView() {
        birth = getIntent().getStringExtra("birth");
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        city = getIntent().getStringExtra("city");
        part_time = getIntent().getStringExtra("part_time");
        auth_user_type = getIntent().getStringExtra("auth_user_type");
        wechat_img = getIntent().getStringExtra("wechat_img");
        real_headimg = getIntent().getStringExtra("real_headimg");
        photos = getIntent().getStringExtra("photos");
        // The constant-first equals is null-safe: a null or any value other than "0" selects the
        // second title.
        if ("0".equals(auth_user_type)) {
            tvTitle.setText("成为伴娘3-3");
        } else {
            tvTitle.setText("成为伴郎3-3");
        }
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        imgCard.setOnClickListener(this);
        imgCard2.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Both card cases share one popup field: a tap while a
     * popup is open only closes it and returns, but type has already been set to the tapped side.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_card:

                // Set before the popup opens so the picker result goes to imgCard and id_img.
                type = "1";
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                    return;
                }
                popup = makeWindow();
                // Clipping is off, so the full-size window may extend past the screen bounds; it
                // is centred in the window that holds relative.
                popup.setClippingEnabled(false);
                popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                break;
            case R.id.img_card2:
                type = "2";
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                    return;
                }
                popup = makeWindow();
                popup.setClippingEnabled(false);
                popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_tijiao:
                // The checks run in this order and stop at the first gap, so each tap shows one
                // toast. Only emptiness is checked; the content of the name and ID number is left
                // to the server.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.showShort("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(etCard.getText())) {
                    ToastUtils.showShort("请输入身份证号");
                    return;
                }
                // id_img is set only by a successful upload, so a photo that was picked and
                // previewed but failed to upload still blocks submission here.
                if (TextUtils.isEmpty(id_img)) {
                    ToastUtils.showShort("请上传身份证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(id_img2)) {
                    ToastUtils.showShort("请上传身份证反面照片");
                    return;
                }
                System.out.println(
                        "----" + auth_user_type + "--" + birth + "--" + height + "--" + weight + "--" + city + "--"
                                + part_time + "--" + photos + "--" + wechat_img + "--" + real_headimg + "--" + id_img);

                // The uid comes from shared preferences, and the image arguments are the server
                // strings from upLoadIdImg, not local paths.
                authIdentity(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), auth_user_type, birth, height,
                        weight, city, part_time, photos, wechat_img, real_headimg, etName.getText().toString(),
                        etCard.getText().toString(), id_img, id_img2);
                break;
        }
    }

    /**
     * 认证陪护人员
     */
    private void authIdentity(String uid, String auth_user_type, String birth, String height, String weight, String city,
            String part_time, String photos, String wechat_img, String real_headimg, String username, String id_card,
            String id_img, String id_img2) {
        // Only code 1 counts as success. It opens CommitSucessActivity, posts FinishEvent on the
        // default EventBus to whatever screens subscribe, then finishes this one. Any other code
        // shows the server msg. A network error shows a toast and leaves the form as it was for
        // another try.
        HttpUtils.build(this).load("/authIdentity").param("uid", uid).param("auth_user_type", auth_user_type)//陪护人员标识（0-伴娘，否则伴郎）
                .param("birth", birth)
                .param("height", height)
                .param("weight", weight)
                .param("city", city)//服务城市
                .param("part_time", part_time)//可兼职时间
                .param("photos", photos)
                .param("wechat_img", wechat_img)//微信二维码
                .param("real_headimg", real_headimg)//真实头像
                .param("username", username)//真实姓名
                .param("id_card", id_card)//身份证号
                .param("id_img", id_img)//身份证正面
                .param("id_img2", id_img2)//身份证反面
                .postString(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        Logger.i("认证伴郎伴娘：" + e);
                        e.printStackTrace();
                        ToastUtils.showShort("提交失败，请检查网络");
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        Logger.i("认证伴郎伴娘：" + response);
                        MessageDateBean bean = new Gson().fromJson(response, MessageDateBean.class);
                        if (bean.getCode() == 1) {
                            startActivity(new Intent(ChengweiBanNiangActivity3.this, CommitSucessActivity.class));
                            EventBus.getDefault().post(new FinishEvent());
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });

    }

    /**
     * The single popup instance, or null when none is open. Every way of closing it, including the
     * OnDismissListener, resets it to null so the next card tap builds a new window.
     */
    PopupWindow popup = null;

    /**
     * Inflates select_photo_pop at full width and height, assigns it to the field and also returns
     * it. view_click and tv_cancel only close the popup; tv_xiangche opens the gallery and
     * tv_photo the camera through TakePhotoManager, whose results come back in onActivityResult.
     * Each handler dismisses before acting.
     */
    private PopupWindow makeWindow() {
        View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null, false);
        popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //弹出选择拍照或从相册获取图片
        vPopupWindow.findViewById(
                R.id.view_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //在这里处理item的点击事件
                        popup.dismiss();
                        popup = null;

                    }
                });

        vPopupWindow.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //在这里处理item的点击事件
                popup.dismiss();
                popup = null;
                TakePhotoManager.takeFromGallery(activity);
            }
        });

        vPopupWindow.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //在这里处理item的点击事件
                popup.dismiss();
                popup = null;
                TakePhotoManager.takeFromCamera(activity);
            }
        });
        vPopupWindow.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });
        // Covers closes that bypass the click handlers, such as Back or an outside touch, so the
        // field never points at a closed window.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // Focusable lets the popup receive Back; with a non-null transparent background and
        // outside touches enabled, a touch outside its content dismisses it.
        popup.setFocusable(true);

        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * Sends one card image to /uploadImg as a multipart body through DCTaskMonitorCallBack, with
     * the reply handled in handleDone or handleFailed. The type parameter shadows the field, so
     * the side is fixed when the upload starts and a later tap on the other card cannot redirect
     * this reply.
     */
    private void upLoadIdImg(File imgFile, String type) {
        DCTaskMonitorCallBack request = new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object data) {
                String result = (String) data;
                Logger.i("uploadHead：" + result);
                upLoadHeadBean = new Gson().fromJson(result, UpLoadHeadBean.class);
                // Only code 1 stores the data. Any other code shows the server message and keeps
                // the earlier value for that side, so a prior successful upload still counts.
                if (upLoadHeadBean.getCode() == 1) {
                    if ("1".equals(type)) {
                        id_img = upLoadHeadBean.getData();
                    } else {
                        id_img2 = upLoadHeadBean.getData();
                    }
                    Toast.makeText(ChengweiBanNiangActivity3.this, "上传成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ChengweiBanNiangActivity3.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            protected void handleFailed(Throwable ex) {
                // A failure leaves id_img and id_img2 unchanged, so the submit check still reports
                // any side that never uploaded.
                ex.printStackTrace();
                Toast.makeText(ChengweiBanNiangActivity3.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        };
        request.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/uploadImg");
                params.setMultipart(true);
                params.setAsJsonContent(true);
                params.addBodyParameter("img", imgFile, "multipart/form-data");
                params.addBodyParameter("type", "id_card");
                params.addHeader("Authorization", "Bearer " + "");

                // Callable.call may throw only Exception, so any Throwable from the request,
                // including an Error, is wrapped before leaving call().
                try {
                    return MyUtils.getHttpGetQuest1(params, ChengweiBanNiangActivity3.this);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Camera and gallery results follow the same path: read the "path" extra, preview the file
     * with Picasso in the card chosen by type, then upload it for that side. Cancelled results,
     * other request codes and empty paths do nothing. For example, after a tap on imgCard2, type
     * is "2", so a gallery result fills imgCard2 and the reply lands in id_img2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == AppConstant.RequestCode.CODE_CAMERA && resultCode == RESULT_OK) {
                path = data.getExtras().getString("path");
                if (!TextUtils.isEmpty(path)) {
                    if (type.equals("1")) {
                        Picasso.with(activity).load(new File(path)).into(imgCard);
                        upLoadIdImg(new File(path), "1");
                    } else {
                        Picasso.with(activity).load(new File(path)).into(imgCard2);
                        upLoadIdImg(new File(path), "2");
                    }
                }
            } else if (requestCode == AppConstant.RequestCode.CODE_GALLERY && resultCode == RESULT_OK) {
                path = data.getExtras().getString("path");
                if (!TextUtils.isEmpty(path)) {
                    if (type.equals("1")) {
                        Picasso.with(activity).load(new File(path)).into(imgCard);
                        upLoadIdImg(new File(path), "1");
                    } else {
                        Picasso.with(activity).load(new File(path)).into(imgCard2);
                        upLoadIdImg(new File(path), "2");
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs after super.onCreate and fills the view fields through
        // ChengweiBanNiangActivity3_ViewBinding.
        ButterKnife.bind(this);
    }
}

/*
 * Lets the user edit their profile: birth date, height, weight, city, availability, avatar, card
 * image and a grid of life photos. On start it loads the current profile from /findIdentity into
 * the fields and labels, and each picker dialog then overwrites one field. Each image picked from
 * the gallery or camera popup is uploaded at once, and only the path string the server returns is
 * kept. The save button posts all kept values to /updateIdentity. clickType, set by whichever
 * image target was tapped last, decides what the popup opens, how onActivityResult treats the
 * picked files and where upLoadPIC stores the result; picPostition and mList carry the grid state
 * between those steps.
 */
package com.elvitro.ui;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.PicItemAdatper2;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.ChengshiBean;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.bean.PersonInfoBean;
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
import com.elvitro.utils.loopview.SelectDateAgeDialog;
import com.elvitro.utils.loopview.SelectShengaoDialog;
import com.elvitro.utils.loopview.SelectTizhongDialog;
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

/**
 * One onClick switch serves every tappable row registered in initView. The photo grid and its
 * delete buttons use their own listeners.
 */
public class ChangePersonInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.linear_city)
    LinearLayout linearCity;
    @BindView(R.id.linear_dangqi)
    LinearLayout linearDangqi;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_dangqi)
    TextView tvDangqi;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_wx_card)
    ImageView imgWxCard;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.linear_shengri)
    LinearLayout linearShengri;
    @BindView(R.id.linear_shengao)
    LinearLayout linearShengao;
    @BindView(R.id.linear_tizhong)
    LinearLayout linearTizhong;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.tv_shengao)
    TextView tvShengao;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.gridview)
    GridViewForScrollView gridview;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.view)
    View view;


    /**
     * Backs the photo grid and is shared with the adapter. Index 0 always holds the picOne marker
     * and the rest are photo strings from the server, so real photos number mList.size() - 1.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Marker kept at index 0 of mList. It is never sent, because the save loop starts at index 1.
     */
    private String picOne = "picOne";

    /**
     * Latest parsed /findIdentity response, replaced on every response.
     */
    PersonInfoBean personInfoBean;
    /**
     * Shared by both upload callbacks; each upload response overwrites it before it is read.
     */
    private UpLoadHeadBean upLoadHeadBean;
    PopupWindow popup = null;
    /**
     * Set to "head", "card" or "pic" by the tap that opens the popup. makeWindow, onActivityResult
     * and upLoadPIC all branch on it, so a new tap before an upload finishes changes where that
     * upload lands.
     */
    private String clickType;

    /**
     * The values from here down to photosStr are what updateIdentity sends. They are null until
     * findIdentity succeeds, are then filled from the server, and pickers and uploads overwrite
     * them; a field the user never touches is sent back unchanged.
     */
    private String headPath;
    private String birth;
    private String height;
    private String city;
    /**
     * Grid position of the last tapped photo cell. 0, the add cell, means insert; any other value
     * means replace that photo.
     */
    private int picPostition;
    private String weight;
    private String part_time;
    private String cardPath;
    private String photosStr;

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_person_info_change;
    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * Registers the click handlers, builds the grid adapter over mList and starts the profile
     * load. The adapter must exist before findIdentity, because its response calls
     * notifyDataSetChanged.
     */
    private void initView() {
        imgBack.setOnClickListener(this);
        linearHead.setOnClickListener(this);
        imgWxCard.setOnClickListener(this);
        linearShengri.setOnClickListener(this);
        linearShengao.setOnClickListener(this);
        linearTizhong.setOnClickListener(this);
        linearCity.setOnClickListener(this);
        linearDangqi.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        picItemAdatper2 = new PicItemAdatper2(this, mList);
        gridview.setAdapter(picItemAdatper2);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickType = "pic";
                // The placeholder plus 9 photos makes size 10, so the limit counts real photos as
                // 9.
                if (mList.size() >= 10) {
                    Toast.makeText(ChangePersonInfoActivity.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                } else if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    picPostition = position;
                    if (ContextCompat.checkSelfPermission(ChangePersonInfoActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(ChangePersonInfoActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(ChangePersonInfoActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // picPostition is set before the permission check, so a popup opened from
                        // onRequestPermissionsResult uses the position of this tap.
                        initPop();

                    } else {
                        ActivityCompat.requestPermissions(ChangePersonInfoActivity.this, current_authority, 12);

                    }
                }
            }

        });
        // The adapter position is used directly as an index into mList.
        picItemAdatper2.setOnDeleteClickListener(new PicItemAdatper2.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                mList.remove(position);
                picItemAdatper2.notifyDataSetChanged();
            }
        });
        findIdentity(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    /**
     * GET /findIdentity for the stored uid. On a response with code 1 it fills the edit fields and
     * their labels, loads both images and rebuilds the photo list; on any other code nothing
     * changes. A network error is only logged.
     */
    private void findIdentity(String uid) {
        HttpUtils.build(ChangePersonInfoActivity.this)
                .load("/findIdentity")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("获取用户信息：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取用户信息：" + response);
                        personInfoBean = new Gson().fromJson(response, PersonInfoBean.class);
                        if (personInfoBean.getCode() == 1) {
                            headPath = personInfoBean.getData().getReal_headimg();
                            birth = personInfoBean.getData().getBirth();
                            tvShengri.setText(personInfoBean.getData().getBirth());
                            height = personInfoBean.getData().getHeight();
                            tvShengao.setText(personInfoBean.getData().getHeight());
                            weight = personInfoBean.getData().getWeight();
                            tvTizhong.setText(personInfoBean.getData().getWeight());
                            // The numeric city id is turned into a string for the later POST,
                            // while the label shows city_name.
                            city = personInfoBean.getData().getCity() + "";
                            tvCity.setText(personInfoBean.getData().getCity_name());

                            // Server codes 1, 2 and 3 get their own label; every other value,
                            // including 4, shows the "any" label.
                            if (personInfoBean.getData().getPart_time() == 1) {
                                tvDangqi.setText("节假日");
                            } else if (personInfoBean.getData().getPart_time() == 2) {
                                tvDangqi.setText("双休");
                            } else if (personInfoBean.getData().getPart_time() == 3) {
                                tvDangqi.setText("工作日");
                            } else {
                                tvDangqi.setText("都可以");
                            }
                            // Kept as a digit string, e.g. code 2 becomes "2", which is the form
                            // showSelectorDangqi writes and updateIdentity sends.
                            part_time = personInfoBean.getData().getPart_time() + "";
                            cardPath = personInfoBean.getData().getWechat_img();

                            // Each image load has its own try, so an exception from one still lets
                            // the card image and the photo list be filled.
                            try {
                                Glide.with(ChangePersonInfoActivity.this)
                                        .load(personInfoBean.getData().getReal_headimg())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.img_mine_hp_normal)
                                                .fitCenter()).into(imgHead);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Glide.with(ChangePersonInfoActivity.this)
                                        .load(personInfoBean.getData().getWechat_img())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.img_mine_hp_normal)
                                                .fitCenter()).into(imgWxCard);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Clears first so that a repeat response does not duplicate photos,
                            // then puts the placeholder back at index 0 ahead of the server
                            // photos.
                            mList.clear();
                            mList.add(0, picOne);
                            mList.addAll(personInfoBean.getData().getPhotos());
                            picItemAdatper2.notifyDataSetChanged();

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
            case R.id.linear_head:
                clickType = "head";
                // Same toggle as for the photo grid: an open popup is closed, otherwise the popup
                // opens, or permissions are requested first.
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initPop();
                    } else {
                        ActivityCompat.requestPermissions(ChangePersonInfoActivity.this, current_authority, 12);

                    }
                }
                break;
            case R.id.img_wx_card:
                clickType = "card";
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initPop();
                    } else {
                        ActivityCompat.requestPermissions(ChangePersonInfoActivity.this, current_authority, 12);

                    }
                }
                break;
            case R.id.linear_city:
                showSelectorCity();
                break;
            case R.id.linear_dangqi:
                showSelectorDangqi();
                break;
            case R.id.tv_next:
                // index 0 holds the "add picture" placeholder, so at least one real photo needs size >= 2
                if (mList.size() <= 1) {
                    Toast.makeText(this, "至少上传1张生活照", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the real photos with commas, e.g. [picOne, "a.jpg", "b.jpg"] gives
                // "a.jpg,b.jpg," and the trailing comma is then cut to "a.jpg,b.jpg".
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < mList.size(); i++) {
                    sb.append(mList.get(i) + ",");
                }
                // The size check above guarantees at least one entry, so sb ends in a comma and
                // cutting the last character is within range.
                photosStr = sb.substring(0, sb.length() - 1) + "";
                System.out.println("===============" + photosStr);
                updateIdentity(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), birth, height, weight, city, part_time, photosStr, cardPath, headPath);
                break;
            case R.id.linear_shengri:
                showSelectorShengri();
                break;
            case R.id.linear_shengao:
                showSelectorshenGao();
                break;
            case R.id.linear_tizhong:
                showSelectorTizhong();
                break;

        }
    }

    //请求修改资料
    private void updateIdentity(String uid, String birth, String height, String weight, String city, String part_time, String photos, String cardPath, String headPath) {
        // POSTs every profile field in one request; the images go as the server path strings kept
        // from findIdentity or from the uploads, not as files. Code 1 posts a FinishEvent on the
        // default EventBus and closes this screen; any other code shows the server's msg and keeps
        // the screen open for another try.
        HttpUtils.build(this)
                .load("/updateIdentity")
                .param("uid", uid)
                .param("birth", birth)
                .param("height", height)
                .param("weight", weight)
                .param("city", city)
                .param("part_time", part_time)
                .param("photos", photos)
                .param("wechat_img", cardPath)
                .param("real_headimg", headPath)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("资料修改：" + e);
                        e.printStackTrace();
                        Toast.makeText(ChangePersonInfoActivity.this, "资料修改失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("资料修改：" + response);
                        MessageDateBean bean = new Gson().fromJson(response, MessageDateBean.class);
                        if (bean.getCode() == 1) {
                            Toast.makeText(ChangePersonInfoActivity.this, "资料修改成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new FinishEvent());
                            finish();
                        } else {
                            Toast.makeText(ChangePersonInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //选择生日
    private void showSelectorShengri() {
        // The chosen date string is kept in birth and shown as is.
        SelectDateAgeDialog selectDateAgeDialog = new SelectDateAgeDialog(this);
        selectDateAgeDialog.setConfirmListener(new SelectDateAgeDialog.confirmListener() {
            @Override
            public void onClick(String s) {
                birth = s;
                tvShengri.setText(birth);
            }
        });
        selectDateAgeDialog.show();
    }

    //选择身高
    private void showSelectorshenGao() {
        SelectShengaoDialog selectShengaoDialog = new SelectShengaoDialog(this);
        selectShengaoDialog.setConfirmListener(new SelectShengaoDialog.confirmListener() {
            @Override
            public void onClick(String s) {
                // height keeps the raw picker value for the POST; the "cm" unit is only added to
                // the label.
                height = s;
                tvShengao.setText(height + "cm");
            }
        });
        selectShengaoDialog.show();
    }

    //选择体重
    private void showSelectorTizhong() {
        SelectTizhongDialog selectTizhongDialog = new SelectTizhongDialog(this);
        selectTizhongDialog.setConfirmListener(new SelectTizhongDialog.confirmListener() {
            @Override
            public void onClick(String s) {
                weight = s;
                // As with height, the "kg" suffix is only on the label and weight keeps the bare
                // value.
                tvTizhong.setText(weight + "kg");
            }
        });
        selectTizhongDialog.show();
    }

    //选择所在城市

    private void showSelectorCity() {
        SelectCityDialog selectDialog = new SelectCityDialog(ChangePersonInfoActivity.this);
        selectDialog.setConfirmListener(new SelectCityDialog.confirmListener() {
            @Override
            public void onClick(ChengshiBean.DataBean.CityBean bean) {
                // A null selection leaves both the label and city unchanged.
                if (bean == null) {
                    return;
                }
                tvCity.setText(bean.name);
                // Stores the id, not the name, because updateIdentity sends city as an id string.
                city = bean.id + "";
            }
        });
        selectDialog.show();
    }

    //选择上班时间
    private void showSelectorDangqi() {
        SelectDangqiDialog selectDialog = new SelectDangqiDialog(ChangePersonInfoActivity.this);
        selectDialog.setConfirmListener(new SelectDangqiDialog.confirmListener() {
            @Override
            public void onClick(String string) {
                if (string == null) {
                    return;
                }
                // Turns the chosen label into the code 1 to 4 the server uses. A label matching
                // none of the four leaves part_time as it was, while the label text still changes.
                if ("节假日".equals(string)) {
                    part_time = 1 + "";
                } else if ("双休日".equals(string)) {
                    part_time = 2 + "";
                } else if ("工作日".equals(string)) {
                    part_time = 3 + "";
                } else if ("都可以".equals(string)) {
                    part_time = 4 + "";
                }
                tvDangqi.setText(string);
            }
        });
        selectDialog.show();
    }

    //选择拍摄图片
    private PopupWindow makeWindow() {
        // Builds a fresh full-screen popup on each call and stores it straight into the popup
        // field, which every handler below reads. Every exit path sets the field back to null,
        // which is how the tap handlers tell whether it is open.
        View content = LayoutInflater.from(this).inflate(R.layout.select_photo_pop, null);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The full-screen layout has an area outside the menu; tapping it just closes the popup.
        content.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });


        content.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
                // Only the avatar is cropped, to a square. The other pickers have no crop; the grid
                // allows only as many images as fit under the 9-photo limit.
                if ("head".equals(clickType)) {
                    PictureSelector.create(ChangePersonInfoActivity.this)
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
                    PictureSelector.create(ChangePersonInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum("card".equals(clickType) ? 9 : 10 - mList.size())
                            .withAspectRatio(1, 1)
                            .enableCrop(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

            }
        });

        content.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;

                // The camera always returns a single uncropped image, even for the avatar.
                PictureSelector.create(ChangePersonInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .withAspectRatio(1, 1)
                        .enableCrop(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        });
        content.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });
        // Also clears the field when the popup is dismissed by an outside touch or the back key,
        // so the next tap opens it again instead of taking the close branch.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // A non-null background together with focus and outside touch lets touches outside the
        // popup and the back key dismiss it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results for both the gallery and the camera, since both use CHOOSE_REQUEST. An
        // empty list, for example after cancelling, does nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() > 0) {
                if ("head".equals(clickType)) {
                    String mImagePath;
                    // A cropped result has its image at getCutPath, an uncropped one at getPath;
                    // the same rule is used in all three branches.
                    if (list.get(0).isCut()) {
                        mImagePath = list.get(0).getCutPath();
                    } else {
                        mImagePath = list.get(0).getPath();
                    }
                    if (!TextUtils.isEmpty(mImagePath)) {
                        // Shows the local file at once as a preview; headPath only changes if the
                        // upload succeeds.
                        Glide.with(activity).load(new File(mImagePath)).into(imgHead);

                        upLoadHead(new File(mImagePath));
                    }
                } else if ("card".equals(clickType)) {
                    String mImagePath;
                    if (list.get(0).isCut()) {
                        mImagePath = list.get(0).getCutPath();
                    } else {
                        mImagePath = list.get(0).getPath();
                    }
                    if (!TextUtils.isEmpty(mImagePath)) {
                        Glide.with(activity).load(new File(mImagePath)).into(imgWxCard);

                        upLoadPIC(new File(mImagePath));
                    }
                } else {
                    // Each picked image starts its own upload. Their results are applied in
                    // whatever order they finish, as described in upLoadPIC.
                    for (int i = 0; i < list.size(); i++) {
                        String mImagePath;
                        if (list.get(i).isCut()) {
                            mImagePath = list.get(i).getCutPath();
                        } else {
                            mImagePath = list.get(i).getPath();
                        }
                        if (!TextUtils.isEmpty(mImagePath)) {
                            upLoadPIC(new File(mImagePath));
                        }
                    }
                }

            }
        }

    }

    /**
     * Uploads the avatar as a multipart file. On code 1 the returned string becomes headPath,
     * which the next save sends as real_headimg; the server msg is shown whether or not the upload
     * succeeded.
     */
    private void upLoadHead(final File imgFile) {


        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String json = (String) result;
                Log.i("zy", "uploadHead：" + json);
                upLoadHeadBean = new Gson().fromJson(json, UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    headPath = upLoadHeadBean.getData();
                    Toast.makeText(ChangePersonInfoActivity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangePersonInfoActivity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("----------------" + e);
                e.printStackTrace();
                Toast.makeText(ChangePersonInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(
                new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // The request is built and sent inside the Callable; handleDone casts what
                        // it returns to a String and parses it as JSON.
                        final RequestParams options = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadHeadImageApp");
                        options.setMultipart(true);
                        options.setAsJsonContent(true);
                        options.addBodyParameter("file", imgFile, "multipart/form-data");
                        options.addHeader("Authorization", "Bearer " + "");
                        try {
                            return MyUtils.getHttpGetQuest1(options, ChangePersonInfoActivity.this);
                        } catch (Throwable throwable) {
                            // Callable.call may only throw Exception, so any other Throwable is
                            // wrapped and reaches handleFailed.
                            throw new Exception(throwable);
                        }
                    }
                });
    }

    /**
     * Uploads one card image or grid photo. On code 1 the returned string is stored as set out
     * below; any other code shows the server msg and leaves the list and cardPath unchanged.
     */
    private void upLoadPIC(final File imgFile) {
        Toast.makeText(this, "图片上传中...", Toast.LENGTH_SHORT).show();
        new DCTaskMonitorCallBack(this, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                String json = (String) result;
                Logger.i("upLoadPIC：" + json);
                upLoadHeadBean = new Gson().fromJson(json, UpLoadHeadBean.class);
                if (upLoadHeadBean.getCode() == 1) {
                    // A WeChat card upload replaces cardPath, which updateIdentity sends as
                    // wechat_img. Position 0 is the add placeholder, so a new photo goes in at
                    // index 1, ahead of the existing ones. Any other position replaces the photo
                    // that was tapped once, and later files of the batch go in at index 1. With
                    // position 0 the upload that finishes last ends up first.
                    if ("card".equals(clickType)) {
                        cardPath = upLoadHeadBean.getData();
                    } else if (picPostition == 0) {
                        mList.add(1, upLoadHeadBean.getData());
                    } else {
                        mList.remove(picPostition);
                        mList.add(picPostition, upLoadHeadBean.getData());
                        picPostition = 0;
                    }
                    // The adapter refresh is posted to the UI thread because it redraws the grid.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picItemAdatper2.notifyDataSetChanged();
                        }
                    });
                    Toast.makeText(ChangePersonInfoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangePersonInfoActivity.this, upLoadHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                Toast.makeText(ChangePersonInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        }.executeTaskOnMonitor(
                new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        final RequestParams options = MyUtils.buildParams(ServiceUrlManager.getServiceBaseUrl() + "/api/upload/uploadImageApp");
                        options.setMultipart(true);
                        options.setAsJsonContent(true);
                        options.addBodyParameter("file", imgFile, "multipart/form-data");
                        options.addHeader("Authorization", "Bearer");
                        try {
                            return MyUtils.getHttpGetQuest1(options, ChangePersonInfoActivity.this);
                        } catch (Throwable throwable) {
                            throw new Exception(throwable);
                        }
                    }
                });

    }

    /**
     * Created in initView and shared by the click, delete and upload callbacks that change mList.
     */
    PicItemAdatper2 picItemAdatper2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; any code that touches those views must run after this
        // binding.
        ButterKnife.bind(this);
    }

    /**
     * Asked for together under request code 12 whenever any one of the three is missing.
     */
    private String[] current_authority = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 12, the image-permission request, is handled here; other codes go to the
        // superclass.
        if (requestCode == 12) {
            // Index 0 is CAMERA, the first entry of current_authority. The popup opens in both
            // branches, and a denial only adds a warning toast.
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

    /**
     * Shows the popup built by makeWindow centred over the root layout, using whatever clickType
     * and picPostition the triggering tap set.
     */
    private void initPop() {
        popup = makeWindow();
        // With clipping off, the full-screen popup may extend past the window bounds, so it can
        // cover the status bar area too.
        popup.setClippingEnabled(false);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }
}

/*
 * Shows one item's detail page for the id passed in the "id" intent extra. initData reads that id,
 * creates the image list and handler, then posts the id to "/api/reward/getIdHost". A response
 * with code 1 fills the text views and picks either the video player or the banner image. Video
 * playback is started later by handler message 1, which calls playVideo. The pause, stop and
 * destroy callbacks release all players, and stop and destroy also clear the handler queue.
 * Booking and the complaint entry in the popup both go through checkLogin first.
 */
package com.elvitro.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvitro.CustomJzvd.JzvdStdVolumeAfterFullscreen;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.HostDetailBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HostDetailAty extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;//返回
    @BindView(R.id.img_fg_more)
    ImageView imgFgMore;//更多
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_nick)
    TextView tvNick;//城市
    @BindView(R.id.tv_money)
    TextView tvMoney;//价格
    @BindView(R.id.ll_item_detail)
    LinearLayout llItemDetail;
    @BindView(R.id.tv_content)
    TextView tvContent;//内容 个人简介
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn)
    CheckBox btn;
    @BindView(R.id.tv_ys_agreement)
    TextView tvYsAgreement;
    @BindView(R.id.ll_item_agreement)
    LinearLayout llItemAgreement;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.jc_video)
    JzvdStdVolumeAfterFullscreen jcVideo;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;



    /**
     * Delivers message 1, which starts the video; created in initData before the request is sent,
     * because the response callback posts to it.
     */
    private MyHandler handler;
    /**
     * Read from the "id" extra; null if the extra is absent, in which case id + "" below forwards
     * the text "null".
     */
    private String id;
    private HostDetailBean hostDetailBean;
    /**
     * Holds the one URL picked from the latest successful response (video cover or head image);
     * cleared before each fill, so index 0 is that URL.
     */
    private List<String> imglist;
    /**
     * Set by each successful response; the banner click only schedules playback while this is
     * true.
     */
    private boolean isVideo = false;
    private String videoUrl;

    @Override
    protected int getContentLayout() {
        return R.layout.aty_host_detail;
    }

    /**
     * Must run before getWenddingDetails, which sends this id as the request parameter.
     */
    protected void initView() {
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void initData() {
        initView();
        // Created before the request because the response callback writes to imglist and posts to
        // handler.
        imglist = new ArrayList<>();
        handler = new MyHandler(this);
        getWenddingDetails();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume; setOnClickListener keeps only the latest listener, so
        // there is never more than one.
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideo) {
                    // Uses the same 200 ms delay as the first start after loading.
                    handler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Static call, so it stops every player, not only jcVideo.
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
        // A null token removes every pending message, so a queued message 1 cannot start playback
        // after the screen stops.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the activity weakly; handleMessage acts only while that reference is still set and
     * only for what == 1.
     */
    private class MyHandler extends Handler {
        private final WeakReference<HostDetailAty> mActivty;

        private MyHandler(HostDetailAty activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HostDetailAty activity = mActivty.get();
            if (activity != null) {
                if (msg.what == 1) {
                    playVideo();
                }
            }
        }
    }

    /**
     * Reached through the binder's debouncing listeners for the back, more and book views.
     */
    @OnClick({R.id.img_back, R.id.img_fg_more, R.id.tv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_fg_more:
                XuQiuWindow window = new XuQiuWindow(this);
                // The anchor view only supplies the window; the popup is placed with Gravity.RIGHT
                // at x offset 0 and y offset 50 pixels.
                window.showAtLocation(imgFgMore, Gravity.RIGHT, 0, 50);
                break;
            case R.id.tv_yuyue:
                // checkLogin opens the login screen and returns false when no user is logged in,
                // so the booking screen opens only for a logged-in user.
                if (checkLogin()) {
                    Intent intent = new Intent(this, ComfirmFengGeAty.class);
                    intent.putExtra("title", "2");
                    // Money and deposit are copied from the displayed text, so they carry the "￥"
                    // prefix set in onResponse, e.g. "￥300". Before a successful response they
                    // hold whatever the layout shows.
                    intent.putExtra("money", tvMoney.getText().toString());
                    intent.putExtra("deposit", tvPrice.getText().toString());
                    intent.putExtra("id", id + "");
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Posts the id; a network error only logs and shows a toast. A reply whose code is not 1
     * leaves every view as it was.
     */
    private void getWenddingDetails() {
        HttpUtils.build(this).load("/api/reward/getIdHost")
                .param("id", id)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(HostDetailAty.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Parsed on each response and stored in a field; getData() is read below
                        // without a null check.
                        hostDetailBean = new Gson().fromJson(response, HostDetailBean.class);
                        if (hostDetailBean.getCode() == 1) {
                            imglist.clear();
                            // Since TextUtils.isEmpty is also true for null, this branch runs only
                            // for a non-empty video URL.
                            if (hostDetailBean.getData().getVideo() != null && !TextUtils.isEmpty(hostDetailBean.getData().getVideo())) {//有视频
                                // The cover URL goes into the list, but this branch loads no image
                                // into the banner; the banner is hidden instead.
                                imglist.add(hostDetailBean.getData().getVideo_image());
                                videoUrl = hostDetailBean.getData().getVideo();
                                isVideo = true;
                                imgBanner.setVisibility(View.GONE);
                                jcVideo.setVisibility(View.VISIBLE);
                                // Playback is not started directly but through message 1, 200 ms
                                // later, which calls playVideo with the videoUrl stored just
                                // above.
                                handler.sendEmptyMessageDelayed(1, 200);
                            } else {
                                isVideo = false;
                                imglist.add(hostDetailBean.getData().getHead_image());
                                imgBanner.setVisibility(View.VISIBLE);
                                jcVideo.setVisibility(View.GONE);
                                // imglist was cleared and then given only the head image, so
                                // get(0) is that image.
                                Glide.with(HostDetailAty.this).load(imglist.get(0)).into(imgBanner);
                            }

                            tvTitle.setText(hostDetailBean.getData().getName());
                            // Prefixes are added here, e.g. city "A" shows as "服务区域:A" and money
                            // 500 as "￥500".
                            tvNick.setText("服务区域:" + hostDetailBean.getData().getCity());
                            tvPrice.setText("￥" + hostDetailBean.getData().getDeposit_money());
                            tvMoney.setText("￥" + hostDetailBean.getData().getMoney());
                            tvContent.setText(hostDetailBean.getData().getSynopsis());
                        }
                    }
                });
    }

    /**
     * Reads the login state twice; the return value is the second read, taken after the login
     * screen is requested.
     */
    public boolean checkLogin() {
//判断是否登陆
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(HostDetailAty.this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    //自定义popupWindow
    private View view;

    /**
     * Full-screen popup with a transparent background that can be touched outside and takes focus.
     * Its two text entries are handled in onClick.
     */
    class XuQiuWindow extends PopupWindow implements View.OnClickListener {
        private TextView tvToushujianyi, tvCancel;

        public XuQiuWindow(Context context) {
            super(context);
            //设置窗口布局
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置外部是否可以点击
            setOutsideTouchable(true);
            setFocusable(true);
            // Fully transparent colour, so only the inflated layout is visible.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            View rootView = LayoutInflater.from(context).inflate(R.layout.detail_pop, null, false);

            tvToushujianyi = rootView.findViewById(R.id.tv_toushujianyi);
            tvToushujianyi.setOnClickListener(this);
            tvCancel = rootView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            view = rootView.findViewById(R.id.view);
            view.setOnClickListener(this);
            setContentView(rootView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_toushujianyi:
                    // The complaint screen opens only for a logged-in user, but the popup is
                    // dismissed in both cases.
                    if (checkLogin()) {
                        startActivity(new Intent(HostDetailAty.this, TouSuActivity.class));
                    }
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Needs videoUrl set first; the response handler stores it before it posts the message. The
     * title is empty and the back button hidden, and the start button is clicked in code to begin
     * playback.
     */
    private void playVideo() {
        jcVideo.setUp(videoUrl, "");
        jcVideo.backButton.setVisibility(View.GONE);
        jcVideo.startButton.performClick();
    }
}

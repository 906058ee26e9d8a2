/*
 * Shows the detail page of one wedding package whose id comes from the launching Intent. On each
 * onResume it posts that id to the getIdWedding endpoint and parses the JSON into
 * WenddingDetailsBean. On code 1 it either shows a cover image through Glide or reveals the video
 * player and queues playback. A MyHandler then runs the delayed steps: message 2 starts the video
 * after 200 ms, and message 1 fills the title, subtitle, prices and HTML details after 1000 ms.
 * The booking button and the popup's complaint entry both pass through checkLogin before opening
 * another screen.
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
import android.view.WindowManager;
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
import com.elvitro.bean.WenddingDetailsBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.StatusBarUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FengGeDetailAty extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fg_more)
    ImageView imgFgMore;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_item_detail)
    LinearLayout llItemDetail;
    @BindView(R.id.tv_content)
    WebView tvContent;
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
    @BindView(R.id.jc_video)
    JzvdStdVolumeAfterFullscreen jcVideo;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;

    /**
     * These three views are assigned inside each XuQiuWindow constructor, so every new popup
     * overwrites the references left by the previous one.
     */
    private View view;
    private TextView tvToushujianyi;
    private TextView tvCancel;

    private String id;
    /**
     * Cover URLs are appended on every successful fetch and never removed, while Glide reads only
     * index 0, which stays the first URL added during this activity's lifetime.
     */
    private List<String> imglist;
    /**
     * Created in initData; onStop and onDestroy clear its queue, dropping any pending refresh (1)
     * or play (2) message.
     */
    private MyHandler handler;
    private String videoUrl;//视频播放路径
    /**
     * Set from the latest response and read by the banner click listener to decide whether a click
     * queues playback.
     */
    private boolean isVideo = false;//是否有视频

    private String wenddingId;

    /**
     * Replaced by each response; refreshView reads it later, so it must hold a code-1 result with
     * non-null data by the time message 1 is handled.
     */
    private WenddingDetailsBean wenddingBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // These status bar calls run only when this PersistableBundle overload of onCreate is
        // invoked.
        StatusBarUtils.setColor(this, 0xFFFFFF);//修改状态栏颜色
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setTextDark(this, false);//修改状态栏字体颜色
    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_fenggedetail;
    }

    @Override
    protected void addHeadColor() {

    }

    //延时刷新页面(1)和播放视频(2)
    private class MyHandler extends Handler {

        /**
         * A weak reference keeps queued delayed messages from holding the activity; once it has
         * been collected, handleMessage drops the message.
         */
        private final WeakReference<FengGeDetailAty> mActivty;

        private MyHandler(FengGeDetailAty activity) {
            mActivty = new WeakReference<FengGeDetailAty>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FengGeDetailAty activity = mActivty.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // The refresh and play methods run on the enclosing instance; the
                        // referenced activity serves only as the liveness check.
                        refreshView();
                        break;

                    case 2:
                        playVideo();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    //handelr播放视频时的方法操作
    private void playVideo() {
        // Hides the player's back button, sets the URL with an empty title, then simulates a tap
        // on start so playback begins without user input.
        jcVideo.backButton.setVisibility(View.GONE);
        jcVideo.setUp(videoUrl, "");
        jcVideo.startButton.performClick();
    }

    private void refreshView() {
        // Prices get a ￥ prefix, so a deposit of 500 shows as "￥500"; the details HTML is loaded
        // with a null base URL as UTF-8 text.
        tvTitle.setText(wenddingBean.getData().getTitle());
        tvNick.setText(wenddingBean.getData().getSubtitle());
        tvPrice.setText("￥" + wenddingBean.getData().getDeposit_price());
        tvMoney.setText("￥" + wenddingBean.getData().getPrice());
        tvContent.loadDataWithBaseURL(null, wenddingBean.getData().getDetails(), "text/html", "UTF-8", null);
    }

    public void initView() {
        // Stays null when the Intent carries no "id" extra, and that value is then sent as the
        // request parameter.
        id = getIntent().getStringExtra("id");
    }


    @Override
    protected void initData() {
        // Runs first so id is set before onResume sends the request.
        initView();

        imglist = new ArrayList<>();
        handler = new MyHandler(this);
        tvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSetting = tvContent.getSettings();
        // The cache is used whenever present; single-column layout and JavaScript are set here,
        // and JavaScript is what the resize script in onPageFinished needs.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setJavaScriptEnabled(true);
        tvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {//跳转操作
                // Any URL containing "http" anywhere goes to default handling; every other URL is
                // loaded into this same WebView and reported as handled.
                if (s.contains("http")) {
                    return super.shouldOverrideUrlLoading(webView, s);
                } else {//自定义跳转逻辑
                    webView.loadUrl(s);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                String.valueOf(ScreenUtils.getScreenWidth(FengGeDetailAty.this));
                //把超过页面宽度的图片缩小到页面宽度
                String js = "javascript:function ResizeImages() {" +

                        "var myimg,oldwidth;" +

                        "var maxwidth = document.body.clientWidth;" +

                        "for(i=0;i <document.images.length;i++){" +

                        "myimg = document.images[i];" +

                        "if(myimg.width > maxwidth){" +

                        "oldwidth = myimg.width;" +

                        "myimg.width = maxwidth;" +

                        "}" +

                        "}" +

                        "}";
                // The first call only defines ResizeImages and the second runs it, so the order
                // matters. For example, with a body 360 wide, an 800-wide image becomes 360 while
                // a 300-wide one is left alone.
                webView.loadUrl(js);
                webView.loadUrl("javascript:ResizeImages();");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume reloads the page after returning from another screen, and each
        // success appends another URL to imglist.
        getWenddingDetails();

        // The listener is reassigned on each resume; it queues playback after 200 ms only when the
        // last response had a video.
        banner.setOnClickListener(new View.OnClickListener() {//当是播放视频时的逻辑操作
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    handler.sendEmptyMessageDelayed(2, 200);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are released on pause, stop and destroy, so playback never continues off screen.
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
        // Clearing the queue here stops a delayed refresh or autoplay from firing while the
        // activity is not visible.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.img_back, R.id.img_fg_more, R.id.tv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_fg_more:
                // A new full-screen popup is built on each tap and anchored at the right edge with
                // a 50 px vertical offset.
                FengGeDetailAty.XuQiuWindow xuQiuWindow = new FengGeDetailAty.XuQiuWindow(this);
                xuQiuWindow.showAtLocation(imgFgMore, Gravity.RIGHT, 0, 50);
                break;
            case R.id.tv_yuyue:
                if (checkLogin()) {
                    Intent intent = new Intent(this, ComfirmFengGeAty.class);
                    // money and deposit pass the displayed text, ￥ prefix included, and id + ""
                    // yields "null" when no id extra was given.
                    intent.putExtra("title", "1");//风格婚礼
                    intent.putExtra("money", tvMoney.getText().toString());
                    intent.putExtra("deposit", tvPrice.getText().toString());
                    intent.putExtra("id", id + "");
                    startActivity(intent);
                }
                break;
        }
    }

    class XuQiuWindow extends PopupWindow implements View.OnClickListener {

        public XuQiuWindow(Context context) {
            super(context);
            // The popup fills the screen and can be dismissed by an outside touch; 0x000000 is a
            // fully transparent color, so the page stays visible behind it.
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x000000));
            View contentView = LayoutInflater.from(context).inflate(R.layout.detail_pop, null, false);
            tvToushujianyi = contentView.findViewById(R.id.tv_toushujianyi);
            tvToushujianyi.setOnClickListener(this);
            tvCancel = contentView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            view = contentView.findViewById(R.id.view);
            // The view's clicks reach onClick, which acts only on the cancel and complaint ids, so
            // a click on it does nothing.
            view.setOnClickListener(this);
            setContentView(contentView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_toushujianyi:
                    // The popup is dismissed whether or not the login check passed.
                    if (checkLogin()) {
                        startActivity(new Intent(FengGeDetailAty.this, TouSuActivity.class));
                    }
                    dismiss();
                    break;
            }
        }
    }


    //获取返回数据
    private void getWenddingDetails() {
        HttpUtils.build(this)
                .load("/api/reward/getIdWedding")
                .param("id", id)
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(FengGeDetailAty.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    //id 表示我们当前 post请求的id标识
                    @Override
                    public void onResponse(String response, int id) {
                        // A response that fails to parse throws here, before the raw text is
                        // logged.
                        wenddingBean = new Gson().fromJson(response, WenddingDetailsBean.class);
                        Logger.i("------:" + response);
                        // Only code 1 touches the UI; other codes leave the screen unchanged and
                        // onError only shows a toast.
                        if (wenddingBean.getCode() == 1) {
                            // TextUtils.isEmpty already covers null, so a null or empty video
                            // field leads to the image branch.
                            if (wenddingBean.getData().getVideo() != null && !TextUtils.isEmpty(wenddingBean.getData().getVideo())) {//是视频
                                imglist.add(wenddingBean.getData().getVideo_image());
                                videoUrl = wenddingBean.getData().getVideo();
                                isVideo = true;
                                banner.setVisibility(View.GONE);
                                jcVideo.setVisibility(View.VISIBLE);
                                // Playback is queued for 200 ms later rather than started
                                // directly, giving the now-visible player time to lay out.
                                handler.sendEmptyMessageDelayed(2, 200);

                            } else {
                                imglist.add(wenddingBean.getData().getImage());
                                isVideo = false;
                                banner.setVisibility(View.VISIBLE);
                                jcVideo.setVisibility(View.GONE);
                                Glide.with(FengGeDetailAty.this).load(imglist.get(0)).into(banner);
                            }

                            // Both branches schedule the text refresh 1000 ms after the media
                            // step.
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                });
    }


    public boolean checkLogin() {
        // Opens the login screen when not logged in, then re-reads the login state; since the new
        // screen has only been started, the check usually returns false in that case.
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }
}

/*
 * Shows one costume's detail page for the id passed in the launching intent. initData reads the
 * id, wires the back button, loads an H5 page for that id into the WebView and requests the same
 * id's JSON from "/costumeDetail". A successful reply fills the text fields and hands the image
 * list to renderBanner. renderBanner builds either a single image or a ViewPager with one dot per
 * image, and starts a Runnable on mHandler that moves the pager forward every 2000 ms unless the
 * user is dragging. lastPosition, isOnScroll and isFirst are shared by that Runnable and the page
 * listener, and onDestroy clears mHandler's queue to stop the loop.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elvitro.R;
import com.elvitro.adapter.BannerAdapter;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.FuzhuangDetialBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * @description: 服装详情
 */
public class FuZhuangDetialActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.pointgroup)
    LinearLayout pointgroup;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Index of the dot drawn as selected, kept as the pager position modulo the image count so it
     * stays within 0..size-1.
     */
    private int lastPosition;
    /**
     * Auto-advance task. Each run re-posts itself on mHandler, so one post keeps it going until
     * onDestroy clears the queue.
     */
    Runnable mRunnable;
    /**
     * Created with the activity, so Runnables posted here run on the UI thread and may touch
     * views.
     */
    private Handler mHandler = new Handler();
    /**
     * True while the user drags the pager. The Runnable then skips its step but still re-posts
     * itself.
     */
    private boolean isOnScroll = false;
    /**
     * Lets only the first renderBanner call post the Runnable, so a later call cannot start a
     * second loop.
     */
    private boolean isFirst = true;
    private String id;
    /**
     * Last parsed reply from "/costumeDetail". It is null before the first response.
     */
    FuzhuangDetialBean fuzhuangDetialBean;
    /**
     * Ignores progress and only forwards the page title to the default handling.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    @Override
    protected void initData() {
        // If the extra is missing, id is null and the string concatenation below asks for
        // "id=null".
        id = getIntent().getStringExtra("id");
        initView();
        WebSettings webSettings = webview.getSettings();


        // The H5 page runs with JavaScript on and may call window.open on its own.
        webSettings.setJavaScriptEnabled(true);
        //JavaScript interface to open a window, and the default is false
        //设置是否允许JavaScript打开新窗口，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebChromeClient(mWebChromeClient);
        // Links clicked in the page load in this same WebView (see MyWebViewClient).
        webview.setWebViewClient(new MyWebViewClient());
        // For id "42" this loads SERVICE_BASE_URL + "/costumeDetailH5?id=42".
        webview.loadUrl(ServiceUrlManager.SERVICE_BASE_URL + "/costumeDetailH5?id="+id);

        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // A download link is not fetched here. The URL goes out as an ACTION_VIEW intent
                // for another app to handle.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Runs alongside the WebView load, and neither waits for the other.
        getDate(id);
    }

    private void initView() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is given this listener, so img_back is the only case.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * description:获取详情
     */
    private void getDate(String id) {
        // Sends a GET with the id. onResponse sets view text directly, so it relies on the
        // callback arriving on the UI thread.
        HttpUtils.build(this).load("/costumeDetail").param("id", id).get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the fields keep whatever the layout shows.
                Logger.i("详情：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("详情：" + response);
                // Gson returns null for an empty body and throws on malformed JSON. Either case
                // stops here before the code check.
                try {
                    fuzhuangDetialBean = new Gson().fromJson(response, FuzhuangDetialBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                if (fuzhuangDetialBean == null) {
                    return;
                }
                // Code 1 means success. Any other code shows the server's msg as a toast and
                // leaves the fields unchanged.
                if (fuzhuangDetialBean.getCode() == 1) {
                    renderBanner(fuzhuangDetialBean.getData().getImage());
                    tvName.setText(fuzhuangDetialBean.getData().getTitle());
                    // The price is shown after a yuan sign, so 199 becomes "￥199".
                    tvPrice.setText("￥"+fuzhuangDetialBean.getData().getPrice());
                    tvCity.setText(fuzhuangDetialBean.getData().getSeller());
                    tvAdress.setText(fuzhuangDetialBean.getData().getAddress());
                    tvPhone.setText(fuzhuangDetialBean.getData().getContact());
                } else {
                    Toast.makeText(FuZhuangDetialActivity.this, fuzhuangDetialBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads each img source as a numeric drawable resource id. A non-numeric source makes parseInt
     * throw NumberFormatException.
     */
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = getResources().getDrawable(Integer.parseInt(source));
                // Html draws the drawable inside its bounds, so they are set to its intrinsic
                // size. Without this it would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
    }

    private void renderBanner(List<String> mBannerList) {
        // A null list hides the whole banner area and skips the pager, the dots and auto-advance.
        if (mBannerList == null){
            relativeTitle.setVisibility(View.GONE);
            return;
        }
        // Reset so the first dot is drawn selected and the page listener compares against dot 0.
        lastPosition = 0;
        // Lets children draw outside the pager and its container, so neighbouring pages can show
        // at the edges.
        mViewPager.setClipChildren(false);
        relativeTitle.setClipChildren(false);
        final BannerAdapter adapter = new BannerAdapter(this, mBannerList);
        mViewPager.setAdapter(adapter);
        // Starts far from 0. With 3 images this is item 300, and 300 % 3 = 0, so the modulo dot
        // logic below maps it to dot 0.
        mViewPager.setCurrentItem(mBannerList.size() * 100);

        // Clears dots from an earlier call so they don't pile up.
        pointgroup.removeAllViews();
        // A single image shows as a plain ImageView loaded by Glide, with the pager and dots
        // hidden.
        if (mBannerList.size() == 1) {
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            // If the Glide load fails to start, the error is printed and ivBanner is left
            // unchanged.
            try {
                Glide.with(this)
                        .load(mBannerList.get(0))
                        .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.icon_pic_normal))
                        .into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            // Adds one square dot of pointSize per image, each with a left margin of the same
            // size. Only the dot at lastPosition (0 here) gets the selected icon, so 3 images give
            // dots 0, 1 and 2 with 0 selected.
            for (int i = 0; i < mBannerList.size(); i++) {
                ImageView imageView = new ImageView(this);
                int pointSize = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams mParams;
                if (lastPosition == i) {

                    imageView.setImageResource(R.mipmap.banner_icon_picker_pre);

                    mParams = new LinearLayout.LayoutParams(
                            pointSize, pointSize);
                } else {

                    imageView.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    mParams = new LinearLayout.LayoutParams(
                            pointSize, pointSize);
                }
                mParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                imageView.setLayoutParams(mParams);
                pointgroup.addView(imageView);

            }
        }

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // While the user drags, the step is skipped so auto-advance doesn't fight the
                // swipe. The re-post below still runs, so the loop resumes once the pager is IDLE.
                if (!isOnScroll) {
                    int currentItem = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(currentItem + 1);
                }
                mHandler.postDelayed(this, 2000);
            }
        };
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 2000);
            isFirst = false;
        }
        // This is a setter, so a later renderBanner call replaces this listener instead of adding
        // another.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 对应状态为想要设置的状态，则获取当前对应的ImageView，修改其图片

            @Override
            public void onPageSelected(int position) {


                // There is nothing to redraw when the selected position is already lastPosition.
                if (position == lastPosition) {
                    return;
                }
                // The new dot is position modulo the image count, and the old one is lastPosition.
                // With 3 images, position 301 selects dot 1 and clears dot 0.
                ImageView imageView = (ImageView) pointgroup.getChildAt(position % mBannerList.size());
                ImageView imageView1 = (ImageView) pointgroup.getChildAt(lastPosition);

                // getChildAt returns null for an index with no dot, such as in the single-image
                // branch, which added none. Both dots must exist before either is changed.
                if (imageView != null && imageView1 != null) {
                    imageView.setImageResource(R.mipmap.banner_icon_picker_pre);
                    imageView1.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }


                // Both dots get fresh params of the same size and margin, so a change of selection
                // swaps the icon but not the layout.
                int pointSize = getMyActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
                        pointSize, pointSize);
                newParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);

                LinearLayout.LayoutParams oldParams = new LinearLayout.LayoutParams(
                        pointSize, pointSize);
                oldParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (imageView != null && imageView1 != null) {
                    imageView.setLayoutParams(newParams);
                    imageView1.setLayoutParams(oldParams);
                }
                // Stored as a dot index for the next page change.
                lastPosition = position % mBannerList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // DRAGGING pauses auto-advance and IDLE resumes it. SETTLING leaves the flag as it
                // was.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isOnScroll = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isOnScroll = true;
                        break;
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate. The binding searches the window's decor view, so the views
        // are only found once the content layout is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending post on mHandler, including the auto-advance Runnable, so it can't
        // run against destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        // Layout id handed to the base class for this screen.
        return R.layout.activity_fuzhuang_detial;
    }

    @Override
    protected void addHeadColor() {

    }
    /**
     * Loads every requested URL in the same view and returns true, so the link is never handed to
     * another app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}

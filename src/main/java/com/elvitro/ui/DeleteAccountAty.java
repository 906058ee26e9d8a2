/*
 * Presents a step of account deletion. A WebView loads the page for type=9 with JavaScript on, and
 * links inside that page stay in the same WebView. The user must tick the checkbox before tv_next
 * opens ComfirmDeleteAty; otherwise a short toast asks them to accept the agreement. tv_agreement
 * opens that agreement in WebViewActivity as page type=10. A FinishUpEvent reaching the subscriber
 * method closes the screen.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.event.FinishUpEvent;
import com.elvitro.http.ServiceUrlManager;

import org.greenrobot.eventbus.Subscribe;

public class DeleteAccountAty extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_content)
    WebView webView;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Both callbacks are overridden without adding behaviour. onReceivedTitle only defers to the
     * default.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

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
        // Scripts may run and may open windows without a user gesture. The content URL is built
        // from SERVICE_BASE_URL with type=9.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=9");
    }

    @Subscribe
    public void finishActivity(FinishUpEvent event) {
        finish();
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_delete_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.tv_agreement, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=10");
                intent.putExtra("title", "注销协议");
                startActivity(intent);
                break;
            case R.id.tv_next:
                // Only a ticked checkbox lets the flow go on. This screen stays open underneath
                // ComfirmDeleteAty.
                if(checkbox.isChecked()){
                    startActivity(new Intent(this, ComfirmDeleteAty.class));
                }else{
                    Toast.makeText(this, "请同意注销协议", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * Returning true tells the WebView that the app handled the URL, so it does not also start
         * its own load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法表明点击网页里的链接还是在当前的webview里跳转，不跳到浏览器那边
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onClick(View v) {

    }
}

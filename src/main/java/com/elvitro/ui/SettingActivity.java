/*
 * Runs the settings screen. Clicks on its rows are routed through one onClick switch on the view
 * id. Some rows are gated by login, some open web pages built from SERVICE_BASE_URL plus a type
 * query, and others run the cache-clearing, version-check, logout and account-deletion flows. The
 * version check fetches the latest version as JSON and compares it with the installed versionCode.
 * When the server's is higher, it asks for the storage permissions and opens the UpdateAppManager
 * dialog. Logging out clears LoginManager's state, posts a LoginSucessEvent and closes the screen.
 * A delivered FinishUpEvent closes it too.
 */
package com.elvitro.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheUtils;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.VersionBean;
import com.elvitro.event.FinishUpEvent;
import com.elvitro.event.LoginSucessEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.AndroidUtil;
import com.elvitro.utils.CacheUtil;
import com.orhanobut.logger.Logger;
import com.vector.update_app.UpdateAppManager;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.linear_change_password)
    LinearLayout linearChangePassword;
    @BindView(R.id.linear_about)
    LinearLayout linearAbout;
    @BindView(R.id.linear_clean)
    LinearLayout linearClean;
    @BindView(R.id.linear_gengxin)
    LinearLayout linearGengxin;
    @BindView(R.id.linear_tousu)
    LinearLayout linearTousu;
    @BindView(R.id.linear_xieyi)
    LinearLayout linearXieyi;
    @BindView(R.id.linear_yinsi)
    LinearLayout linearYinsi;
    @BindView(R.id.tv_tuichu)
    TextView tvTuichu;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;
    private String versionUrl;
    /**
     * Both storage permissions are requested together by initPermission with request code 12.
     */
    private String[] current_authority = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private VersionBean versionBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * Registers this activity as the click listener for every row that onClick handles;
     * imgFabuNeed gets no listener here. It then fills the cache size and version name labels.
     */
    private void initView() {
        imgBack.setOnClickListener(this);
        linearChangePassword.setOnClickListener(this);
        linearAbout.setOnClickListener(this);
        linearClean.setOnClickListener(this);
        linearGengxin.setOnClickListener(this);
        linearTousu.setOnClickListener(this);
        tvTuichu.setOnClickListener(this);
        linearXieyi.setOnClickListener(this);
        linearYinsi.setOnClickListener(this);
        tvDeleteAccount.setOnClickListener(this);
        try {
            // If computing the cache size throws, the exception is only printed, and the label
            // keeps whatever text the layout gave it.
            tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_version.setText(AndroidUtil.getVersionName(activity));
    }

    @Subscribe
    public void finishActivity(FinishUpEvent event) {
        finish();
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.linear_change_password://修改密码
                // checkLogin launches LoginActivity when nobody is logged in and then returns
                // false, so the password screen opens only for a logged-in user; the same gate
                // guards the complaint screen below.
                if (checkLogin()) {
                    startActivity(new Intent(this, ChangePassWordActivity.class));
                }
                break;
            case R.id.linear_about://关于
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives the page address under "url" and its heading under
                // "title"; the two pages below use the same extras with type 6 and type 7.
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=8");
                intent.putExtra("title", "关于");
                startActivity(intent);
                break;
            case R.id.linear_clean://清除缓存
                clean();
                break;
            case R.id.linear_gengxin://版本更新
                checkVersion();
                break;
            case R.id.linear_tousu://投诉
                if (checkLogin()) {
                    startActivity(new Intent(this, TouSuActivity.class));
                }
                break;
            case R.id.linear_xieyi://用户协议
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
            case R.id.linear_yinsi://隐私条款
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=7");
                intent2.putExtra("title", "隐私条款");
                startActivity(intent2);
                break;
            case R.id.tv_tuichu://退出当前登录账号
                showQuitDialog();
                break;
            case R.id.tv_delete_account://注销删除当前账号
                // Unlike the password and complaint rows, this screen opens without a login check.
                startActivity(new Intent(this,DeleteAccountAty.class));
                break;
            default:
                break;
        }
    }

    private void checkVersion() {
        // Requests /getLatestVersion with GET. On error the failure is only logged, so the user
        // gets no message.
        HttpUtils.build(this).load("/getLatestVersion").get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("版本更新：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("版本更新：" + response);
                VersionBean bean = new Gson().fromJson(response, VersionBean.class);
                // Example: installed versionCode 5 and server version_code 5 gives the "当前是最新版本"
                // toast and stops; server version_code 6 goes on to the update dialog.
                if (getVersionCode(SettingActivity.this) >= bean.getData().getVersion_code()) {
                    Toast.makeText(SettingActivity.this, "当前是最新版本", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Either value of force leads to the same two calls: the permission request, then
                // the update dialog.
                if (bean.getData().getForce() == 1) {
                    initPermission();
                    showDialog(bean.getData());
                } else {
                    initPermission();
                    showDialog(bean.getData());
                }
            }
        });
    }

    /**
     * Hands the server's version data, converted by its own build() method, to UpdateAppManager
     * with this activity and a top image; update() then starts the library's update flow.
     */
    private void showDialog(VersionBean.DataBean bean) {
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                .setTopPic(R.mipmap.top_8)
                .build(bean.build())
                .update();
    }

    /**
     * 获取当前版本号
     */
    public int getVersionCode(Context mContext) {
        // Stays 0 when the package lookup fails, so any server version_code above 0 then counts as
        // newer.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(getApplication().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    private void initPermission() {
        // Asks only when at least one of the two storage permissions is not yet granted; the
        // request covers both in one call.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, current_authority, 12);
        }
    }

    private void clean() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否清除缓存?");
        //设置反面按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //设置正面按钮
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears both the library's default CacheUtils store and the app's own CacheUtil
                // directories, then recomputes the size for the label.
                CacheUtils.getInstance().clear();
                CacheUtil.clearAllCache(activity);
                Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                try {
                    // A recomputed size of "0.0Byte" is shown as "0.0B"; any other result is shown
                    // exactly as returned, and an exception leaves the label unchanged.
                    if ("0.0Byte".equals(CacheUtil.getTotalCacheSize(activity))) {
                        tv_cache.setText("0.0B");
                    } else {
                        tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The buttons are looked up after show(), because the dialog sets them up when it is
        // shown.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#177ee5"));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#177ee5"));
    }

    /**
     * Reads the login state a second time after launching LoginActivity, so the result reflects
     * the state at return, not the outcome of the login screen.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {     //没登陆先登陆
            startActivity(new Intent(this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SettingActivity_ViewBinding, after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 退出登陆dialog
     */
    private void showQuitDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出登陆？");
        //设置反面按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //设置正面按钮
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After clearing, a logged-out state posts LoginSucessEvent to subscribers and
                // closes this screen; if LoginManager still reports a login, clearDataAndUpdata
                // clears and checks once more.
                LoginManager.getInstance().clearLoginInfo();
                if (!LoginManager.getInstance().isLogined()) {
                    EventBus.getDefault().post(new LoginSucessEvent());
                    finish();
                } else {
                    clearDataAndUpdata();
                }
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#343434"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ec656c"));
    }

    /**
     * Repeats the clear-and-check step; if the login still persists, nothing is posted and the
     * screen stays open.
     */
    private void clearDataAndUpdata() {
        LoginManager.getInstance().clearLoginInfo();
        if (!LoginManager.getInstance().isLogined()) {
            EventBus.getDefault().post(new LoginSucessEvent());
            finish();
        }
    }
}

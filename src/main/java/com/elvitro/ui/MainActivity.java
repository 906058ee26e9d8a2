/*
 * Runs the app's five-tab main screen and its startup work. initData starts the SDKs, queues the
 * push alias and configures QbSdk, then initView builds five fragments behind a ViewPager and
 * starts checkVersion. Tab highlighting is driven both by bottom-bar clicks and by pager swipes,
 * which reach the same selectTab methods through onPageSelected. A newer version is parked in
 * versionBeantemp so the update dialog opens either at once, when storage is granted, or from the
 * request-code-12 permission answer.
 */
package com.elvitro.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.elvitro.App;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.VersionBean;
import com.elvitro.event.UpdateServiceEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.ui.fragment.CircleFragment;
import com.elvitro.ui.fragment.FuZhuangFragment;
import com.elvitro.ui.fragment.HomeFragment;
import com.elvitro.ui.fragment.MyFragment;
import com.elvitro.ui.fragment.SwitchBanFragment;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.vector.update_app.UpdateAppManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * isMIUI treats the device as a match when any one of these three keys is present in the
     * system build.prop, whatever its value.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private ViewPager viewPager;
    private LinearLayout llBottom;
    private RelativeLayout rlHome;
    private ImageView ivHone;
    private TextView tvHome;
    private RelativeLayout rlCircle;
    private ImageView ivCircle;
    private TextView tvCircle;
    private RelativeLayout rlBn;
    private ImageView ivBn;
    private TextView tvBn;
    private RelativeLayout rlFz;
    private ImageView ivFz;
    private TextView tvFz;
    private RelativeLayout rlWd;
    private ImageView ivWd;
    private TextView tvWd;
    private HomeFragment homeFragment;
    private SwitchBanFragment switchBanFragment;
    private CircleFragment circleFragment;
    private FuZhuangFragment fuZhuangFragment;
    private MyFragment myFragment;

    /**
     * isMIUI's startup check and initPermission both request this same array under request code
     * 12. That way both answers land in the same branch of onRequestPermissionsResult.
     */
    private String[] current_authority = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Stays null until checkVersion finds a server version code above the installed one; the
     * permission handler reads it to decide whether to show the update dialog.
     */
    private VersionBean versionBeantemp;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor();
    }


    @Override
    protected void initData() {

        // setAlias only posts a message to mHandler, so the actual alias call runs on a later pass
        // of the main looper, after initData returns.
        new App().initSDK();
        new App().initWechat();
        setAlias();
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);  //腾讯X5

        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                // Runs once the X5 view setup reports back, whatever the boolean says, and allows
                // later core downloads on non-Wi-Fi networks.
                QbSdk.setDownloadWithoutWifi(true);
            }
        });
        // initView ends by calling checkVersion, so the version request goes out before the
        // permission check below runs.
        initView();

        // Only on devices matched by isMIUI: a missing storage or camera grant triggers a request
        // for the two storage permissions in current_authority. The answer goes to
        // onRequestPermissionsResult. If checkVersion has not yet stored a newer version there,
        // the grant shows nothing.
        if (isMIUI()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, current_authority, 12);
            }
        }
    }
    /**
     * Reads build.prop from the system root directory, normally /system. Any read failure, such as
     * a missing or unreadable file, makes the method return false rather than throw.
     */
    public static boolean isMIUI() {
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment
                .getRootDirectory(), "build.prop"))) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        llBottom = findViewById(R.id.ll_bottom);
        rlHome = findViewById(R.id.rl_home);
        rlHome.setOnClickListener(this);
        ivHone = findViewById(R.id.iv_hone);
        tvHome = findViewById(R.id.tv_home);
        rlCircle = findViewById(R.id.rl_circle);
        rlCircle.setOnClickListener(this);
        ivCircle = findViewById(R.id.iv_circle);
        tvCircle = findViewById(R.id.tv_circle);
        rlBn = findViewById(R.id.rl_bn);
        rlBn.setOnClickListener(this);
        ivBn = findViewById(R.id.iv_bn);
        tvBn = findViewById(R.id.tv_bn);
        rlFz = findViewById(R.id.rl_fz);
        rlFz.setOnClickListener(this);
        ivFz = findViewById(R.id.iv_fz);
        tvFz = findViewById(R.id.tv_fz);
        rlWd = findViewById(R.id.rl_wd);
        rlWd.setOnClickListener(this);
        ivWd = findViewById(R.id.iv_wd);
        tvWd = findViewById(R.id.tv_wd);

        homeFragment = HomeFragment.newInstance();
        switchBanFragment = SwitchBanFragment.newInstance();
        circleFragment = CircleFragment.newInstance();
        fuZhuangFragment = FuZhuangFragment.newInstance();
        myFragment = MyFragment.newInstance();
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager());
        // A limit of 5 with only five pages keeps every fragment's view alive, so switching tabs
        // never rebuilds a page.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(mainAdapter);
        // The adapter is also the page listener, so a swipe restyles the bottom bar the same way a
        // tab click does.
        viewPager.addOnPageChangeListener(mainAdapter);
        checkVersion();
    }


    /**
     * Serves the five fragments created in initView in a fixed order. Index 0 is home, 1 is
     * switchBan, 2 is circle, 3 is fuZhuang and 4 is my. onClick's setCurrentItem indexes and
     * onPageSelected's branches rely on this order, so reordering the list means changing both.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments;

        public MainAdapter(FragmentManager fm) {
            // homeFragment and the others must already be assigned when this runs, which initView
            // guarantees by creating them just before building the adapter.
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(homeFragment);
            fragments.add(switchBanFragment);
            fragments.add(circleFragment);
            fragments.add(fuZhuangFragment);
            fragments.add(myFragment);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {

            if (i == 0) {
                selectTabOne();
            }
            if (i == 1) {
                selectTabTwo();
            }
            if (i == 2) {
                selectTabThree();
            }
            if (i == 3) {
                selectTabfour();
            }
            if (i == 4) {
                selectTabfive();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private void getMsgCount(String uid) {
        HttpUtils.build(this).load("/getMsgCount")
                .param("uid", uid)
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("获取消息数量：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Logger.i("获取消息数量：" + s);
                        codeBean = new Gson().fromJson(s, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            if("0".equals(codeBean.getData()))
                            {

                            }else {

                            }
                        }
                    }
                });
    }
    private CodeBean codeBean;


    /**
     * Fetches the latest version, parses it with Gson and compares its version_code with the
     * installed one. Example: installed 12 and server 13 stores the bean and shows the dialog if
     * storage is granted; with server 12 nothing happens. A failed request is only logged.
     */
    private void checkVersion() {
        HttpUtils.build(this).load("/getLatestVersion")
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("版本更新：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Logger.i("版本更新：" + s);
                        VersionBean versionBean = new Gson().fromJson(s, VersionBean.class);
                        // getVersionCode returns 0 when the package lookup fails, so in that case
                        // any server code of 1 or more counts as newer.
                        if (getVersionCode(MainActivity.this) < versionBean.getData().getVersion_code()) {
                            // Kept so the permission result handler can open the update dialog once
                            // storage is granted.
                            versionBeantemp = versionBean;
                            // With force 1 or any other value, the dialog is shown through the
                            // same showDialog call; force only reaches UpdateAppManager through
                            // data.build().
                            if (versionBean.getData().getForce() == 1) {
                                //1为强制更新
                                // Shown at once only when storage is already granted; otherwise the
                                // permission answer shows it.
                                if (initPermission()) {
                                    showDialog(versionBean.getData());
                                }
                            } else {
                                if (initPermission()) {
                                    showDialog(versionBean.getData());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                selectTabOne();
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_bn:
                selectTabTwo();
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_circle:
                selectTabThree();
                viewPager.setCurrentItem(2);
                break;
            case R.id.rl_fz:
                selectTabfour();
                viewPager.setCurrentItem(3);
                break;
            case R.id.rl_wd:
                selectTabfive();
                viewPager.setCurrentItem(4);
                break;
        }
    }


    /**
     * Each of the five select methods sets one tab's pressed icon and #EC656C label and puts the
     * other four back to normal icons with #aaaaaa labels. A new tab therefore needs a line in all
     * five methods.
     */
    private void selectTabOne() {
        ivHone.setImageResource(R.mipmap.home_press);
        tvHome.setTextColor(Color.parseColor("#EC656C"));
        ivBn.setImageResource(R.mipmap.main_ban);
        tvBn.setTextColor(Color.parseColor("#aaaaaa"));
        ivCircle.setImageResource(R.mipmap.img_dongtai_normal);
        tvCircle.setTextColor(Color.parseColor("#aaaaaa"));
        ivFz.setImageResource(R.mipmap.home_jiehun_normal);
        tvFz.setTextColor(Color.parseColor("#aaaaaa"));
        ivWd.setImageResource(R.mipmap.home_mine_normal);
        tvWd.setTextColor(Color.parseColor("#aaaaaa"));

    }


    private void selectTabTwo() {
        ivHone.setImageResource(R.mipmap.home_normal);
        tvHome.setTextColor(Color.parseColor("#aaaaaa"));
        ivBn.setImageResource(R.mipmap.main_ban_select);
        tvBn.setTextColor(Color.parseColor("#EC656C"));
        ivCircle.setImageResource(R.mipmap.img_dongtai_normal);
        tvCircle.setTextColor(Color.parseColor("#aaaaaa"));
        ivFz.setImageResource(R.mipmap.home_jiehun_normal);
        tvFz.setTextColor(Color.parseColor("#aaaaaa"));
        ivWd.setImageResource(R.mipmap.home_mine_normal);
        tvWd.setTextColor(Color.parseColor("#aaaaaa"));

    }

    private void selectTabThree() {
        ivHone.setImageResource(R.mipmap.home_normal);
        tvHome.setTextColor(Color.parseColor("#aaaaaa"));
        ivBn.setImageResource(R.mipmap.main_ban);
        tvBn.setTextColor(Color.parseColor("#aaaaaa"));
        ivCircle.setImageResource(R.mipmap.img_dongtai_selected);
        tvCircle.setTextColor(Color.parseColor("#EC656C"));
        ivFz.setImageResource(R.mipmap.home_jiehun_normal);
        tvFz.setTextColor(Color.parseColor("#aaaaaa"));
        ivWd.setImageResource(R.mipmap.home_mine_normal);
        tvWd.setTextColor(Color.parseColor("#aaaaaa"));
    }

    private void selectTabfour() {
        ivHone.setImageResource(R.mipmap.home_normal);
        tvHome.setTextColor(Color.parseColor("#aaaaaa"));
        ivBn.setImageResource(R.mipmap.main_ban);
        tvBn.setTextColor(Color.parseColor("#aaaaaa"));
        ivCircle.setImageResource(R.mipmap.img_dongtai_normal);
        tvCircle.setTextColor(Color.parseColor("#aaaaaa"));
        ivFz.setImageResource(R.mipmap.home_jiehun_press);
        tvFz.setTextColor(Color.parseColor("#EC656C"));
        ivWd.setImageResource(R.mipmap.home_mine_normal);
        tvWd.setTextColor(Color.parseColor("#aaaaaa"));
    }

    private void selectTabfive() {
        ivHone.setImageResource(R.mipmap.home_normal);
        tvHome.setTextColor(Color.parseColor("#aaaaaa"));
        ivBn.setImageResource(R.mipmap.main_ban);
        tvBn.setTextColor(Color.parseColor("#aaaaaa"));
        ivCircle.setImageResource(R.mipmap.img_dongtai_normal);
        tvCircle.setTextColor(Color.parseColor("#aaaaaa"));
        ivFz.setImageResource(R.mipmap.home_jiehun_normal);
        tvFz.setTextColor(Color.parseColor("#aaaaaa"));
        ivWd.setImageResource(R.mipmap.home_mine_press);
        tvWd.setTextColor(Color.parseColor("#EC656C"));
        // Only the fifth tab posts on the default EventBus, so subscribers to UpdateServiceEvent
        // hear about it every time that tab is selected.
        EventBus.getDefault().post(new UpdateServiceEvent());
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出APP？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process instead of finishing the activity, so no further
                // lifecycle callbacks of this activity are run.
                System.exit(0);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns null until the dialog has been shown, so the colours can only be set
        // after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#343434"));//设置按钮字体颜色
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ec656c"));//设置按钮字体颜色
    }



    /**
     * Hands the server data, turned into UpdateAppManager's own form by data.build(), to a manager
     * tied to this activity, which then shows its update screen.
     */
    private void showDialog(VersionBean.DataBean data) {
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                .setTopPic(R.mipmap.top_8)
                .build(data.build())
                .update();

    }

    /**
     * 获取当前程序的版本号
     */
    public int getVersionCode(Context context) {
        //获取packagemanager的实例
        int versionCode = 0;

        // A NameNotFoundException is only logged, leaving versionCode at 0.
        try {
            versionCode = context.getPackageManager().
                    getPackageInfo(getApplication().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Asks for storage unless it is granted; returns whether it was already granted.
     */
    private boolean initPermission() {
        // Missing either storage grant triggers the request; the caller then gets false and must
        // rely on onRequestPermissionsResult to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, current_authority, 12);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12) {
            // Only the first result is read, which is WRITE_EXTERNAL_STORAGE because of the order
            // in current_authority. A denial shows a toast and asks again at once, unless the user
            // chose not to be asked again; an interrupted request (empty arrays) is ignored.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // the request may come from initData before the version check has found a newer
                // version, or when it found none
                if (versionBeantemp != null) {
                    showDialog(versionBeantemp.getData());
                }
            } else {
                Toast.makeText(this, "权限被禁止,可能无法正常使用哦", Toast.LENGTH_SHORT).show();
                // Asking again goes back through initPermission, so a further denial returns here
                // and can repeat the toast-and-ask cycle.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    initPermission();
                }
            }
        } else {
            // Every other request code is passed to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }



    /*
     * 极光设置别名
     * */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created during field setup on the main thread, so this handler runs on the main looper.
     * MSG_SET_ALIAS carries the alias string in obj and sets it with null tags, and every result
     * goes to mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("RxPermissions", "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is logged as success. Code 6002 reposts the same alias after 60 × 1000 ms,
            // one minute, and keeps retrying each minute while 6002 returns. Every other code is
            // logged and dropped.
            switch (code) {
                case 0:

                    System.out.println("-----推送设置别名成功--");
                    break;
                case 6002:
                    System.out.println("--------推送设置别名失败------");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 60 * 1000);
                    break;
                default:
                    System.out.println("----------推送设置别名失败-------");
                    break;
            }
        }
    };

    private void setAlias() {
        // The alias is the uid stored in shared preferences under SPConstans.uid, read once at
        // startup; a later change of uid is not picked up here.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, SharedPreferenceUtil.getInfoFromShared(SPConstans.uid)));
    }

}

/*
 * Runs a two-page intro pager and, on first launch, a consent dialog that blocks the screen until
 * the user agrees or declines. initData fills the fragment list, binds MainAdapter, which serves
 * as both the pager adapter and its page-change listener, and then checks the stored consent flag.
 * The adapter's onPageSelected swaps the two indicator images and shows the enter button only on
 * the second page. That button opens MainActivity and finishes this one. The dialog field is
 * shared by the posted setup, the agree handler and onDestroy, and each of the last two dismisses
 * it and sets it to null.
 */
package com.elvitro.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.ui.fragment.Fragment1;
import com.elvitro.ui.fragment.Fragment2;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class YinDaoActivity extends BaseActivity {
    private ViewPager mViewPager;
    private ImageView img1, img2;
    private TextView tvTiyan;
    /**
     * The list must be filled before the adapter is set, because getCount and getItem read it
     * directly and keep no copy.
     */
    private List<Fragment> mAllfragments = new ArrayList<>();
    Dialog mDialog;
    TextView tvAgree, tvNoAgree;
    private TextView tvYinsi, tvXieyi;

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yindao;
    }

    @Override
    protected void initData() {
        mAllfragments.add(new Fragment1());
        mAllfragments.add(new Fragment2());
        mViewPager = findViewById(R.id.mViewPager);
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(0);
        // Registering the adapter as the listener lets onPageSelected update img1, img2 and
        // tvTiyan. Those fields are assigned later in this same method, which finishes before any
        // swipe can fire the callback.
        mViewPager.addOnPageChangeListener(adapter);
        tvTiyan = findViewById(R.id.tv_tiyan);
        // Hidden at start because the pager opens on page 0. onPageSelected shows it again only at
        // position 1.
        tvTiyan.setVisibility(View.GONE);
        tvTiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YinDaoActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the intro from the back stack, so pressing Back in MainActivity
                // does not return here.
                finish();
            }
        });
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);

        //未同意过用户协议和隐私条款时，弹框让用户同意
        if ("false".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE, "false"))) {
            // The flag is stored as a string, and a missing value reads as "false", so a fresh
            // install shows the dialog. Posting the setup to the pager's message queue defers it
            // until after initData has returned.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_yinsi_layout, null);
                    mDialog = new Dialog(activity, R.style.dialogTM);
                    mDialog.setContentView(view);
                    // Both ways of cancelling are turned off, so the dialog can only be left
                    // through the agree or decline buttons.
                    mDialog.setCancelable(false);
                    mDialog.setCanceledOnTouchOutside(false);

                    tvXieyi = mDialog.findViewById(R.id.tv_xieyi);
                    tvYinsi = mDialog.findViewById(R.id.tv_yinsi);
                    tvXieyi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each text link opens WebViewActivity with a server page and a title.
                            // The query type is paired with the title passed next to it.
                            Intent intent = new Intent(getMyActivity(), WebViewActivity.class);
                            intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                            intent.putExtra("title", "用户协议");
                            startActivity(intent);
                        }
                    });
                    tvYinsi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getMyActivity(), WebViewActivity.class);
                            intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=7");
                            intent.putExtra("title", "隐私条款");
                            startActivity(intent);
                        }
                    });
                    tvNoAgree = mDialog.findViewById(R.id.tv_no_agree);
                    tvNoAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //不同意的话，就退出APP
                            SharedPreferenceUtil.setInfoToShared(SPConstans.XIEYI_AGREE, "false");
                            // The consent flag is reset and isFirst is cleared before System.exit,
                            // so the dialog appears again on the next launch.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.isFirst, "");
                            System.exit(0);

                        }
                    });
                    tvAgree = mDialog.findViewById(R.id.tv_agree);
                    tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //同意的话，弹框消失，加到缓存里面，下次进来不用弹出了
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog = null;

                                //存成 true 代表同意了协议隐私条款
                                SharedPreferenceUtil.setInfoToShared(SPConstans.XIEYI_AGREE, "true");
                                // Consent is written as "true" and isFirst as "false" together, so
                                // the next launch skips the dialog.
                                SharedPreferenceUtil.setInfoToShared(SPConstans.isFirst, "false");
                            }
                        }
                    });
                    mDialog.show();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity if it is destroyed
        // while the dialog is showing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Holds no fragments of its own. getItem and getCount read mAllfragments, so position 0 maps
     * to Fragment1 and position 1 to Fragment2.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        public MainAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            return mAllfragments.get(position);
        }

        @Override
        public int getCount() {
            return mAllfragments.size();
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Only positions 0 and 1 change anything, which matches the two entries in the list.
            if (position == 0) {
                img1.setImageResource(R.mipmap.icon_hd_selected);
                img2.setImageResource(R.mipmap.icon_hd_normal);
                tvTiyan.setVisibility(View.GONE);
            } else if (position == 1) {
                img1.setImageResource(R.mipmap.icon_hd_normal);
                img2.setImageResource(R.mipmap.icon_hd_selected);
                tvTiyan.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent, starting at
 * a given index, with a "current/total" counter. addHeadColor reads the extras and builds the
 * pager. The adapter creates one TounChImageView per page on demand, loads its URL with Glide, and
 * records the view in mImageViews so destroyItem can remove the same view. Tapping an image or
 * pressing back finishes the activity.
 */
package com.elvitro.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.utils.TounChImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageViewActivity extends BaseActivity {
    ImageView[] mImageViews;
    ViewPager viewPager;

    /**
     * The start index arrives as a string extra and is parsed both for the counter and for
     * setCurrentItem.
     */
    private String selcetPosition;

    @Override
    protected void addHeadColor() {
        selcetPosition = getIntent().getStringExtra("position");
        // Replaces the empty default list; the result can be null, which initView treats the same
        // as an empty list.
        mList = (List<String>) getIntent().getSerializableExtra("mList");
        initView();
    }

    private TextView tvImgNum;

    private void initView() {
        tvImgNum = findViewById(R.id.tv_img_num);
        viewPager = findViewById(R.id.img_viewpager);

        // With no images the pager gets no adapter, and the counter keeps its layout text.
        if (mList == null || mList.size() == 0) {
            return;
        }

        // The counter is 1-based: position "2" with five images shows 3/5.
        tvImgNum.setText((Integer.parseInt(selcetPosition) + 1) + "/" + mList.size());
        // Sized to the list and filled lazily by instantiateItem; destroyItem reads the same array
        // through the adapter.
        mImageViews = new ImageView[mList.size()];

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes; page index 0 of 4 shows 1/4.
                tvImgNum.setText((position + 1) + "/" + mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPagerAdapter = new ViewPagerAdapter(mImageViews);
        viewPager.setAdapter(mViewPagerAdapter);
        // Called after setAdapter so the pager can jump straight to the requested page.
        viewPager.setCurrentItem(Integer.parseInt(selcetPosition));
    }

    private ViewPagerAdapter mViewPagerAdapter;
    private List<String> mList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finish();
    }

    private class ViewPagerAdapter extends PagerAdapter {
        public ImageView[] imges;

        public ViewPagerAdapter(ImageView[] imge) {
            imges = imge;
        }

        @Override
        public int getCount() {
            // Equals the list size because the array was sized from mList.
            return imges.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TounChImageView imageView = new TounChImageView(ViewPagerImageViewActivity.this);

            imageView.setBackgroundColor(Color.parseColor("#000000"));
            //注意这里的图片地址
            System.out.println("-----------------------------------------getAttachment_url--------" + mList.get(position).toString());
            try {
                // The placeholder shows while loading; if the load call itself throws, the
                // placeholder resource is loaded directly instead.
                Glide.with(ViewPagerImageViewActivity.this).load(mList.get(position).toString()).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_pic_normal)).into(imageView);
            } catch (Exception e) {
                Glide.with(ViewPagerImageViewActivity.this).load(R.mipmap.icon_pic_normal).into(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Stored under its position so destroyItem can find this view again.
            mImageViews[position] = imageView;
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem stored for this position.
            container.removeView(imges[position]);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_viewpager_imageview;
    }

    @Override
    protected void initData() {

    }
}

/*
 * Pages through a caller's list of picture URLs without end by reporting Integer.MAX_VALUE pages
 * and mapping each page back onto the list with a modulo. Each page is a fresh ImageView, which is
 * also the key object the pager tracks. So isViewFromObject() is a plain identity check and
 * destroyItem() just removes the view.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;

import java.util.List;

/**
 * Endless banner of picture URLs: page n shows picture n % size, so callers start at size * 100.
 */
public class BannerAdapter extends PagerAdapter {
    protected Context mContext;
    protected List<String> mList;

    public BannerAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // An empty list reports no pages, which also keeps instantiateItem() from doing a modulo
        // by zero.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With four URLs, page 402 loads mList.get(2).
        Glide.with(mContext).load(mList.get(position % mList.size()))
                .apply(new RequestOptions().placeholder(R.mipmap.icon_pic_normal))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

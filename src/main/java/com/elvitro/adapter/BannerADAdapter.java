/*
 * Turns a list of ads into banner pages. The constructor copies each ad's logo into the parent's
 * picture list in the same order, so page n shows logo n % size and a tap on it opens the url of
 * that same ad.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elvitro.bean.ADbean;
import com.elvitro.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner of ads: shows each ad's logo, and a tap opens its url in WebViewActivity.
 */
public class BannerADAdapter extends BannerAdapter {
    private List<ADbean.DataBean> mAdList;

    public BannerADAdapter(Context context, List<ADbean.DataBean> list) {
        super(context, new ArrayList<String>());
        for (ADbean.DataBean bean : list) {
            mList.add(bean.getLogo());
        }
        this.mAdList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // Uses the same modulo as the parent: three ads at page 301 give index 1, which matches
        // the logo on screen.
        final String url = mAdList.get(position % mAdList.size()).getUrl();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", url));
            }
        });
        return view;
    }
}

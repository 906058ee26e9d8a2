/*
 * Shows a paged list of published requests for the city stored in shared preferences, with
 * pull-to-refresh and load-more. initData sets up the SpringView header and footer and a vertical
 * RecyclerView that draws mList through HomeAdatper, then loads the first page. Refresh resets
 * page to 1 and load-more increments it, and each then calls getPublishes, which posts the city
 * and page number and merges the JSON reply into mList. The page counter is rolled back only by
 * the callback of the request that advanced it, so an older reply cannot undo a newer refresh or
 * load.
 */
package com.elvitro.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.HomeAdatper;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.XQGCbean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllPublishAty extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.spring)
    SpringView spring;

    private HomeAdatper homeAdatper;
    private XQGCbean xqgCbean;
    private List<XQGCbean.DataBean> mList = new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1. The refresh and load-more handlers change
     * it, getPublishes reads it, and the error and non-success callbacks can roll it back.
     */
    private int page=1;

    @Override
    protected void initData() {
        spring.setHeader(new DefaultHeader(this));
        spring.setFooter(new DefaultFooter(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        xListView.setLayoutManager(manager);
        // The adapter draws mList, and every change made to mList below is followed by
        // notifyDataSetChanged so the list redraws.
        homeAdatper = new HomeAdatper(mList, 4);
        xListView.setAdapter(homeAdatper);
        getPublishes();

        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace mList instead of being appended to it.
                page=1;
                getPublishes();
                // The refresh indicator is finished as soon as the request is sent, not when the
                // reply arrives; a successful reply calls it again.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // The page advances before the request is sent. It is rolled back when the
                // request fails or returns a non-success code.
                page++;
                getPublishes();
                spring.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_allpublish;
    }

    @Override
    protected void addHeadColor() {

    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private void getPublishes(){
        Log.i("zy","city:"+ SharedPreferenceUtil.getInfoFromShared(SPConstans.city," "));
        // Records the page this call asks for, so the callbacks can tell whether page has changed
        // since. Example: load-more moves page from 3 to 4 and the request fails; page still
        // equals requested, so it returns to 3. If a refresh had set page to 1 in between, it
        // stays at 1.
        final int requested = page;
        HttpUtils.build(this)
                .load("/api/project/publishesComplete")
                .param("city_name",SharedPreferenceUtil.getInfoFromShared(SPConstans.city," "))
                .param("p",page+"")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("全部需求："+e);
                        e.printStackTrace();
                        // The page > 1 check keeps the counter from going below 1.
                        if (page == requested && page > 1) page--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("全部需求："+response);
                        xqgCbean = new Gson().fromJson(response, XQGCbean.class);
                        // Any code other than 1 counts as no new page, so the advance made by
                        // load-more is undone under the same checks as in onError.
                        if (xqgCbean.getCode() != 1 && page == requested && page > 1) page--;
                        if (xqgCbean.getCode() == 1) {
                            // The first page replaces the list and later pages are appended.
                            if (requested==1){
                                mList.clear();
                            }
                            mList.addAll(xqgCbean.getData());
                            homeAdatper.notifyDataSetChanged();
                            spring.onFinishFreshAndLoad();
                        }else if (xqgCbean.getCode() == -1){
                            if (requested==1){
                                mList.clear();
                                homeAdatper.notifyDataSetChanged();
                                spring.onFinishFreshAndLoad();
                            }

                        }
                    }
                });
    }
}

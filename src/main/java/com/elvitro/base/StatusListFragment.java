/*
 * A reusable pull-to-refresh list page. A subclass passes the request path, the row class for
 * Gson, and a factory that builds the adapter over the page's own row list. init() wires up the
 * XListView and loads once. Each refresh fetches the rows for the logged-in uid, and a response
 * with code 1 replaces the list in place and notifies the adapter.
 */
package com.elvitro.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import okhttp3.Call;

/**
 * A tab of rows in one state, as the wddd tabs: GET path with the logged-in uid; code 1 fills the list. Pull to refresh.
 */
public abstract class StatusListFragment<T> extends BaseFragment implements XListView.IXListViewListener {

    private final String path;
    private final Class<T> row;
    /**
     * Called once in init() with the activity and mList. The adapter must read that same list,
     * because refreshes change mList rather than handing over a new one.
     */
    private final BiFunction<Context, List<T>, BaseAdapter> adapter;
    private final List<T> mList = new ArrayList<>();
    private XListView xListView;
    private BaseAdapter mAdapter;

    protected StatusListFragment(String path, Class<T> row, BiFunction<Context, List<T>, BaseAdapter> adapter) {
        this.path = path;
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wdyy_daipingjia;
    }

    @Override
    protected void init() {
        // getView() is non-null here because init() runs from onViewCreated().
        xListView = getView().findViewById(R.id.xListView);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(mAdapter = adapter.apply(getActivity(), mList));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        HttpUtils.build(getContext())
                .load(path)
                .param("uid", SharedPreferenceUtil.getInfoFromShared(SPConstans.uid))
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        xListView.stopRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stopped first in both callbacks, before any parsing, so the refresh
                        // header ends even if the body can't be read.
                        xListView.stopRefresh();
                        JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                        // Any other code leaves the rows already shown.
                        // {"code":1,"data":[{...},{...}]} yields two rows, each parsed into the
                        // row class by Gson.
                        if (o.get("code").getAsInt() == 1) {
                            mList.clear();
                            for (JsonElement e : o.getAsJsonArray("data")) {
                                mList.add(new Gson().fromJson(e, row));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
    }
}

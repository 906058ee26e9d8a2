/*
 * Shows two server-fetched recommendation lists in one scrolling screen: a vertical list filled by
 * a POST to the wedding recommendation endpoint and a two-column grid filled by a POST to the host
 * recommendation endpoint, with two text views that open full-list activities. onCreateView binds
 * the views through ButterKnife. onActivityCreated then attaches layout managers and adapters over
 * the fragment's own lists and starts both requests. Each successful response adds parsed entries
 * into the list object its adapter was built with, then notifies that adapter. The vertical list
 * is notified at once, while the grid is notified through a Handler message 200 ms later.
 * onDestroyView releases the ButterKnife bindings.
 */
package com.elvitro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elvitro.R;
import com.elvitro.adapter.HlfgAdp;
import com.elvitro.adapter.HlsyAdp;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.bean.HomeHostBean;
import com.elvitro.bean.HomeWenddingBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.ui.HlfgAty;
import com.elvitro.ui.HlsyAty;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FuZhuangFragment extends MyBaseFragment {

    private FuZhuangFragmentNan fuZhuangFragmentNan;
    private FuZhuangFragmentNv fuZhuangFragmentNv;
    @BindView(R.id.recy_hlfg)
    RecyclerView recyHlfg;
    @BindView(R.id.recy_hlsy)
    RecyclerView recyHlsy;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it, which
     * nulls the three bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private View rootView;
    /**
     * Shared with hlfgAdp: responses add into this same list object, so it must never be
     * reassigned, only cleared or appended.
     */
    private List<HomeWenddingBean.DataBean> WeddingdataBeans = new ArrayList<>();
    /**
     * Shared with hlsyAdp in the same way as WeddingdataBeans; filled by getHostBean.
     */
    private List<HomeHostBean.DataBean> HostdataBeans = new ArrayList<>();
    private HlfgAdp hlfgAdp;
    private HlsyAdp hlsyAdp;
    /**
     * Holds only the most recent parsed wedding response; the entries that are displayed live in
     * WeddingdataBeans.
     */
    HomeWenddingBean wenddingBean;
    HomeHostBean hostBean;
    private ArrayList<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> systrings = new ArrayList<>();

    @Override
    protected void processBusiness() {
        // Returns the NestedScrollView to its top whenever the base class invokes this hook;
        // scroll must already be bound.
        scroll.smoothScrollTo(0, 0);
    }

    @Override
    protected int getLayoutView() {
        // Layout that the base class's onCreateView is expected to supply; it must contain
        // recy_hlfg, recy_hlsy, scroll, tv_hlfg and tv_hlsy.
        return R.layout.fragment_fu_zhuang;
    }

    @Override
    protected void getNeedArguments(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Builds a plain instance with no argument Bundle, which matches the empty getNeedArguments.
     */
    public static synchronized FuZhuangFragment newInstance() {
        return new FuZhuangFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // From here on recyHlfg, recyHlsy and scroll are non-null until onDestroyView unbinds
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These two text views are looked up directly rather than bound, because they are only
        // needed locally for their click listeners.
        TextView hlfg_zx = rootView.findViewById(R.id.tv_hlfg);
        TextView hlsy_zx = rootView.findViewById(R.id.tv_hlsy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyHlfg.setLayoutManager(linearLayoutManager);
        hlfgAdp = new HlfgAdp(WeddingdataBeans);
        recyHlfg.setAdapter(hlfgAdp);
        // Two columns, so the host entries fill rows of two, top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyHlsy.setLayoutManager(gridLayoutManager);
        hlsyAdp = new HlsyAdp(HostdataBeans);
        recyHlsy.setAdapter(hlsyAdp);
        // The lists are fields and outlive the view, so clearing them before new requests keeps a
        // recreated view from showing earlier entries twice.
        WeddingdataBeans.clear();
        HostdataBeans.clear();
        getWendding();//获取婚礼风格推荐
        getHostBean();//获取婚礼司仪推荐
        hlfg_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HlfgAty.class));
            }
        });
        hlsy_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HlsyAty.class));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 婚礼风格推荐（联网获取）
     */
    private void getWendding() {
        // POST with no parameters; on failure only the stack trace is printed and the list keeps
        // whatever it held.
        HttpUtils.build(getContext())
                .load("/api/reward/recommendWedding")
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String resString, int id) {
                        try {
                            // A malformed body throws JsonParseException and returns early,
                            // leaving the list and adapter untouched.
                            wenddingBean = new Gson().fromJson(resString, HomeWenddingBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Entries are used only when the parsed code equals 1 and data is
                        // non-null; for example, a body with code 0 adds nothing.
                        if (wenddingBean != null && wenddingBean.getCode() == 1 && wenddingBean.getData() != null) {
                            WeddingdataBeans.addAll(wenddingBean.getData());
                            hlfgAdp.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment; only messages with what equal to 1 trigger a grid refresh, and any other value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                hlsyAdp.notifyDataSetChanged();
            }
        }
    };

    /**
     * 婚礼司仪推荐（联网获取）
     */
    private void getHostBean() {
        // Same request pattern as getWendding, but the result goes to HostdataBeans and the grid
        // adapter.
        HttpUtils.build(getContext())
                .load("/api/reward/recommendHost")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the raw response body before parsing.
                        Logger.i("司仪： " + response);
                        try {
                            hostBean = new Gson().fromJson(response, HomeHostBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (hostBean != null && hostBean.getCode() == 1 && hostBean.getData() != null) {
                            HostdataBeans.addAll(hostBean.getData());
                            // The entries are already in HostdataBeans, but the grid adapter is
                            // told to redraw only when the handler receives what 1 after a 200 ms
                            // delay.
                            handler.sendEmptyMessageDelayed(1, 200);
                        }
                    }
                });
    }
}

/*
 * Shows a paged, pull-to-refresh list fetched by POST from /api/user/queryBridesmaid, filtered by
 * a type value of "0" or "1" and by the city saved in shared preferences. processBusiness wires
 * the RecyclerView, SpringView and adapter around the shared mList, then loads page 1. Refresh,
 * resume and the popup's submit reset the page field p to 1, while load-more raises it.
 * getManList's callback parses the JSON with Gson and either replaces or extends mList, then
 * notifies the adapter. XuQiuWindow is a full-screen popup: its two options set the shared type
 * field, and its submit button retitles the header and reloads page 1.
 */
package com.elvitro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.BanAdatper1;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.bean.BanListBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.LoginActivity;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class SwitchBanFragment extends MyBaseFragment {


    /**
     * Holds the most recently parsed response; each onResponse overwrites it, including responses
     * whose code is not 1.
     */
    BanListBean banniangListBean;
    /**
     * Views inside the popup; they are reassigned each time a XuQiuWindow is built, so they always
     * refer to the newest window.
     */
    private ImageView img_niang_1;
    private ImageView img_lang_1;
    private TextView tv_niang;
    private TextView tv_lang;
    private TextView tv_submit;
    private LinearLayout ll_banniang;
    private LinearLayout ll_banlang;
    private View view;
    private BanAdatper1 banLangAdatper;
    /**
     * Backing list for the adapter; it is cleared for page 1 and appended to for later pages, and
     * the adapter is notified after each change.
     */
    private List<BanListBean.DataBean> mList = new ArrayList<>();

    /**
     * Sent as the type parameter; only the popup's two options change it, to "0" or "1".
     */
    private String type = "0";
    /**
     * 1-based number of the last page requested; load-more raises it, and refresh, resume and
     * submit set it back to 1.
     */
    private int p = 1;

    /**
     * Builds a new instance on every call, so callers never share one.
     */
    public static synchronized SwitchBanFragment newInstance() {
        return new SwitchBanFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_ban;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
    }

    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.spring)
    SpringView spring;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_title_b)
    TextView tvTitleB;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_join)
    TextView tvJoin;

    Unbinder unbinder;

    @Override
    protected void processBusiness() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xListView.setLayoutManager(manager);
        spring.setHeader(new DefaultHeader(getContext()));
        spring.setFooter(new DefaultFooter(getContext()));
        banLangAdatper = new BanAdatper1(mList);
        //给刷新控件添加控件距离
        xListView.addItemDecoration(new SpacesItemDecoration(10));
        xListView.setAdapter(banLangAdatper);

        // Initial load of page 1 with the type the fragment currently holds, "0" unless the popup
        // changed it.
        getManList(p + "",type);
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                p = 1;
                getManList(p + "",type);
                // Ends the refresh animation as soon as the request is sent; the asynchronous
                // callback updates the list later on its own.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // The field is raised before the request; the response handler checks the
                // argument to decide between append and replace.
                p++;
                getManList(p + "",type);
                spring.onFinishFreshAndLoad();
            }
        });


    }

    @OnClick(R.id.img_select)
    public void onViewClicked() {
        // A new popup is built on every click, so its highlighted option reflects the current
        // type.
        XuQiuWindow window = new XuQiuWindow(getContext());
        window.showAtLocation(linear, Gravity.TOP, 0, 0);
    }

    /**
     * The parameter p shadows the field p. The callback below decides by the page it asked for,
     * and steps SwitchBanFragment.this.p back when that load-more page fails.
     */
    private void getManList(String p,String type) {
        // Page and type are sent as strings, with the saved city (default empty) as a third
        // filter.
        HttpUtils.build(getContext())
                .load("/api/user/queryBridesmaid")
                .param("p", p)
                .param("type",type)
                .param("city_name", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY,""))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("伴娘列表："+e);
                        e.printStackTrace();
                        // Example: after two load-mores the field is 3; if page "3" fails, the
                        // field drops to 2, so the next load-more asks for 3 again. If a refresh
                        // has already reset the field to 1, "3" no longer matches it and nothing
                        // is stepped back.
                        if (!"1".equals(p) && p.equals(SwitchBanFragment.this.p + "")) {
                            SwitchBanFragment.this.p--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("伴娘列表："+response);
                        banniangListBean = new Gson().fromJson(response, BanListBean.class);
                        // Only code 1 counts as success here; the data is added to the list only
                        // in this branch.
                        if (banniangListBean.getCode() == 1) {
                            if ("1".equals(p)) {
                                mList.clear();
                            }
                            mList.addAll(banniangListBean.getData());
                            banLangAdatper.notifyDataSetChanged();
                        } else if ("1".equals(p)) {
                            // Any code other than 1 empties the list on page 1; a load-more page
                            // keeps the rows and is asked again next time.
                            mList.clear();
                            banLangAdatper.notifyDataSetChanged();
                        } else if (p.equals(SwitchBanFragment.this.p + "")) {
                            SwitchBanFragment.this.p--;
                        }

                    }
                });

    }


    class XuQiuWindow extends PopupWindow {

        public XuQiuWindow(Context context) {
            super(context);

            // Both dimensions are MATCH_PARENT, so the popup covers the whole window and its
            // dimmed area can catch taps.
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);


            //点击外部popueWindow消失
            this.setOutsideTouchable(true);
            this.setTouchable(true);
            this.setFocusable(true);
            // A background drawable is set, here fully transparent, so the outside-touch and focus
            // settings can dismiss the popup.
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View root = LayoutInflater.from(context).inflate(R.layout.pop_select_ban, null);
            this.setContentView(root);

            // These assignments write the fragment's fields, not the window's, so the click
            // handlers below reach the views through the fragment.
            tv_niang = root.findViewById(R.id.tv_niang);
            tv_lang = root.findViewById(R.id.tv_lang);
            img_niang_1 = root.findViewById(R.id.img_niang_1);
            img_lang_1 = root.findViewById(R.id.img_lang_1);
            view = root.findViewById(R.id.view);
            ll_banniang = root.findViewById(R.id.ll_banniang);
            ll_banlang = root.findViewById(R.id.ll_banlang);
            //默认选中娘
            if (type == "0") {
                ll_banlang.setBackgroundResource(R.drawable.gray1_quan_yuanjiao_bg);
                ll_banniang.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nv).into(img_niang_1);
                Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nan_selected).into(img_lang_1);
                tv_niang.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_lang.setTextColor(getContext().getResources().getColor(R.color.black));
            } else {
                ll_banlang.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                ll_banniang.setBackgroundResource(R.drawable.gray1_quan_yuanjiao_bg);
                Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nv_selected).into(img_niang_1);
                Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nan).into(img_lang_1);
                tv_lang.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_niang.setTextColor(getContext().getResources().getColor(R.color.black));
            }

            // Choosing an option changes type at once, even if the popup is closed without submit;
            // the next refresh, load-more or resume then sends the new type.
            ll_banniang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "0";
                    ll_banlang.setBackgroundResource(R.drawable.gray1_quan_yuanjiao_bg);
                    ll_banniang.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                    Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nv).into(img_niang_1);
                    Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nan_selected).into(img_lang_1);
                    tv_niang.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_lang.setTextColor(getContext().getResources().getColor(R.color.black));
                }
            });
            ll_banlang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "1";
                    ll_banlang.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                    ll_banniang.setBackgroundResource(R.drawable.gray1_quan_yuanjiao_bg);
                    Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nv_selected).into(img_niang_1);
                    Glide.with(SwitchBanFragment.this).load(R.mipmap.img_nan).into(img_lang_1);
                    tv_lang.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_niang.setTextColor(getContext().getResources().getColor(R.color.black));
                }
            });



            tv_submit = root.findViewById(R.id.tv_submit);
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the field so a later load-more continues from page 2 of the new type.
                    p=1;
                    if (type=="0"){
                        tvTitleB.setText("伴娘");
                    }else {
                        tvTitleB.setText("伴郎");
                    }

                    // Passes "1" directly, which matches the field just set, so the response
                    // replaces the whole list.
                    getManList("1",type);
                    dismiss();
                }
            });


            // Same id as the view field; a tap here closes the popup without reloading, though any
            // option tapped before it has already changed type.
            View view1 = root.findViewById(R.id.view);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

    /**
     * Adds a fixed pixel offset around each row of the RecyclerView.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with space 10: every row gets 10 px on the left, right and bottom, and row 0
            // also gets 10 px on top, so rows sit 10 px apart.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }

        }
    }

    /**
     * Returns the current time formatted as month-day hour:minute, using a 24-hour clock and the
     * China locale.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return format.format(curDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife is bound here, and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        imgSelect = view.findViewById(R.id.img_select);
        // This replaces the click listener the generated binding attached, since a View holds only
        // one; both listeners open the same popup.
        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XuQiuWindow window = new XuQiuWindow(getContext());
                window.showAtLocation(linear, Gravity.TOP, 0, 0);
            }
        });
        return view;
    }

    /**
     * Opens LoginActivity when the user is not logged in, then returns the login state, reading it
     * again after the check.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page with the current type each time the fragment resumes; asking
        // for the current page again would append its rows a second time.
        p = 1;
        getManList(p + "",type);
    }
}

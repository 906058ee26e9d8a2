/*
 * Lets the user pick a city from a server-provided list grouped by initial letter, then hands the
 * choice back to the calling activity. initView wires the back button, the outer ListView adapter
 * and its click callback, starts the city request, and hooks up the letter side bar. A successful
 * request replaces the contents of cityListBeans, the same list the adapter reads, and refreshes
 * it. Each outer row shows one letter group and nests a RecyclerView of that group's city names.
 * Picking a city or the nationwide entry saves the choice in shared preferences (an empty string
 * for nationwide), returns it as the "name" extra with RESULT_OK and finishes.
 */
package com.elvitro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CityListBean1;
import com.elvitro.http.HttpUtils;
import com.elvitro.base.BaseActivity;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.custview.SideBar;
import com.elvitro.custview.xlistview.XListView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 选择城市
 */
public class CityActivity1 extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.recy_city)
    ListView recyCity;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.relative)
    LinearLayout relative;

    /**
     * Holds the last parsed server response. Item clicks index into its groups, which match
     * cityListBeans after a successful load.
     */
    CityListBean1 cityBean;
    private CityListAdp cityListAdp;
    /**
     * The adapter holds this same list instance, so it is only changed in place (clear, then
     * addAll) before notifyDataSetChanged. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<CityListBean1.DataBeanX> cityListBeans = new ArrayList<>();
    private int p = 1;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        cityListAdp = new CityListAdp(this, cityListBeans);
        recyCity.setAdapter(cityListAdp);
        recyCity.setDivider(null);
        cityListAdp.setOnClick(new CityListAdp.OnClick() {
            @Override
            public void setItem(int groupPosition, int childPosition) {
                // groupPosition is the outer row and childPosition is the city within it. For
                // example, (1, 2) takes the third city of the second letter group, saves it as
                // MY_CITY and returns it as the name extra.
                SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY
                        , cityBean.getData().get(groupPosition).getData().get(childPosition).getName());
                Intent intent = new Intent();
                intent.putExtra("name"
                        , cityBean.getData().get(groupPosition).getData().get(childPosition).getName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void setAll(String all) {
                // The only caller in the adapter passes "全国", so the saved city is cleared to an
                // empty string. The returned name is "全国" in every case.
                if (all.contains("全国")) {
                    SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, "");
                }
                Intent intent = new Intent();
                intent.putExtra("name"
                        , "全国");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getAbledCity();

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scans the groups in order and scrolls to the first one whose letter equals the
                // touched letter exactly (case-sensitive). With no match, the list stays where it
                // is.
                for (int i = 0; i < cityListBeans.size(); i++) {
                    if (s.equals(cityListBeans.get(i).getLetter())) {
                        recyCity.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 获取可以服务的城市
     */
    private void getAbledCity() {
        // Sends a GET for the list of open cities. onError only logs, so the list keeps whatever
        // it showed before.
        HttpUtils.build(this).load("/api/reward/allCityList")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("获取开通城市：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        Logger.i("获取开通城市：" + json);
                        cityBean = new Gson().fromJson(json, CityListBean1.class);
                        // Code 1 means success: the list is shown and its groups replace the old
                        // ones. Any other code hides the list and toasts the server's msg.
                        if (cityBean.getCode() == 1) {
                            recyCity.setVisibility(View.VISIBLE);
                            cityListBeans.clear();
                            cityListBeans.addAll(cityBean.getData());
                            cityListAdp.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(cityBean.getMsg());
                            recyCity.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated CityActivity1_ViewBinding, using the
        // window's decor view as the root.
        ButterKnife.bind(this);
    }


    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_city1;
    }

    /**
     * Outer adapter with one row per letter group. Each row owns a nested RecyclerView of that
     * group's cities, and clicks are forwarded through OnClick with the group and child indices.
     */
    static class CityListAdp extends BaseAdapter {
        private Context mContext;
        private List<CityListBean1.DataBeanX> list;

        public CityListAdp(Context mContext, List<CityListBean1.DataBeanX> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and its views cached in a ViewHolder tag only when the
            // ListView has no recycled view to hand back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adp_citylist1, null);

                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_title_a = convertView.findViewById(R.id.tv_title_a);
                viewHolder.tv_city_all = convertView.findViewById(R.id.tv_city_all);
                viewHolder.tv_city = convertView.findViewById(R.id.tv_city);
                viewHolder.adplistCity = convertView.findViewById(R.id.adp_list_city);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the first row carries the extra header and the nationwide entry. Other rows
            // hide them explicitly, because a recycled view may still be showing them.
            if (position == 0) {
                viewHolder.tv_title_a.setVisibility(View.VISIBLE);
                viewHolder.tv_city_all.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_title_a.setVisibility(View.GONE);
                viewHolder.tv_city_all.setVisibility(View.GONE);
            }

            final String currentStr = list.get(position).getLetter();
            // A fresh inner adapter and vertical layout manager are created on every call and
            // bound to this group's cities. Nested scrolling is turned off so the inner list does
            // not scroll on its own inside the ListView.
            CityItemaAdp adp = new CityItemaAdp(list.get(position).getData());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.adplistCity.setLayoutManager(manager);
            viewHolder.adplistCity.setNestedScrollingEnabled(false);
            viewHolder.adplistCity.setAdapter(adp);


            //获取该首字母第一次出现的位置
            int section = getPositionForSection(currentStr);

            //如果当前位置等于该首字母第一次出现的位置，则认为此位置为该分类的第一个位置
            if (position == section) {
                // The letter heading becomes visible when this row is the first with its letter.
                // For example, letters [A, B, C] at position 1 give section 1, so "B" is shown.
                viewHolder.tv_title.setVisibility(View.VISIBLE);
                viewHolder.tv_title.setText(list.get(position).getLetter().toUpperCase());
            }
            // A group with null or empty city data hides both its heading and its nested list.
            if (list.get(position).getData() != null && list.get(position).getData().size() > 0) {
                viewHolder.adplistCity.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_title.setVisibility(View.GONE);
                viewHolder.adplistCity.setVisibility(View.GONE);
            }
            viewHolder.tv_title.setText(list.get(position).getLetter().toUpperCase());
            // Listeners are attached only if a callback has been set. position is captured as the
            // group index, and position1 is the city's index inside the inner adapter.
            if (onClick != null) {
                adp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                        onClick.setItem(position, position1);
                    }
                });
                viewHolder.tv_city_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.setAll("全国");
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_title_a;
            TextView tv_city_all;
            TextView tv_city;
            RecyclerView adplistCity;
        }

        /**
         * 根据首字母获取其第一次出现的位置，没有则返回-1
         */
        public int getPositionForSection(String section) {
            // Case-insensitive linear scan over the groups that returns the first index whose
            // letter matches, or -1 if none does.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getLetter();
                if (section.equalsIgnoreCase(sortStr)) {
                    return i;
                }
            }
            return -1;
        }

        private OnClick onClick;

        public void setOnClick(OnClick onClick) {
            this.onClick = onClick;
        }

        /**
         * setItem receives group and child indices into the adapter's list. setAll receives the
         * label of the nationwide entry.
         */
        public interface OnClick {
            void setItem(int groupPosition, int childPosition);

            void setAll(String all);
        }
    }

    /**
     * Inner adapter that binds each city name to tv_city and registers tv_city as a child-click
     * view. That registration is what makes the outer OnItemChildClickListener fire.
     */
    static class CityItemaAdp extends BaseQuickAdapter<CityListBean1.DataBeanX.DataBean, BaseViewHolder> {

        public CityItemaAdp(List<CityListBean1.DataBeanX.DataBean> data) {
            super(R.layout.adp_cityname, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityListBean1.DataBeanX.DataBean item) {
            TextView tv_city = helper.getView(R.id.tv_city);
            tv_city.setText(item.getName());
            helper.addOnClickListener(R.id.tv_city);
        }


    }


}

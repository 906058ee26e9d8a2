/*
 * Shows the cities returned by /api/reward/allCityList, grouped by letter, and returns the one the
 * user picks. The outer ListView is driven by CityListAdp, which nests a RecyclerView with
 * CityItemaAdp in each letter group, and the SideBar jumps to the first group whose letter
 * matches. Tapping a city stores its name under SPConstans.MY_CITY, posts ChangeCityEvent and
 * finishes with that name as the result. The extra row shown only above the first group finishes
 * with the label 全国 and empties the stored city.
 */
package com.elvitro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.CityListBean;
import com.elvitro.custview.SideBar;
import com.elvitro.custview.xlistview.XListView;
import com.elvitro.event.ChangeCityEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recy_city)
    ListView recyCity;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.relative)
    LinearLayout relative;
    private CityListAdp cityListAdp;
    /**
     * Last parsed response; the city click handler indexes into it, and it stays in step with
     * cityListBeans because both are filled from the same response.
     */
    CityListBean cityBean;
    /**
     * The adapter keeps this exact list instance, so refreshes must clear and refill it; assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<CityListBean.DataBeanX> cityListBeans = new ArrayList<>();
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
        // The callback is set before any data arrives; getView attaches click listeners only when
        // it is non-null, so the order matters.
        cityListAdp.setOnClick(new CityListAdp.OnClick() {
            @Override
            public void setItem(int position, int childPosition) {
                // position is the outer group index and childPosition the row inside that group's
                // nested list, e.g. (2, 0) picks the first city of the third group.
                SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, cityBean.getData().get(position).getData().get(childPosition).getName());
                // The event is posted before finish, so subscribers learn of the new city even
                // though this screen then closes.
                EventBus.getDefault().post(new ChangeCityEvent());

                Intent intent = new Intent();
                intent.putExtra("name", cityBean.getData().get(position).getData().get(childPosition).getName());
                // The caller reads the chosen name from the "name" extra together with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void setAll(String city) {
                // Only a label containing 全国 clears the stored city, but the result reports 全国
                // whatever label arrives.
                if (city.contains("全国")) {
                    SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, "");
                }
                Intent intent = new Intent();
                intent.putExtra("name", "全国");
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        // The fetch starts once the adapter exists, so the response only has to refill the shared
        // list and notify.
        getAbledCity();
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Linear search for the first group whose letter equals the touched one exactly,
                // case included; e.g. groups A, B, C and letter "C" select index 2. With no match
                // the list does not move.
                for (int i = 0; i < cityListBeans.size(); i++) {
                    if (letter.equals(cityListBeans.get(i).getLetter())) {
                        recyCity.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * Required by IXListViewListener; nothing is reloaded or paged in either callback.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void getAbledCity() {
        HttpUtils.build(this).load("/api/reward/allCityList").post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is only logged, so the list keeps what it had, which is empty on the
                // first load.
                Logger.i("获取开通城市：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("获取开通城市：" + response);

                cityBean = new Gson().fromJson(response, CityListBean.class);

                // Code 1 means success; any other code shows the server's msg and hides the list.
                if (cityBean.getCode() == 1) {
                    recyCity.setVisibility(View.VISIBLE);
                    cityListBeans.clear();
                    // Refilled in place because the adapter holds this same list instance.
                    cityListBeans.addAll(cityBean.getData());
                    cityListAdp.notifyDataSetChanged();
                } else {
                    Toast.makeText(CityActivity.this, cityBean.getMsg(), Toast.LENGTH_SHORT).show();
                    recyCity.setVisibility(View.GONE);
                }
            }
        });
    }

    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * One row per city inside a letter group; registering tv_city for child clicks routes taps to
     * the OnItemChildClickListener that CityListAdp sets on each instance.
     */
    static class CityItemaAdp extends BaseQuickAdapter<CityListBean.DataBeanX.DataBean, BaseViewHolder> {
        public CityItemaAdp(@Nullable List<CityListBean.DataBeanX.DataBean> data) {
            super(R.layout.adp_cityname, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, CityListBean.DataBeanX.DataBean item) {
            TextView tv_city = helper.getView(R.id.tv_city);
            tv_city.setText(item.getName());
            helper.addOnClickListener(R.id.tv_city);
        }
    }

    /**
     * One row per letter group: a letter heading, the nested city list and, on the first row only,
     * an extra header and the row that reports the label 全国.
     */
    static class CityListAdp extends BaseAdapter {
        private Context mContext;
        private List<CityListBean.DataBeanX> list;
        private OnClick onClick;

        public CityListAdp(Context context, List<CityListBean.DataBeanX> dataList) {
            mContext = context;
            list = dataList;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated only when no recycled view is offered; the looked-up children are
            // cached in the tag and reused afterwards.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.adp_citylist, null);

                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_title_a = convertView.findViewById(R.id.tv_title_a);
                holder.tv_city_all=convertView.findViewById(R.id.tv_city_all);
                holder.tv_city = convertView.findViewById(R.id.tv_city);
                holder.adplistCity = convertView.findViewById(R.id.adp_list_city);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set visibility, because a recycled row may come from position 0 and
            // would otherwise keep its extra rows.
            if (position == 0) {
                holder.tv_title_a.setVisibility(View.VISIBLE);
                holder.tv_city_all.setVisibility(View.VISIBLE);
            }else {
                holder.tv_title_a.setVisibility(View.GONE);
                holder.tv_city_all.setVisibility(View.GONE);
            }
            final String letter = list.get(position).getLetter();

            // Each getView builds a fresh nested adapter and layout manager bound to this group's
            // cities.
            CityItemaAdp cityItemaAdp = new CityItemaAdp(list.get(position).getData());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.adplistCity.setLayoutManager(layoutManager);
            // With nested scrolling off, the inner list doesn't scroll on its own and scrolling is
            // left to the outer ListView.
            holder.adplistCity.setNestedScrollingEnabled(false);
            holder.adplistCity.setAdapter(cityItemaAdp);
            // section is the first row carrying this letter (-1 if none). Only that row makes the
            // heading visible.
            int section = getPositionForSection(letter);
            if (position == section) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(list.get(position).getLetter().toUpperCase());
            }
            // A null or empty group hides both its heading and nested list, leaving an empty row.
            if (list.get(position).getData() == null || list.get(position).getData().size() <= 0) {
                holder.tv_title.setVisibility(View.GONE);
                holder.adplistCity.setVisibility(View.GONE);
            } else {
                holder.adplistCity.setVisibility(View.VISIBLE);
            }
            holder.tv_title.setText(list.get(position).getLetter().toUpperCase());
            if (onClick != null) {
                cityItemaAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                        // position is the outer row, captured when the row is bound, and position1
                        // the tapped city within it.
                        onClick.setItem(position, position1);
                    }
                });
                holder.tv_city_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.setAll("全国");
                    }
                });
            }
            return convertView;
        }

        /**
         * Returns the first index whose letter equals section ignoring case, or -1 when none
         * matches; e.g. "b" finds a group lettered "B".
         */
        public int getPositionForSection(String section) {
            for (int i = 0; i < getCount(); i++) {
                String letter = list.get(i).getLetter();

                if (section.equalsIgnoreCase(letter)) {
                    return i;
                }
            }
            return -1;
        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_title_a;
            TextView tv_city_all;
            TextView tv_city;
            RecyclerView adplistCity;
        }

        public void setOnClick(OnClick onClick) {
            this.onClick = onClick;
        }

        /**
         * setItem receives the group index and the city index within it; setAll receives the label
         * text.
         */
        public interface OnClick {
            void setItem(int position, int position1);

            void setAll(String all);
        }
    }
}

/*
 * Shows a two-step province-then-city picker in a dialog and hands the chosen pair back through
 * OnLoginInforCompleted. onCreateDialog inflates the layout once, binds the views, sets up the two
 * lists and requests the province list. Each province tap fills the province label, reveals the
 * city panel and requests that province's cities. Each city tap builds the address text, hides the
 * dialog and reports the address and city id. Both lists are filled from asynchronous HTTP
 * callbacks that write into the shared provinceList and cityList fields, and dismiss only hides
 * the window, so the same view and lists survive until onDestroy dismisses the dialog for real.
 */
package com.elvitro.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.CityAdp;
import com.elvitro.adapter.ProvinceAdp;
import com.elvitro.bean.CityListBean1;
import com.elvitro.bean.ProvinceListBean;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShowAddressDialog extends DialogFragment {
    /**
     * Receiver of the final selection; it may stay null, in which case a city tap only hides the
     * dialog.
     */
    private OnLoginInforCompleted mOnLoginInforCompleted;
    /**
     * Inflated at most once and reused by both onCreateDialog and onCreateView, so showing the
     * fragment again keeps the lists already loaded.
     */
    View view;
    RecyclerView recy_province, recy_city;
    LinearLayout ll_city;
    TextView tv_province, tv_city;
    ProvinceAdp provinceAdp;
    CityAdp cityAdp;
    /**
     * Backing lists handed to the adapters; each response clears and refills them before a new
     * adapter is set.
     */
    List<ProvinceListBean.DataBean> provinceList;
    List<CityListBean1.DataBean> cityList;
    /**
     * Province and city names joined by one space, set only when a city is tapped and null until
     * then.
     */
    private String address;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null)
            view = inflater.inflate(R.layout.dialog_address, null);
        //隐藏标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning null lets the dialog keep the view given to the AlertDialog builder in
        // onCreateDialog; the inflate above only runs if view is still null.
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉遮盖
        Window window = getDialog().getWindow();
        // A transparent background (colour 0) lets the layout draw its own shape instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0;//设置成全透明
        // Shifts the window vertically by 460 pixels from its gravity position.
        params.y = 460;
        window.setAttributes(params);
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full screen width and half the screen height; on a 1080 by 2340 pixel display the
            // window becomes 1080 by 1170.
            dialog.getWindow().setLayout(dm.widthPixels, (int) (0.5 * dm.heightPixels));//弹窗宽度
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is really dismissed here, because the overridden dismiss below only hides
            // it.
            dialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (getDialog() != null) {
            // Hiding instead of dismissing keeps the dialog and its inflated view for reuse when
            // it is shown again.
            getDialog().hide();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loadingDialogStyle);
        if (view == null)
            view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_address, null);
        builder.setView(view);
        // Order matters: initData needs the RecyclerViews found by initView, and the requests
        // started by initLogic fill the lists created in initData.
        initView();
        initData();
        initLogic();
        return builder.create();
    }

    private void initView() {
        recy_province = view.findViewById(R.id.recy_province);
        recy_city = view.findViewById(R.id.recy_city);
        ll_city = view.findViewById(R.id.ll_city);
        tv_province = view.findViewById(R.id.tv_province);
        tv_city = view.findViewById(R.id.tv_city);
        // The city panel stays hidden until a province is tapped.
        ll_city.setVisibility(View.GONE);
    }

    private void initData() {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_province.setLayoutManager(layoutManager);
        // Each RecyclerView needs its own LayoutManager; one instance cannot be shared between two
        // lists.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recy_city.setLayoutManager(layoutManager1);
    }

    private void initLogic() {
        getProvinceList();
    }

    /**
     * 获取省份列表
     */
    private void getProvinceList() {
        HttpUtils.build(getContext()).load("/api/reward/provinceList")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProvinceListBean provinceListBean = new Gson().fromJson(response, ProvinceListBean.class);
                        // The list is cleared even when code is not 1, and in that case no adapter
                        // is set.
                        provinceList.clear();
                        if (provinceListBean.getCode() == 1) {
                            provinceList.addAll(provinceListBean.getData());
                            Logger.i("省份：" + provinceList.size());
                            // A new adapter is built on every response, replacing any earlier one.
                            provinceAdp = new ProvinceAdp(provinceList);
                            recy_province.setAdapter(provinceAdp);
                            provinceAdp.setOnClick(new ProvinceAdp.ItemOnClick() {
                                @Override
                                public void selected(int position) {
                                    tv_province.setText(provinceList.get(position).getName());
                                    getCityList(provinceList.get(position).getId());
                                    // The city panel is shown at once, before the city request
                                    // returns, so it can still show the previous province's cities
                                    // until the new response arrives.
                                    ll_city.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取城市列表
     */
    private void getCityList(int provinceId) {
        HttpUtils.build(getContext()).load("/api/reward/cityList")
                .param("id", provinceId + "")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CityListBean1 provinceListBean = new Gson().fromJson(response, CityListBean1.class);
                        cityList.clear();
                        // Code 1 counts as success; any other code leaves cityList empty and sets
                        // no new adapter.
                        if (provinceListBean.getCode() == 1) {
                            cityList.addAll(provinceListBean.getData());
                            Logger.i("市区：" + cityList.size());
                            cityAdp = new CityAdp(cityList);
                            recy_city.setAdapter(cityAdp);

                            cityAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    tv_city.setText(cityList.get(position).getName());
                                    // Example: province label "A" and city label "B" give the
                                    // address "A B".
                                    address = tv_province.getText() + " " + tv_city.getText();
                                    // Calls the overridden dismiss, so the dialog is only hidden
                                    // before the listener is notified.
                                    dismiss();
                                    if (mOnLoginInforCompleted != null) {
                                        mOnLoginInforCompleted.inputLoginInforCompleted(address, cityList.get(position).getId());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public String getAddress() {
        // Null until a city has been picked.
        return address;
    }

    public void setOnLoginInforCompleted(ShowAddressDialog.OnLoginInforCompleted mOnLoginInforCompleted) {
        this.mOnLoginInforCompleted = mOnLoginInforCompleted;
    }

    public interface OnLoginInforCompleted {
        /**
         * 输入登录信息完整
         */
        void inputLoginInforCompleted(String address, int cityId);
    }
}

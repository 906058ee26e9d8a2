/*
 * Shows a bottom-anchored dialog whose single wheel lists prices fetched from the server and
 * reports the chosen StarpriceBean.DataBean. initview wires the buttons and calls initData, which
 * starts a GET to "/getStarPrice" and attaches the selection listener. When the response parses
 * with code 1, its entries fill options and their labels fill listp in the same order, and the
 * wheel is loaded and preset to the first entry. Cancel reports a zero-priced entry instead of a
 * selection.
 */
package com.elvitro.utils.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.StarpriceBean;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SelectPeopleStarDialog extends Dialog {
    private LoopView loopP;
    private TextView btnConfirm;
    private TextView btnCancle;


    private confirmListener listener;
    /**
     * Entries from the last successful response. A wheel index is used directly as an index into
     * this list.
     */
    private ArrayList<StarpriceBean.DataBean> options = new ArrayList<>();
    /**
     * Wheel labels, one per entry of options, each made of the price followed by "/天".
     */
    private ArrayList<String> listp = new ArrayList<>();
    private StarpriceBean.DataBean mDate;

    public SelectPeopleStarDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_star_selector);
        getWindow().setGravity(Gravity.BOTTOM);
        initview();
    }

    private void initview() {
        loopP = findViewById(R.id.loop_province);
        loopP.setNotLoop();
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancle = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Until a successful response arrives, mDate is null and the wheel has no items;
                // then confirm only closes the dialog.
                if (mDate != null)
                    listener.onClick(mDate);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Cancel always notifies the listener, with a freshly built entry whose price is
                // "0" and whose star is 0, so setConfirmListener must run before either button is
                // tapped.
                StarpriceBean.DataBean each = new StarpriceBean.DataBean();
                each.setPrice("0");
                each.setStar(0);
                listener.onClick(each);
            }
        });
        initData();
    }


    private void initData() {
        getStarPrice();
        initEvent();

    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // listp is built in the same order as options, so a wheel index selects the
                // matching entry.
                mDate = options.get(index);
            }
        });
    }

    private void getStarPrice() {
        // HttpUtils.build(getContext()) issues the GET for this path, and the StringCallback
        // receives the raw body as a string.
        HttpUtils.build(getContext()).load("/getStarPrice")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request failure the error is logged and shown as a toast, and the
                        // wheel stays empty.
                        Logger.i("星级价格：" + e);
                        e.printStackTrace();
                        Toast.makeText(getContext(), "获取星级价格失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("星级价格--：" + response);
                        // The body is parsed with Gson into StarpriceBean and kept in the
                        // starpriceBean field. A getCode() of 1 is the only value treated as
                        // success.
                        starpriceBean = new Gson().fromJson(response, StarpriceBean.class);
                        if (starpriceBean.getCode() == 1) {
                            options.clear();
                            options.addAll(starpriceBean.getData());
                            for (StarpriceBean.DataBean databean : options) {
                                listp.add(databean.getPrice() + "/天");
                            }
                            loopP.setItems(listp);
                            loopP.setCurrentPosition(0);
                            // The preset selection matches position 0. An empty data list leaves
                            // no preset selection.
                            if (!options.isEmpty()) {
                                mDate = options.get(0);
                            }
                        } else {
                            // Any other code shows the server's message as a toast and leaves the
                            // wheel and mDate as they were.
                            Toast.makeText(getContext(),starpriceBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    public interface confirmListener {
        public void onClick(StarpriceBean.DataBean mDate);
    }

    /**
     * The last parsed response, assigned in onResponse before its code is checked.
     */
    StarpriceBean starpriceBean;
}

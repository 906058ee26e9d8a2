/*
 * Opens two pickers and reports the choice through callbacks: a time picker whose selection is
 * formatted with a caller-given pattern, and a full-screen popup with one wheel of options that
 * returns the chosen index. The popup closes on its submit or cancel button or on a tap released
 * above its container, and only submit reports a result.
 */
package com.elvitro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.utils.pickerview.TimePickerView;
import com.elvitro.utils.pickerview.adapter.ArrayWheelAdapter;
import com.elvitro.utils.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WheelUtil {

    public interface OnWheelViewClick {
        /**
         * postion is the index the wheel shows at the moment submit is tapped.
         */
        void onClick(View view, int postion);
    }


    public static void alertTimerPicker(Context context, TimePickerView.Type pickerType, final String format, final TimerPickerCallBack callBack) {
        TimePickerView pvTime = new TimePickerView(context, pickerType);
        // Starts at the current time; the chosen Date is formatted only after a selection is made.
        pvTime.setTime(new Date());
        //是否循环滚动
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A new formatter per selection; format must be a valid SimpleDateFormat pattern,
                // or this throws when a time is chosen.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                callBack.onTimeSelect(simpleDateFormat.format(date));
            }
        });
        pvTime.setTextSize(16);
        pvTime.show();
    }

    public static void alertBottomWheelOption(Context context, int currentItem, ArrayList<?> wheelOptionData, final OnWheelViewClick click) {
        final PopupWindow popupWindow = new PopupWindow();
        View outerView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
        TextView btnSubmit = outerView.findViewById(R.id.btnSubmit);
        final WheelView wv_option = outerView.findViewById(R.id.wv_option);
        wv_option.setAdapter(new ArrayWheelAdapter<>(wheelOptionData));
        //循环滚动
        wv_option.setCyclic(false);
        wv_option.setTextSize(16);
        //设置初始位置
        wv_option.setCurrentItem(currentItem);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the index the wheel currently shows.
                popupWindow.dismiss();
                click.onClick(v, wv_option.getCurrentItem());
            }
        });
        //关闭按钮
        outerView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        outerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = v.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                // Dismisses only when the finger is lifted above the top of ll_container, the
                // empty area over the wheel panel; returning true consumes every touch that
                // reaches the outer view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

        popupWindow.setContentView(outerView);
        //点击外面取消掉dialog
        popupWindow.setOutsideTouchable(true);
        //设置可以点击
        popupWindow.setFocusable(true);
        //宽度设置为全屏
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高度设置为全屏
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // context must be an Activity, or the cast throws; the popup is anchored to the first
        // child of the content view and centred.
        popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }
}

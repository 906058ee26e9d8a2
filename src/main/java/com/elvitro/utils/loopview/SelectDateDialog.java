/*
 * Shows a bottom-anchored dialog with year, month and day wheels and reports the chosen date as a
 * "year-month-day" string. onCreate builds the views. initData then fills the three lists, presets
 * each wheel to the date read through TimeUtil.getTimeInt, and only afterwards attaches the
 * selection listeners. The year and month listeners store their value in the shared fields and
 * call setRightDayCount, which resizes the day list to fit that month.
 */
package com.elvitro.utils.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.utils.TimeUtil;

import java.util.ArrayList;

public class SelectDateDialog extends Dialog {
    private LoopView loopView_year;
    private LoopView loopView_mooth;
    private LoopView loopView_day;
    private TextView btnConfirm;
    private TextView btnCancle;

    /**
     * These fields hold the selection that the confirm button reads; initData replaces these
     * starting values before any wheel can report a change.
     */
    private int year = 2010;
    private int mooth = 10;
    private int day = 10;

    private confirmListener listener;

    private ArrayList<String> list_year = new ArrayList<>();
    private ArrayList<String> list_mooth = new ArrayList<>();
    private ArrayList<String> list_day = new ArrayList<>();
    /**
     * Day count last handed to the day wheel. It starts at 31 because initDataList builds 31 days,
     * so setRightDayCount resets the wheel only when the current month is shorter.
     */
    private int oldDayCounts = 31;

    public SelectDateDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dateselector);
        getWindow().setGravity(Gravity.BOTTOM);
        initview();
    }

    private void initview() {
        loopView_year = findViewById(R.id.loop_year);
        loopView_mooth = findViewById(R.id.loop_mooth);
        loopView_day = findViewById(R.id.loop_day);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancle = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The parts are joined without zero padding, so 5 March 2010 is reported as
                // "2010-3-5".
                listener.onClick(year + "-" + mooth + "-" + day);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initData();
    }

    private void initData() {
        initDataList();
        year = getYear();
        mooth = getMooth();
        day = getDay();
        loopView_year.setItems(list_year);
        loopView_mooth.setItems(list_mooth);
        loopView_day.setItems(list_day);
        setRightDayCount();
        for (int i = 0; i < list_year.size(); i++) {
            String item = list_year.get(i);
            // Dropping the one-character suffix of "1990年" gives 1990. The match is always the
            // last index, since the year list stops at the current year.
            int currentValue = Integer.parseInt(item.substring(0, item.length() - 1));
            if (currentValue == getYear()) {
                loopView_year.setCurrentPosition(i);
                System.out.println("---------------------" + i + "---" + getYear());
            }
        }
        // The month and day lists start at 1, so month 7 sits at index 6.
        loopView_mooth.setCurrentPosition(getMooth() - 1);
        loopView_day.setCurrentPosition(getDay() - 1);
        initEvent();
    }

    private void initDataList() {
        list_year.clear();
        list_mooth.clear();
        list_day.clear();
        // The index of a year is its value minus 1950, so 1990 sits at index 40.
        for (int i = 1950; i <= getYear(); i++) {
            list_year.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            list_mooth.add(i + "月");
        }
        for (int i = 1; i <= 31; i++) {
            list_day.add(i + "日");
        }
    }

    private void initEvent() {
        loopView_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = list_year.get(index);
                String obj = item.substring(0, item.length() - 1);
                year = Integer.parseInt(obj);
                setRightDayCount();
            }
        });
        loopView_mooth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = list_mooth.get(index);
                String obj = item.substring(0, item.length() - 1);
                mooth = Integer.parseInt(obj);
                setRightDayCount();
            }
        });
        loopView_day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = list_day.get(index);
                String obj = item.substring(0, item.length() - 1);
                day = Integer.parseInt(obj);
            }
        });
    }

    /*设置正确的天数*/
    private void setRightDayCount() {
        // The month length comes from the year and mooth fields: February gets 29 or 28 depending
        // on leapYear, months 4, 6, 9 and 11 get 30, and the rest get 31. For example, year 2023
        // with month 2 yields 28.
        int days = 31;
        if (leapYear(year) && mooth == 2) {
            days = 29;
        } else if (!leapYear(year) && mooth == 2) {
            days = 28;
        } else if (mooth == 2 || mooth == 4 || mooth == 6 || mooth == 9 || mooth == 11) {
            days = 30;
        }else{
            days = 31;
        }
        list_day.clear();
        for (int i = 1; i <= days; i++) {
            list_day.add(i + "日");
        }
        // The wheel is handed the list again only when the count changes, so moving between two
        // 31-day months leaves it in place.
        if (oldDayCounts != days) {
            loopView_day.setItems(list_day);
            // If the chosen day no longer exists, such as day 31 after moving to April, the wheel
            // moves to index days - 1 = 29. The day field itself is not changed here.
            if (days < day) {
                loopView_day.setCurrentPosition(days - 1);
            }
            oldDayCounts = days;
        }
    }

    /*是否是闰年*/
    private boolean leapYear(int year) {
        // Multiples of 400 are leap years, other century years are not, and the remaining
        // multiples of 4 are: 2000 and 2024 return true, while 1900 returns false.
        if (year % 400 == 0) {
            return true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            return true;
        }
        return false;
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }

    private int getDay() {
        return TimeUtil.getTimeInt("d");
    }

    private int getMooth() {
        return TimeUtil.getTimeInt("M");
    }

    private int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }
}

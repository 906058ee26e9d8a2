/*
 * Bottom dialog with year, month and day wheels that starts on today's date, read through
 * TimeUtil, and returns the choice as year-month-day without zero padding. Each wheel's listener
 * drops the one-character suffix from the chosen label and parses the number into year, mooth or
 * day. Year and month changes call setRightDayCount, which rebuilds the day list for that month
 * and resets the day wheel only when the number of days changes. oldDayCounts carries the previous
 * count between those calls.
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

public class SelectDateAgeDialog extends Dialog {

    private LoopView loopView_year, loopView_mooth, loopView_day;

    private TextView btnConfirm;
    private TextView btnCancle;

    private confirmListener listener;

    /**
     * These starting values are overwritten with today's date in initData before the wheels are
     * filled.
     */
    private int year = 2010, mooth = 10, day = 10;
    private ArrayList<String> list_year = new ArrayList<>();
    private ArrayList<String> list_mooth = new ArrayList<>();
    private ArrayList<String> list_day = new ArrayList<>();

    /**
     * Number of days the day wheel currently shows. It starts at 31 to match the full list that
     * initDataList builds.
     */
    private int oldDayCounts = 31;


    public interface confirmListener {
        void onClick(String dateStr);
    }

    public SelectDateAgeDialog(Context context) {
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
                // No zero padding is applied: month 3 and day 5 produce a string ending in -3-5.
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
        // Runs before the wheels get their items, so list_day already has today's month length
        // when loopView_day.setItems is called below.
        setRightDayCount();


        loopView_year.setItems(list_year);
        loopView_mooth.setItems(list_mooth);
        loopView_day.setItems(list_day);

        // The year list starts at last year, so index 1 is the current year. Month and day
        // positions are their values minus one.
        loopView_year.setCurrentPosition(1);
        loopView_mooth.setCurrentPosition(getMooth() - 1);
        loopView_day.setCurrentPosition(getDay() - 1);


        initEvent();
    }

    private void initDataList() {
        list_year.clear();
        list_mooth.clear();
        list_day.clear();


        int nowYear = getYear();

        // Years run from last year through 2030, both inclusive.
        for (int i = nowYear - 1; i <= 2030; i++) {
            list_year.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            list_mooth.add(i + "月");
        }
        for (int i = 1; i < 32; i++) {
            list_day.add(i + "日");
        }
    }

    private void initEvent() {
        loopView_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Every label ends in one suffix character (年, 月 or 日), so removing the last
                // character leaves the number; for example, 12月 becomes 12.
                String s = list_year.get(index).substring(0, list_year.get(index).length() - 1);
                year = Integer.parseInt(s);
                setRightDayCount();
            }
        });

        loopView_mooth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String s = list_mooth.get(index).substring(0, list_mooth.get(index).length() - 1);
                mooth = Integer.parseInt(s);
                setRightDayCount();
            }
        });
        loopView_day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String s = list_day.get(index).substring(0, list_day.get(index).length() - 1);
                day = Integer.parseInt(s);
            }
        });
    }

    private void setRightDayCount() {
        int curDayCounts;
        // February is decided by the first two tests, so the 30-day branch effectively covers
        // April, June, September and November.
        if (leapYear(year) && mooth == 2) {
            curDayCounts = 29;
        } else if (!leapYear(year) && mooth == 2) {
            curDayCounts = 28;
        } else if (mooth == 2 || mooth == 4 || mooth == 6 || mooth == 9 || mooth == 11) {
            curDayCounts = 30;
        } else {
            curDayCounts = 31;
        }

        list_day.clear();
        for (int i = 1; i <= curDayCounts; i++) {
            list_day.add(i + "日");
        }


        // The day wheel is touched only when the count changes. For example, going from a 31-day
        // month to April with day 31 selected sets the wheel to index 29, which is day 30.
        if (oldDayCounts != curDayCounts) {
            loopView_day.setItems(list_day);
            if (curDayCounts < day) {
                loopView_day.setCurrentPosition(curDayCounts - 1);
            }
            oldDayCounts = curDayCounts;
        }
    }

    /**
     * Gregorian rule: a year is leap if divisible by 400, or by 4 but not by 100. So 2000 is a
     * leap year and 1900 is not.
     */
    private boolean leapYear(int year) {
        if (year % 400 == 0)
            return true;
        else if ((year % 4 == 0) && (year % 100 != 0))
            return true;
        else
            return false;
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

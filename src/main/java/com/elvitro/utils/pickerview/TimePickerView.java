/*
 * Wraps the platform DatePickerDialog. setTime moves the dialog to the year, month and day of a
 * Date, and when the user confirms a day, that day goes to the registered listener as a Date.
 */
package com.elvitro.utils.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog that reports the chosen day.
 */
public class TimePickerView extends DatePickerDialog {

    /**
     * May stay null, in which case a confirmed date is simply dropped.
     */
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        setOnDateSetListener(new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // getInstance starts from the current moment, and set replaces only year, month
                // and day, so the reported Date carries the current time of day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                // Checked at confirm time, so a listener set after construction but before
                // confirming is still called.
                if (listener != null) {
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        });
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, the same convention updateDate expects, so the month is
        // passed through without adjustment.
        updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setTextSize(int size) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}

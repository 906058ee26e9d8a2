/*
 * Bottom dialog with a single non-looping wheel of four fixed schedule options. The wheel's
 * selection is stored in mDate, which Confirm passes to confirmListener after dismissing.
 * fillOptions preselects index 1 and sets mDate to that option's text directly, so Confirm returns
 * a value even if the wheel never reports a selection.
 */
package com.elvitro.utils.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvitro.R;

import java.util.ArrayList;

public class SelectDangqiDialog extends Dialog {

    private LoopView loopP;

    private TextView btnConfirm;
    private TextView btnCancle;

    private confirmListener listener;
    private ArrayList<String> options = new ArrayList<>();
    private String mDate;


    public interface confirmListener {
        void onClick(String dangqi);
    }

    public SelectDangqiDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_selector);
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
                // listener is called without a null check, so it must be set before Confirm is
                // tapped.
                listener.onClick(mDate);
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
        fillOptions();
        // fillOptions runs before initEvent, so the initial setCurrentPosition(1) happens while no
        // listener exists, and mDate is therefore set by hand.
        initEvent();
    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index maps straight into options, which is the list the wheel shows.
                mDate = options.get(index);
            }
        });


    }

    private void fillOptions() {

        options.clear();
        options.add("工作日");
        options.add("双休日");
        options.add("节假日");
        options.add("都可以");

        loopP.setItems(options);
        loopP.setCurrentPosition(1);
        // Must equal options.get(1). Changing the option order or the default index requires
        // updating this string as well.
        mDate = "双休日";
    }


}

package com.elvitro.utils.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvitro.R;

import java.util.ArrayList;

/**
 * Bottom-anchored, non-looping picker for a count from 1 to 10, returned as a string.
 */
public class SelectPeopleNumDialog extends Dialog {
    private LoopView loopP;
    private TextView btnConfirm;
    private TextView btnCancle;


    private confirmListener listener;
    private ArrayList<String> listDate = new ArrayList<>();
    private String mDate;

    public SelectPeopleNumDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_people_selector);
        getWindow().setGravity(Gravity.BOTTOM);
        initview();
    }

    private void initview() {
        loopP = (LoopView) findViewById(R.id.loop_province);
        loopP.setNotLoop();
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        btnCancle = (TextView) findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(mDate);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel still calls the listener, with "0", so the caller can treat it as "no
                // count chosen".
                dismiss();
                listener.onClick("0");
            }
        });
        initData();
    }


    private void initData() {
        getDate();
        initEvent();

    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index lines up with listDate because that same list is handed to setItems.
                mDate = listDate.get(index);
            }
        });
    }

    private void getDate() {
        listDate.clear();
        listDate.add("1");
        listDate.add("2");
        listDate.add("3");
        listDate.add("4");
        listDate.add("5");
        listDate.add("6");
        listDate.add("7");
        listDate.add("8");
        listDate.add("9");
        listDate.add("10");
        loopP.setItems(listDate);
        loopP.setCurrentPosition(0);
        // Matches position 0, so confirming without scrolling returns "1".
        mDate = "1";
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }
}

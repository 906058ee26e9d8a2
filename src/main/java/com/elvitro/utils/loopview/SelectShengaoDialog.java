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
 * Bottom-anchored picker for values 150 to 200 in steps of 1, returned as strings. Cancel just
 * closes the dialog without calling the listener.
 */
public class SelectShengaoDialog extends Dialog {
    private LoopView loopP;
    private TextView btnConfirm;
    private TextView btnCancle;


    private confirmListener listener;
    private ArrayList<String> listDate = new ArrayList<>();
    private String mDate;

    public SelectShengaoDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shengao_selector);
        getWindow().setGravity(Gravity.BOTTOM);
        initview();
    }

    private void initview() {
        loopP = (LoopView) findViewById(R.id.loop_province);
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
                dismiss();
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
        listDate.add("150");
        listDate.add("151");
        listDate.add("152");
        listDate.add("153");
        listDate.add("154");
        listDate.add("155");
        listDate.add("156");
        listDate.add("157");
        listDate.add("158");
        listDate.add("159");
        listDate.add("160");
        listDate.add("161");
        listDate.add("162");
        listDate.add("163");
        listDate.add("164");
        listDate.add("165");
        listDate.add("166");
        listDate.add("167");
        listDate.add("168");
        listDate.add("169");
        listDate.add("170");
        listDate.add("171");
        listDate.add("172");
        listDate.add("173");
        listDate.add("174");
        listDate.add("175");
        listDate.add("176");
        listDate.add("177");
        listDate.add("178");
        listDate.add("179");
        listDate.add("180");
        listDate.add("181");
        listDate.add("182");
        listDate.add("183");
        listDate.add("184");
        listDate.add("185");
        listDate.add("186");
        listDate.add("187");
        listDate.add("188");
        listDate.add("189");
        listDate.add("190");
        listDate.add("191");
        listDate.add("192");
        listDate.add("193");
        listDate.add("194");
        listDate.add("195");
        listDate.add("196");
        listDate.add("197");
        listDate.add("198");
        listDate.add("199");
        listDate.add("200");
        loopP.setItems(listDate);
        // The list starts at 150, so index 30 is "180". The position and mDate below must stay in
        // step: 150 + 30 = 180.
        loopP.setCurrentPosition(30);
        mDate = "180";
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }


}

/*
 * Shows a bottom-anchored dialog with one wheel of the values 150 to 200 as strings and reports
 * the chosen value through confirmListener. fillOptions builds the 51 entries, hands them to the
 * wheel, presets entry 30 and sets mDate to the matching string. After that, the selection
 * listener keeps mDate equal to the entry under the wheel, and the confirm button passes it on.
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

public class SelectShengaoDialog extends Dialog {
    private LoopView loopP;
    private TextView btnConfirm;
    private TextView btnCancle;


    private confirmListener listener;
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Value the confirm button reports. fillOptions sets it during onCreate, before the dialog's
     * buttons can be tapped.
     */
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
        // Unlike the people, star and type dialogs, this wheel does not call setNotLoop.
        loopP = findViewById(R.id.loop_province);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancle = findViewById(R.id.btn_cancel);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is called without a check, so setConfirmListener must run before
                // confirm is tapped.
                listener.onClick(mDate);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the listener is not told.
                dismiss();
            }
        });
        initData();
    }


    private void initData() {
        fillOptions();
        initEvent();

    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index lines up with options because that same list is handed to setItems.
                mDate = options.get(index);

            }
        });

    }

    private void fillOptions() {
        options.clear();
        // The entries rise by one, so index i holds 150 + i and the last index, 50, holds "200".
        options.add("150");
        options.add("151");
        options.add("152");
        options.add("153");
        options.add("154");
        options.add("155");
        options.add("156");
        options.add("157");
        options.add("158");
        options.add("159");
        options.add("160");
        options.add("161");
        options.add("162");
        options.add("163");
        options.add("164");
        options.add("165");
        options.add("166");
        options.add("167");
        options.add("168");
        options.add("169");
        options.add("170");
        options.add("171");
        options.add("172");
        options.add("173");
        options.add("174");
        options.add("175");
        options.add("176");
        options.add("177");
        options.add("178");
        options.add("179");
        options.add("180");
        options.add("181");
        options.add("182");
        options.add("183");
        options.add("184");
        options.add("185");
        options.add("186");
        options.add("187");
        options.add("188");
        options.add("189");
        options.add("190");
        options.add("191");
        options.add("192");
        options.add("193");
        options.add("194");
        options.add("195");
        options.add("196");
        options.add("197");
        options.add("198");
        options.add("199");
        options.add("200");
        loopP.setItems(options);
        // Index 30 holds 150 + 30 = 180, which is why mDate is preset to "180". Changing the
        // preset means changing both lines together.
        loopP.setCurrentPosition(30);
        mDate = "180";
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }


}

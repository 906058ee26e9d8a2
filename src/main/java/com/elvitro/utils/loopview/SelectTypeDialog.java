/*
 * Shows a bottom-anchored dialog whose one wheel offers two strings, "伴娘" and "伴郎", and reports
 * the chosen string through confirmListener. fillOptions loads the wheel and presets the first
 * option, and the selection listener keeps mDate in step with the wheel after that.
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

public class SelectTypeDialog extends Dialog {
    private LoopView loopP;
    private TextView btnConfirm;
    private TextView btnCancle;


    private confirmListener listener;
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Value the confirm button reports. It is preset to the first option, so confirming without
     * moving the wheel gives "伴娘".
     */
    private String mDate;

    public SelectTypeDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_selector);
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
                // The listener is called without a check, so setConfirmListener must run before
                // confirm is tapped.
                listener.onClick(mDate);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and reports nothing.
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
        options.add("伴娘");
        options.add("伴郎");
        loopP.setItems(options);
        // Position 0 holds "伴娘", the same string that mDate receives, so the wheel and the
        // reported value agree before any scroll.
        loopP.setCurrentPosition(0);
        mDate = "伴娘";
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }
}

/*
 * Shows a bottom-anchored dialog with one wheel offering the numbers 1 to 10 as strings and
 * reports the choice to the registered confirmListener. fillOptions loads the wheel and presets
 * the first entry. After that, the selection listener keeps mDate in step with the wheel, and the
 * confirm button passes mDate on.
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

public class SelectPeopleNumDialog extends Dialog {
    private LoopView loopP;
    private TextView btnConfirm;
    private TextView btnCancle;


    private confirmListener listener;
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Selected value. It starts as "1" to match the preset position 0 before the wheel is moved.
     */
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
        loopP = findViewById(R.id.loop_province);
        loopP.setNotLoop();
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancle = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // setConfirmListener must be called before either button is tapped, because both
                // click handlers call the listener without a check.
                listener.onClick(mDate);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Cancel still notifies the listener, passing "0", which none of the wheel's
                // options equals.
                listener.onClick("0");
            }
        });
        initData();
    }


    /**
     * fillOptions runs before initEvent, so no selection listener exists yet when the preset
     * position is set; that is why mDate is assigned directly.
     */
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
        options.add("1");
        options.add("2");
        options.add("3");
        options.add("4");
        options.add("5");
        options.add("6");
        options.add("7");
        options.add("8");
        options.add("9");
        options.add("10");
        loopP.setItems(options);
        loopP.setCurrentPosition(0);
        mDate = "1";
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }
}

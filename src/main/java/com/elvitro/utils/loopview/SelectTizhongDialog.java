/*
 * Shows a bottom-anchored dialog with one wheel of the values 35 to 110 as strings and reports the
 * chosen value through confirmListener. fillOptions builds the 76 entries, hands them to the
 * wheel, presets entry 30 and sets mDate to the matching string. After that, the selection
 * listener keeps mDate equal to the entry under the wheel, and the confirm button passes it on,
 * while cancel only closes the dialog.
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

public class SelectTizhongDialog extends Dialog {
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

    public SelectTizhongDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    public void setConfirmListener(confirmListener listener) {
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tizhong_selector);
        getWindow().setGravity(Gravity.BOTTOM);
        initview();
    }

    private void initview() {
        // Like the height dialog, and unlike the people, star and type dialogs, this wheel does
        // not call setNotLoop.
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
                // Cancel only closes the dialog and reports nothing to the listener.
                dismiss();
            }
        });
        initData();
    }


    private void initData() {
        // fillOptions runs before initEvent, so no selection listener exists yet when the preset
        // position is set; that is why mDate is assigned directly.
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
        // The values rise by one from 35, so index i holds 35 + i and the last index, 75, holds
        // "110".
        options.add("35");
        options.add("36");
        options.add("37");
        options.add("38");
        options.add("39");
        options.add("40");
        options.add("41");
        options.add("42");
        options.add("43");
        options.add("44");
        options.add("45");
        options.add("46");
        options.add("47");
        options.add("48");
        options.add("49");
        options.add("50");
        options.add("51");
        options.add("52");
        options.add("53");
        options.add("54");
        options.add("55");
        options.add("56");
        options.add("57");
        options.add("58");
        options.add("59");
        options.add("60");
        options.add("61");
        options.add("62");
        options.add("63");
        options.add("64");
        options.add("65");
        options.add("66");
        options.add("67");
        options.add("68");
        options.add("69");
        options.add("70");
        options.add("71");
        options.add("72");
        options.add("73");
        options.add("74");
        options.add("75");
        options.add("76");
        options.add("77");
        options.add("78");
        options.add("79");
        options.add("80");
        options.add("81");
        options.add("82");
        options.add("83");
        options.add("84");
        options.add("85");
        options.add("86");
        options.add("87");
        options.add("88");
        options.add("89");
        options.add("90");
        options.add("91");
        options.add("92");
        options.add("93");
        options.add("94");
        options.add("95");
        options.add("96");
        options.add("97");
        options.add("98");
        options.add("99");
        options.add("100");
        options.add("101");
        options.add("102");
        options.add("103");
        options.add("104");
        options.add("105");
        options.add("106");
        options.add("107");
        options.add("108");
        options.add("109");
        options.add("110");
        loopP.setItems(options);
        // Index 30 holds 35 + 30 = 65, matching the preset mDate of "65". Both lines must change
        // together, or confirming without moving the wheel would report a value other than the one
        // shown.
        loopP.setCurrentPosition(30);
        mDate = "65";
    }

    public interface confirmListener {
        public void onClick(String mDate);
    }


}

/*
 * Shows a bottom-anchored, non-looping single wheel of four fixed labels, with the second label
 * preselected. Confirm dismisses the dialog and passes the current label to the listener.
 */
package com.elvitro.util.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvitro.R;

import java.util.ArrayList;

public class SelectDangqiDialog extends Dialog {

	private TextView btnConfirm,  btnCancle;

	private LoopView loopP;

	private confirmListener listener;

	private ArrayList<String> listDate = new ArrayList<String>();
	private String mDate;

	public interface confirmListener {
		void onClick(String date);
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
		loopP = (LoopView) findViewById(R.id.loop_province);
		// Looping is turned off before any items are set, so the four labels read as a plain list.
		loopP.setNotLoop();
		btnConfirm = (TextView) findViewById(R.id.btn_confirm);
		btnCancle = (TextView) findViewById(R.id.btn_cancel);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onClick(mDate);
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		initData();
	}
	
	private void initData(){

		getDate();

		initEvent();
	}

	private void initEvent() {
		loopP.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// The index maps straight into listDate because the same list was handed to the
				// wheel.
				mDate=listDate.get(index);
				
			}
		});
	}

	private void getDate() {
		listDate.clear();
		listDate.add("工作日");
		listDate.add("双休日");
		listDate.add("节假日");
		listDate.add("都可以");
		
		loopP.setItems(listDate);
		// mDate is set directly to the label at position 1, so confirming without touching the
		// wheel still returns it. The position and this literal must change together if the list
		// order changes.
		loopP.setCurrentPosition(1);
		mDate="双休日";
	}
}

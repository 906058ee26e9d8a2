/*
 * Shows a bottom-anchored year, month and day picker that starts on the current date, with years
 * from 1950 through the current year. The year wheel is positioned by scanning the year labels for
 * the current year. Year and month changes recompute the length of the month and reload the day
 * wheel when it changes. Confirm emits an unpadded "year-month-day" string.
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

public class SelectDateDialog extends Dialog {

	private TextView btnConfirm,  btnCancle;

	private LoopView loopView_year;

	private LoopView loopView_mooth;

	private LoopView loopView_day;
	
	private confirmListener listener;
	/**
	 * These defaults are replaced with the current date in initData before any wheel is filled.
	 */
	private int year=2010;

	private int mooth=10;

	private int day=10;
	
	private  ArrayList<String> list_year=new ArrayList<String>();
	private  ArrayList<String> list_mooth=new ArrayList<String>();
	private  ArrayList<String> list_day=new ArrayList<String>();
	
	/**
	 * Matches the 31 entries initDataList creates, so the first setRightDayCount reloads the wheel
	 * only for a month shorter than 31 days.
	 */
	private  int oldDayCounts=31;
	

	public SelectDateDialog(Context context) {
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
		loopView_year = (LoopView) findViewById(R.id.loop_year);
		loopView_mooth = (LoopView) findViewById(R.id.loop_mooth);
		loopView_day = (LoopView) findViewById(R.id.loop_day);
		btnConfirm = (TextView) findViewById(R.id.btn_confirm);
		btnCancle = (TextView) findViewById(R.id.btn_cancel);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onClick(year+"-"+mooth+"-"+day);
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
		initDataList();
		year=getYear();
		mooth=getMooth();
		day=getDay();
		// This runs before the wheels get their items, so the day list is already cut to the
		// current month's length when it is first shown.
		setRightDayCount();
		loopView_year.setItems(list_year);
		loopView_mooth.setItems(list_mooth);
		loopView_day.setItems(list_day);
		// Each label is parsed back to its year and compared with the current year. Because the
		// list ends at the current year, the match is the last index; for 2024 that is 2024 - 1950
		// = 74.
		for (int i = 0; i < list_year.size(); i++) {
			String data=list_year.get(i);
			int s=Integer.parseInt(data.substring(0, data.length()-1));
			if(s==getYear()){
				loopView_year.setCurrentPosition(i);
				System.out.println("---------------------"+i+"---"+getYear());
			}
		}
		loopView_mooth.setCurrentPosition(getMooth()-1);
		loopView_day.setCurrentPosition(getDay()-1);
		initEvent();
	}


	private void initDataList() {
		list_year.clear();
		list_mooth.clear();
		list_day.clear();
		// The list holds currentYear - 1949 entries, for example 75 entries for 2024.
		for(int i=1950;i<=getYear();i++){
			list_year.add(i+"年");
		}
		for(int i=1;i<13;i++){
			list_mooth.add(i+"月");
		}
		for(int i=1;i<32;i++){
			list_day.add(i+"日");
		}
	}

	private void initEvent() {
		loopView_year.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				String data=list_year.get(index);
				// Removing the last character drops the unit suffix, leaving a parseable number.
				data = data.substring(0, data.length() - 1);
				year = Integer.parseInt(data);
				setRightDayCount();
			}
		});
		loopView_mooth.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				String data=list_mooth.get(index);
				data = data.substring(0, data.length() - 1);
				mooth= Integer.parseInt(data);
				setRightDayCount();
				
			}
		});
		loopView_day.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				String data=list_day.get(index);
				data = data.substring(0, data.length() - 1);
				day= Integer.parseInt(data);
			}
		});
	}

	// 检查日数改变
	private void setRightDayCount() {
		// February gets 29 or 28 days depending on the leap-year test; April, June, September and
		// November get 30, and the rest get 31.
		int counts;
		if(leapYear(year)&&mooth==2){
			counts=29;
		}else if(!leapYear(year)&&mooth==2){
			counts=28;
		}else if(mooth==2||mooth==4||mooth==6||mooth==9||mooth==11){
			counts=30;
		}else {
			counts=31;
		}
		// list_day is refilled in place on every call, but the wheel is reloaded only when the
		// count differs from the previous one.
		list_day.clear();
		for(int i=1;i<=counts;i++){
			list_day.add(i+"日");
		}
		if(oldDayCounts!=counts){
			loopView_day.setItems(list_day);
			// When the chosen day exceeds the new month's length the wheel moves to the last day;
			// for example, day 30 with February 2024 gives position 28, which is day 29.
			if(counts<day){
				loopView_day.setCurrentPosition(counts-1);
			}
			oldDayCounts=counts;
		}
	}

	/**
	 * Years divisible by 400 are leap years, other century years are not, and the remaining years
	 * divisible by 4 are; 2000 is a leap year and 1900 is not.
	 */
	private boolean leapYear(int year) {
		if ((year % 400) == 0)
			return true;
		else if ((year % 100) == 0)
			return false;
		else if ((year % 4) == 0)
			return true;
		else {
			return false;
		}
	}

	public interface confirmListener {
		void onClick(String date);
	}
	private int getDay() {
		// The value from TimeUtil.getTimeInt is concatenated to a string and parsed back, so
		// whatever numeric form the pattern yields ends up as an int.
		int day =Integer.parseInt(TimeUtil.getTimeInt("d")+"");
		return day;
	}

	private int getMooth() {
		int mooth = Integer.parseInt(TimeUtil.getTimeInt("M")+"");
		return mooth;
	}

	private int getYear() {
		int year = Integer.parseInt(TimeUtil.getTimeInt("yyyy")+"");
		return year;
	}

}

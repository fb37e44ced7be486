/*
 * Same six-wheel picker as MyDatePicker, built from the same layout, but with narrow ranges: years
 * start at the current year, and months run from January to the month after the current one.
 * Initial positions come from the AppConfigs date fields when set, converted to zero-based
 * indexes, or else from the current time. The shared listener runs updateDate, which rebuilds the
 * day range, clamps the day and reports to the OnChangeListener. getWheelDate formats the
 * positions as "yyyy-MM-dd HH:mm:ss".
 */
package com.sydetor.huijubao.ui.widget.Wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.hjb.R;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.ui.widget.Wheel.adapters.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 
 * @ClassName：MyDatePickerSecond
 * @Description：滚轮时间
 * 
 *                   使用方法： MyDatePicker myDatePicker = findViewById(R.id.mdp);
 *                   如果需要调接口就写下面 myDatePicker.setOnChangeListener(new OnChangeListener()
 *                   {
 * @Override public void onChange(int year, int month, int day, int hour, int
 *           min) { } });
 */

public class MyDatePickerSecond extends LinearLayout {
	private WheelView years;
	private WheelView months;
	private WheelView days;
	private WheelView hours;
	private WheelView minutes;
	private WheelView seconds;
	private Calendar calendar = Calendar.getInstance();
	private int minYear; // 最小值
	private int maxYear; // 最大值

	/**
	 * Upper month label. The month wheel is built once, so the same range applies whichever year
	 * is selected.
	 */
	private int maxMonths; // 最大值月份（当前为12月时为12，否则为下一个月）
	private int minMonths; // 最小值月份（1月）

	private Context context;
	private OnChangeListener onChangeListener;

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public interface OnChangeListener {

		void onChange(int year, int month, int day, int hour, int min);
		void onChange(int year, int month, int day, int hour, int min,int s);

	}

	public MyDatePickerSecond(Context context) {
		super(context);

		init(context);
	}

	public MyDatePickerSecond(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		View view_layout = LayoutInflater.from(context).inflate(
				R.layout.layout_data, null);
		years = (WheelView) view_layout.findViewById(R.id.year);
		months = (WheelView) view_layout.findViewById(R.id.month);
		days = (WheelView) view_layout.findViewById(R.id.day);
		hours = (WheelView) view_layout.findViewById(R.id.hour);
		minutes = (WheelView) view_layout.findViewById(R.id.minute);
		seconds = (WheelView) view_layout.findViewById(R.id.second);

		// 显示时间的范围
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int selected = 0;
		// 如果当前月为12月，则显示下一年份
		if ((curMonth + 1) == 12) {
			maxYear = curYear + 1;
		} else {
			maxYear = curYear;
		}
		minYear = curYear;// 最小年份为今年

		// 显示年份
		years.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear));
		int curY = calendar.get(Calendar.YEAR);



		if (AppConfigs.mYear > 0)
			selected = AppConfigs.mYear;// 默认的显示时间
		else
			selected = curY;// 默认的显示时间

		// 年从0开始，加上最小值，就是显示的年份,这是默认显示的年
		years.setCurrentItem(selected - minYear);

		// 添加年的监听事件
		years.addChangingListener(listener);

		//******* 月份************************************
		// 如果当前月为12月，则最大到12月，否则最大到下一个月
		minMonths = 1;
		// In May curMonth is 4, so maxMonths is 6 and the labels run 01 to 06; in December
		// curMonth is 11 and the range stays 01 to 12. Unlike the day and time wheels, the month
		// wheel is not set cyclic.
		if ((curMonth + 1) == 12) {
			maxMonths = curMonth + 1; // max=12月
		} else {
			maxMonths = curMonth + 2;// 最大月比当前月大一个月
		}
		months.setViewAdapter(new NumericWheelAdapter(context, minMonths,
				maxMonths, "%02d"));

		int cMon = calendar.get(Calendar.MONTH);// 不用加1
		int selectedMon;

		// A positive AppConfigs.mMonth is a 1-based month, so 3 (March) becomes index 2; the
		// Calendar fallback is already zero-based.
		if (AppConfigs.mMonth > 0)
			selectedMon = AppConfigs.mMonth - 1;// 默认的显示时间
		else
			selectedMon = cMon;// 默认的显示时间

		months.setCurrentItem(selectedMon);

		// 添加月的监听事件
		months.addChangingListener(listener);

		//******** 天** *********************************
		int curDate = calendar.getActualMaximum(Calendar.DATE);
		days.setViewAdapter(new NumericWheelAdapter(context, 1, curDate, "%02d"));
		int curDay = calendar.get(Calendar.DATE) - 1;
		int selectedDay;

		// Likewise a stored day of 15 becomes index 14, while the fallback subtracts 1 from
		// Calendar's 1-based date.
		if (AppConfigs.mDay > 0)
			selectedDay = AppConfigs.mDay - 1;// 默认的显示时间
		else
			selectedDay = curDay;// 天从1开始，需要减1

		days.setCurrentItem(selectedDay);
		days.setCyclic(true);

		// 添加天的监听事件
		days.addChangingListener(listener);
		hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d"));
		hours.setCyclic(true);
		hours.addChangingListener(listener);
		minutes.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		minutes.setCyclic(true);
		minutes.addChangingListener(listener);
		seconds.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		seconds.setCyclic(true);
		seconds.addChangingListener(listener);
		int curHour = calendar.get(Calendar.HOUR_OF_DAY);
		int curMinute = calendar.get(Calendar.MINUTE);
		int curSecond = calendar.get(Calendar.SECOND);
		// The time wheels always start at the current time; the AppConfigs hour, minute and second
		// fields are not read here.
		hours.setCurrentItem(curHour);
		minutes.setCurrentItem(curMinute);
		seconds.setCurrentItem(curSecond);

		addView(view_layout);
	}

	public void showTime(boolean isShow){
		hours.setVisibility(isShow ? View.VISIBLE : View.GONE);
		minutes.setVisibility(isShow ? View.VISIBLE : View.GONE);
		seconds.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	OnWheelChangedListener listener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateDate(years, months, days, hours, minutes, seconds);
		}
	};

	void updateDate(WheelView years, WheelView months, WheelView days,
			WheelView hours, WheelView mins, WheelView seconds) {
		// Day 1 is set before year and month so a lenient Calendar does not roll a date such as
		// the 31st into the next month. getActualMaximum then returns the right length, for
		// example 29 for February 2024.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);

		c.set(Calendar.YEAR, years.getCurrentItem() + minYear);// 滚轮位置加上最小年份
		// The month index maps straight to Calendar.MONTH because both are zero-based: index 1,
		// label 02, is February.
		c.set(Calendar.MONTH, months.getCurrentItem());// 月从0开始
		
		int curDate = c.getActualMaximum(Calendar.DATE);
		days.setViewAdapter(new NumericWheelAdapter(context, 1, curDate, "%02d"));
		int dCurrent = days.getCurrentItem() + 1;// 天从1开始，需要加1
		// Clamps the kept day to the new month's length: index 30 (day 31) in a 30-day month
		// becomes min(30, 31) - 1 = 29, which is day 30.
		days.setCurrentItem(Math.min(curDate, dCurrent) - 1, true);
		if (onChangeListener != null) {
			onChangeListener.onChange(years.getCurrentItem() + minYear,
					months.getCurrentItem() + 1, days.getCurrentItem() + 1,
					hours.getCurrentItem(), mins.getCurrentItem(),seconds.getCurrentItem());
		}
	}

	/**
	 * 获取滚轮日期
	 * @return
	 *
	 */
	public String getWheelDate(){
		// 转化为String
		StringBuilder dateBuider = new StringBuilder();

		// In December 2024, year index 1 gives 2025; with month index 0, day index 0 and time
		// 08:00:00 the result is "2025-01-01 08:00:00".
		dateBuider.append(years.getCurrentItem() + minYear);

		dateBuider.append("-").append(String
				.format("%02d", months.getCurrentItem() + 1)).append(
				"-");// 月从0开始，需要加1，才是正确的月份

		dateBuider.append(String.format("%02d", days.getCurrentItem() + 1));// 天从0开始，需要加1
		dateBuider.append(" ");
		dateBuider.append(String.format("%02d", hours.getCurrentItem()));
		dateBuider.append(":");
		dateBuider.append(String.format("%02d", minutes.getCurrentItem()));
		dateBuider.append(":");
		dateBuider.append(String.format("%02d", seconds.getCurrentItem()));

		return dateBuider.toString();
	}

}

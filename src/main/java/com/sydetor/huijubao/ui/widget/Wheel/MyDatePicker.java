/*
 * Lays out six wheels (year, month, day, hour, minute and second) from one layout and sets their
 * ranges and starting positions from the static AppConfigs date fields or the current time. Every
 * wheel shares one change listener that calls updateDate. updateDate rebuilds the day range for
 * the chosen year and month, clamps the selected day and passes the values to the
 * OnChangeListener. getWheelDate turns the wheel positions back into a date-time string. Positions
 * are indexes: year = index + minYear, month = index + 1, day = index + 1, and hour, minute and
 * second equal their index.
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
 * @ClassName：MyDatePicker
 * 使用方法：
 * 
 *            MyDatePicker myDatePicker = findViewById(R.id.mdp); 如果需要调接口就写下面
 *            myDatePicker.setOnChangeListener(new OnChangeListener() {
 * @Override public void onChange(int year, int month, int day, int hour, int
 *           min) { } });
 */

public class MyDatePicker extends LinearLayout {
	private WheelView years;
	private WheelView months;
	private WheelView days;
	private WheelView hours;
	private WheelView minutes;
	private WheelView seconds;
	private Calendar calendar = Calendar.getInstance();
	private int minYear; // 最小值
	private int maxYear; // 最大值
	private Context context;
	private OnChangeListener onChangeListener;

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	/**
	 * Implementers must supply both overloads, but updateDate only calls the six-argument one.
	 */
	public interface OnChangeListener {

		void onChange(int year, int month, int day, int hour, int min);
		void onChange(int year, int month, int day, int hour, int min,int s);

	}

	public MyDatePicker(Context context) {
		super(context);

		init(context);
	}

	public MyDatePicker(Context context, AttributeSet attrs) {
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

		minYear = 1900;
		maxYear = 9999;

		// Year labels run from 1900 to 9999, so this wheel holds 8100 items.
		years.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear));
		int curYear = calendar.get(Calendar.YEAR);
		int selected = 0;

		if (AppConfigs.mYear > 0)
			selected = AppConfigs.mYear;// 默认的显示时间
		else
			selected = curYear;// 默认的显示时间

		// The index is the year minus 1900, so 2024 sits at index 124.
		years.setCurrentItem(selected - minYear); // 年从0开始，加上最小值，就是显示的年份,这是默认显示的年

		// 添加年的监听事件
		years.addChangingListener(listener);

		months.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
		int curMonth = calendar.get(Calendar.MONTH);
		int selectedMon;

		// The fallback curMonth is Calendar's zero-based month, which equals the index of its
		// label: 0 shows 01.
		if (AppConfigs.mMonth > 0)
			selectedMon = AppConfigs.mMonth;// 默认的显示时间
		else
			selectedMon = curMonth;// 月份从0开始

		months.setCurrentItem(selectedMon);
		months.setCyclic(true);
		// 添加月的监听事件
		months.addChangingListener(listener);

		// The day range starts from the length of the current month, for example 1 to 30 in a
		// 30-day month; updateDate rebuilds it whenever any wheel changes.
		int curDate = calendar.getActualMaximum(Calendar.DATE);
		days.setViewAdapter(new NumericWheelAdapter(context, 1, curDate, "%02d"));
		int curDay = calendar.get(Calendar.DATE) - 1;
		int selectedDay;

		if (AppConfigs.mDay > 0)
			selectedDay = AppConfigs.mDay;// 默认的显示时间
		else
			selectedDay = curDay;// 天从0开始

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
		hours.setCurrentItem(curHour);
		minutes.setCurrentItem(curMinute);
		seconds.setCurrentItem(curSecond);

		// 如果给进来的数据有年份，就显示传来的数据
		if (AppConfigs.mYear > minYear) {
			years.setCurrentItem(AppConfigs.mYear - minYear);
			months.setCurrentItem(AppConfigs.mMonth - 1);
			days.setCurrentItem(AppConfigs.mDay - 1);
			hours.setCurrentItem(AppConfigs.mHour);
			minutes.setCurrentItem(AppConfigs.mMinute);
			seconds.setCurrentItem(AppConfigs.mSecond);
		}

		addView(view_layout);
	}

	/**
	 * Only hides the time wheels; getWheelDate still appends their current values.
	 */
	public void showTime(boolean isShow){
		hours.setVisibility(isShow ? View.VISIBLE : View.GONE);
		minutes.setVisibility(isShow ? View.VISIBLE : View.GONE);
		seconds.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * One listener instance is registered on all six wheels, so a change in any of them, even hour
	 * or second, runs the full updateDate.
	 */
	OnWheelChangedListener listener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateDate(years, months, days, hours, minutes, seconds);
		}
	};

	void updateDate(WheelView years, WheelView months, WheelView days,
			WheelView hours, WheelView mins, WheelView seconds) {
		Calendar c = Calendar.getInstance();
		// Setting day 1 before year and month stops a lenient Calendar from rolling over. On the
		// 31st, selecting February without this would give February 31, normalised into March, and
		// getActualMaximum would return 31 instead of 28 or 29.
		c.set(Calendar.DAY_OF_MONTH, 1);

		c.set(Calendar.YEAR, years.getCurrentItem() + minYear);
		c.set(Calendar.MONTH, months.getCurrentItem());// 月从0开始

		int curDate = c.getActualMaximum(Calendar.DATE);
		days.setViewAdapter(new NumericWheelAdapter(context, 1, curDate, "%02d"));
		int dCurrent = days.getCurrentItem() + 1;// 天从1开始，需要加1
		// Keeps the chosen day if the new month has it, and otherwise clamps to the last day.
		// Index 30 (day 31) in a 28-day February gives min(28, 31) - 1 = 27, which is day 28; true
		// animates the move.
		days.setCurrentItem(Math.min(curDate, dCurrent) - 1, true);
		if (onChangeListener != null) {
			onChangeListener.onChange(years.getCurrentItem() + minYear,
					months.getCurrentItem() + 1, days.getCurrentItem() + 1,
					hours.getCurrentItem(), mins.getCurrentItem(),
					seconds.getCurrentItem());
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

		// For example, year index 124, month index 0, day index 4, hour 9, minute 5 and second 0
		// give "2024-01-05 09:05:00".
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

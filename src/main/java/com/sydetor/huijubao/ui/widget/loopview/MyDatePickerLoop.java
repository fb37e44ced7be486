/*
 * Builds a six-wheel date and time picker from a layout, seeding each wheel from the current time.
 * Every wheel's selection listener calls updateDate, which rebuilds the day list for the chosen
 * year and month, keeps the day inside it, and reports all six values to an optional
 * OnChangeListener. getWheelDate reads the same selections back as one string, and every read
 * reduces a wheel's selected index modulo its list size first.
 */
package com.sydetor.huijubao.ui.widget.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.hjb.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDatePickerLoop extends LinearLayout {
	private List<String> yearsList;      // 全部年份图表列表
	private List<String> monthsList;     // 全部月份图表列表
	private List<String> daysList;       // 全部天数图表列表
	private List<String> hoursList;      // 全部小时图表列表
	private List<String> minutesList;    // 全部分钟图表列表
	private List<String> secondsList;    // 全部秒钟图表列表


	/**
	 * The listeners write these as position modulo list size, while updateDate and getWheelDate
	 * read the wheels directly instead.
	 */
	private int yearsItem;               // 当前年份滚轮
	private int monthsItem;              // 当前月份滚轮
	private int daysItem;                // 当前天滚轮
	private int hoursItem;               // 当前小时滚轮
	private int minutesItem;             // 当前分钟滚轮
	private int secondsItem;             // 当前秒钟滚轮

	private LoopView years;              // 年份显示滚轮
	private LoopView months;             // 月份显示滚轮
	private LoopView days;               // 天数显示滚轮
	private LoopView hours;              // 小时显示滚轮
	private LoopView minutes;            // 分钟显示滚轮
	private LoopView seconds;            // 秒钟显示滚轮

	private int minYear;
	private int maxYear;

	private int minMonths;              //  最小月份
	private int maxMonths;              //  最大月份

	private OnChangeListener onChangeListener;
	private Calendar calendar;
	private Context context;

	public MyDatePickerLoop(Context context) {
		super(context);
		// The calendar must exist before init runs, because init reads the current date and time
		// from it.
		calendar = Calendar.getInstance();
		init(context);
	}

	public MyDatePickerLoop(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		calendar = Calendar.getInstance();
		init(context);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}


	/**
	 * Inflates the layout without a parent, sets up each wheel's items, listener and starting
	 * position, and attaches the view to this layout only at the end.
	 */
	public void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.layout_data_loop, null);
		years = (LoopView) view.findViewById(R.id.year);
		months = (LoopView) view.findViewById(R.id.month);
		days = (LoopView) view.findViewById(R.id.day);
		hours = (LoopView) view.findViewById(R.id.hour);
		minutes = (LoopView) view.findViewById(R.id.minute);
		seconds = (LoopView) view.findViewById(R.id.second);

		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);

		// Calendar.MONTH is zero-based, so adding one gives the month as shown, 1 to 12.
		int choseMonth = currentMonth + 1;

		// In December the month wheel reaches into January, so the year wheel offers this year and
		// the next; otherwise it offers only this year.
		if (choseMonth == 12) {
			maxYear = currentYear + 1;
		} else {
			maxYear = currentYear;
		}
		minYear = currentYear;

		NumericLoopUtils numericLoopUtils = new NumericLoopUtils(context, minYear, maxYear);

		yearsList = numericLoopUtils.getItemList();
		years.setListener(new OnItemSelectedListener() {
			public void onItemSelected(LoopView loopView, int position) {
				yearsItem = position % yearsList.size();
				updateDate();
			}
		});

		years.setNotLoop();
		years.setItems(yearsList);
		// The starting position is wherever the current year appears as plain digits in the list.
		int index = yearsList.indexOf("" + currentYear);
		years.setInitPosition(index);

		monthsList = new ArrayList<>();
		// Only the current month and the next are offered: March gives "3" and "4", while December
		// gives "12" and "01".
		if (choseMonth == 12) {
			monthsList.add("12");
			monthsList.add("01");
		} else {
			monthsList.add(String.valueOf(choseMonth));
			monthsList.add(String.valueOf(currentMonth + 2));

		}
		months.setListener(new OnItemSelectedListener() {
			public void onItemSelected(LoopView loopView, int position) {
				monthsItem = position % monthsList.size();
				updateDate();
			}
		});
		months.setNotLoop();
		months.setItems(monthsList);

		index = monthsList.indexOf("" + choseMonth);
		months.setInitPosition(index);

		// The first day list uses the current month's length; updateDate rebuilds it whenever a
		// selection changes.
		int daynum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		daysList = new NumericLoopUtils(context, 1, daynum, "%02d").getItemList();
		days.setListener(new OnItemSelectedListener() {
			public void onItemSelected(LoopView loopView, int position) {
				daysItem = position % daysList.size();
				updateDate();
			}
		});
		days.setItems(daysList);
		// Day of month is 1-based and positions are 0-based, so the 15th selects position 14.
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
		days.setInitPosition(currentDay);

		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		hoursList = new NumericLoopUtils(context, 0, 23, "%02d").getItemList();
		hours.setListener(new OnItemSelectedListener() {
			public void onItemSelected(LoopView loopView, int position) {
				hoursItem = position % hoursList.size();
				updateDate();
			}
		});
		hours.setItems(hoursList);
		// Hours run from 0 to 23, so each hour's value is also its position; the minute and second
		// wheels below work the same way.
		hours.setInitPosition(currentHour);

		int currentMinute = calendar.get(Calendar.MINUTE);
		minutesList = new NumericLoopUtils(context, 0, 59, "%02d").getItemList();
		minutes.setListener(new OnItemSelectedListener() {
			public void onItemSelected(LoopView loopView, int position) {
				minutesItem = position % minutesList.size();
				updateDate();
			}
		});
		minutes.setItems(minutesList);
		minutes.setInitPosition(currentMinute);

		int currentSecond = calendar.get(Calendar.SECOND);
		secondsList = new NumericLoopUtils(context, 0, 59, "%02d").getItemList();
		seconds.setListener(new OnItemSelectedListener() {
			public void onItemSelected(LoopView loopView, int position) {
				secondsItem = position % secondsList.size();
				updateDate();
			}
		});
		seconds.setItems(secondsList);
		seconds.setInitPosition(currentSecond);
		addView(view);
	}

	/**
	 * 设置是否显示时间
	 *
	 * @param isShow 是否显示时、分、秒滚轮
	 */
	public void showTime(boolean isShow) {
		// GONE also frees the wheels' space; their selections still feed onChange and
		// getWheelDate.
		hours.setVisibility(isShow ? VISIBLE : GONE);
		minutes.setVisibility(isShow ? VISIBLE : GONE);
		seconds.setVisibility(isShow ? VISIBLE : GONE);
	}

	/**
	 * Rebuilds the day list for the selected year and month, keeps the day inside it, then reports
	 * the value of every wheel.
	 */
	public void updateDate() {
		Calendar calendar = Calendar.getInstance();
		// 先置为1号，避免切换月份时日期溢出到下个月
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// A selected index past the end of the list wraps around, so index 3 in a list of two
		// reads the second item.
		int year = Integer.valueOf(yearsList.get(years.getSelectedItem() % yearsList.size()));
		calendar.set(Calendar.YEAR, year);
		int month = Integer.valueOf(monthsList.get(months.getSelectedItem() % monthsList.size())) - 1;
		calendar.set(Calendar.MONTH, month);
		// Day was set to 1 above, so this is the chosen month's length, for example 30 for April
		// or 29 for February in a leap year.
		int dayNumCurrent = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		daysList = new NumericLoopUtils(context, 1, dayNumCurrent, "%02d").getItemList();
		days.setItems(daysList);
		// The old index is wrapped into the rebuilt list and the day is capped at the month's
		// length; with the 30th selected, switching to April gives index 29, day 30, and position
		// 29.
		int dayCurrent = Integer.valueOf(daysList.get(days.getSelectedItem() % daysList.size()));
		dayCurrent = Math.min(dayNumCurrent, dayCurrent);
		days.setCurrentPosition(dayCurrent - 1);
		if (onChangeListener != null) {
			// Only the six-argument onChange is called here, with each label parsed to an int, so
			// "01" becomes 1.
			onChangeListener.onChange(
					Integer.valueOf(yearsList.get(years.getSelectedItem() % yearsList.size())),
					Integer.valueOf(monthsList.get(months.getSelectedItem() % monthsList.size())),
					Integer.valueOf(daysList.get(days.getSelectedItem() % daysList.size())),
					Integer.valueOf(hoursList.get(hours.getSelectedItem() % hoursList.size())),
					Integer.valueOf(minutesList.get(minutes.getSelectedItem() % minutesList.size())),
					Integer.valueOf(secondsList.get(seconds.getSelectedItem() % secondsList.size()))
			);
		}
	}

	/**
	 * Formats the result as year-month-day hour:minute:second and pads each part after the year to
	 * two digits, so "2024", "3", "05" and 9:07:00 give "2024-03-05 09:07:00".
	 */
	public String getWheelDate() {
		return
				yearsList.get(years.getSelectedItem() % yearsList.size()) + "-" +
				String.format("%02d", Integer.valueOf(monthsList.get(months.getSelectedItem() % monthsList.size()))) + "-" +
				String.format("%02d", Integer.valueOf(daysList.get(days.getSelectedItem() % daysList.size()))) + " " +
				String.format("%02d", Integer.valueOf(hoursList.get(hours.getSelectedItem() % hoursList.size()))) + ":" +
				String.format("%02d", Integer.valueOf(minutesList.get(minutes.getSelectedItem() % minutesList.size()))) + ":" +
				String.format("%02d", Integer.valueOf(secondsList.get(seconds.getSelectedItem() % secondsList.size())));
	}

	/**
	 * Receives the picked date and time as plain numbers, with the month from 1 to 12.
	 */
	public interface OnChangeListener {
		void onChange(int year, int months, int days, int hour, int minute, int second);
		void onChange(int year, int month, int day, int hour, int min);
	}
}

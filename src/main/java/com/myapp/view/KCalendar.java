package com.myapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.ixvara.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a line of week days over six weeks of seven day cells, Sunday first, with the
 * days of the months before and after in grey. It opens on the current month. Tapping a day hands
 * its row, column and date ("yyyy-MM-dd") to the click listener; each change of month is told to
 * the date-changed listener.
 */
public class KCalendar extends LinearLayout {
	/** 日期点击监听器 */
	public interface OnCalendarClickListener {
		public void onCalendarClick(int row, int col, String dateFormat);
	}

	/** 月份改变监听器 */
	public interface OnCalendarDateChangedListener {
		public void onCalendarDateChanged(int year, int month);
	}

	/**
	 * Six weeks always fit: a 31-day month whose 1st is a Saturday needs 6 + 31 = 37 cells, more
	 * than five rows hold.
	 */
	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

	OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;
	/** 每个格子的日期, yyyy-MM-dd */
	String[][] dates = new String[ROWS][COLS];
	private final TextView[][] cells = new TextView[ROWS][COLS];
	/** 设置了背景的日期 */
	private final Map<String, Integer> dayBackgrounds = new HashMap<String, Integer>();
	/** 加了标记的日期 */
	private final Map<String, Integer> marks = new HashMap<String, Integer>();
	private int year;
	/** 显示的月份, 1-12 */
	private int month;

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
		LinearLayout weekLine = new LinearLayout(context);
		for (String day : WEEK_DAYS) {
			weekLine.addView(newCell(day), new LayoutParams(0, cellHeight, 1));
		}
		addView(weekLine);
		// The rows sit in one layout of their own, so a cell's row index is its row's place there.
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(VERTICAL);
		// One listener serves all 42 cells.
		CalendarDayClickListener clickListener = new CalendarDayClickListener(this);
		for (int i = 0; i < ROWS; i++) {
			LinearLayout row = new LinearLayout(context);
			for (int j = 0; j < COLS; j++) {
				cells[i][j] = newCell("");
				cells[i][j].setOnClickListener(clickListener);
				row.addView(cells[i][j], new LayoutParams(0, cellHeight, 1));
			}
			rows.addView(row);
		}
		addView(rows);
		Calendar today = Calendar.getInstance();
		// Calendar counts months from 0; a() takes 1-12.
		a(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setText(text);
		return cell;
	}

	/** 显示的年份 */
	public int d() {
		return year;
	}

	/** 显示的月份, 1-12 */
	public int e() {
		return month;
	}

	/** 显示某年某月 (month 1-12) */
	public void a(int year, int month) {
		this.year = year;
		this.month = month;
		Calendar day = Calendar.getInstance();
		// clear() drops the current time of day, so only the date set next counts.
		day.clear();
		day.set(year, month - 1, 1);
		// Steps back to the Sunday on or before the 1st, e.g. a 1st on a Wednesday (DAY_OF_WEEK 4)
		// moves back 3 days; a 1st on a Sunday stays.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				// Locale.US keeps the digits ASCII whatever the device locale, so these keys match
				// the dates callers pass to b() and a(List, int).
				dates[i][j] = String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR),
						day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
				cells[i][j].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				// Days outside the shown month are grey.
				cells[i][j].setTextColor(day.get(Calendar.MONTH) == month - 1 ? 0xff333333 : 0xffbbbbbb);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		showBackgrounds();
		// Fires on every month change, including lastMonth and nextMonth; the constructor's call
		// runs before any listener is set.
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(year, month);
		}
	}

	/** 上一个月 */
	public void lastMonth() {
		// January goes back to December of the year before; nextMonth rolls over the same way.
		if (month == 1) {
			a(year - 1, 12);
		} else {
			a(year, month - 1);
		}
	}

	/** 下一个月 */
	public void nextMonth() {
		if (month == 12) {
			a(year + 1, 1);
		} else {
			a(year, month + 1);
		}
	}

	/**
	 * Sets the background of the cell of date ("yyyy-MM-dd"). A background stays on one day only:
	 * setting it on a day takes it off the day that had it, so a selection moves.
	 */
	public void b(String date, int bgResId) {
		// Drops one entry holding this background; since puts keep each background on one day,
		// that is the day that had it.
		dayBackgrounds.values().remove(bgResId);
		// A date keeps one background; a new one replaces the old.
		dayBackgrounds.put(date, bgResId);
		showBackgrounds();
	}

	/** 给这些日期加上标记背景, 0为默认标记 */
	public void a(List<String> dates, int markResId) {
		for (String date : dates) {
			// Marks are kept by date across month changes; marking a date again replaces its mark.
			marks.put(date, markResId == 0 ? R.drawable.calendar_bg_tag : markResId);
		}
		showBackgrounds();
	}

	public void a(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	public void a(OnCalendarDateChangedListener listener) {
		this.onCalendarDateChangedListener = listener;
	}

	/** 背景优先于标记 */
	private void showBackgrounds() {
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				Integer background = dayBackgrounds.get(dates[i][j]);
				if (background == null) {
					background = marks.get(dates[i][j]);
				}
				// Resource 0 takes any earlier background off a cell whose date has none now.
				cells[i][j].setBackgroundResource(background == null ? 0 : background);
			}
		}
	}
}

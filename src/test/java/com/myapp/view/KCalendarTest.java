/*
 * Builds the calendar view on the application context, with no activity. A click listener and a
 * date-change listener both write into one list, and the recorded strings are checked after taps
 * on day cells and month moves. Cells are reached through the view tree: child 1 of the calendar
 * holds the week rows, and each row holds the day cells.
 */
package com.myapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tapping a day gives its date; the month moves across the year's edge and tells its listener. */
@RunWith(AppTestRunner.class)
public class KCalendarTest {
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void dayTapGivesItsDateAndMonthChangesAreTold() {
		KCalendar calendar = new KCalendar(RuntimeEnvironment.getApplication(), null);
		// The casts make each lambda match one listener type. Each listener formats its arguments
		// so that the expected string shows row and column, then date, or year and month.
		calendar.a((KCalendar.OnCalendarClickListener) (row, col, date) -> calls.add(row + "," + col + " " + date));
		calendar.a((KCalendar.OnCalendarDateChangedListener) (year, month) -> calls.add(year + "/" + month));

		calendar.a(2014, 4);
		// 1 April 2014 was a Tuesday, the third cell of the first week (Sunday first).
		ViewGroup rows = (ViewGroup) calendar.getChildAt(1);
		((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
		((ViewGroup) rows.getChildAt(4)).getChildAt(3).performClick();
		// The month entry is recorded before the two taps. Row 0 column 2 and row 4 column 3 must
		// map to the first and last day of that month.
		assertEquals("[2014/4, 0,2 2014-04-01, 4,3 2014-04-30]", calls.toString());

		calendar.b("2014-04-01", R.drawable.calendar_date_focused);
		calendar.b("2014-04-30", R.drawable.calendar_date_focused);
		// Only the later of the two marked cells may keep a background, so marking a cell moves
		// the mark rather than adding another.
		assertNull("the selection moved off 1 April", ((ViewGroup) rows.getChildAt(0)).getChildAt(2).getBackground());
		assertNotNull(((ViewGroup) rows.getChildAt(4)).getChildAt(3).getBackground());

		// Clearing the list leaves only month changes to compare: December to January, then back
		// twice, into November.
		calls.clear();
		calendar.a(2014, 12);
		calendar.nextMonth();
		assertEquals(2015, calendar.d());
		assertEquals(1, calendar.e());
		calendar.lastMonth();
		calendar.lastMonth();
		assertEquals("[2014/12, 2015/1, 2014/12, 2014/11]", calls.toString());
	}
}

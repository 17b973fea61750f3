/*
 * Puts the load-more list, holding forty plain rows, in a bare activity and counts how often its
 * listener fires as the selection jumps between row 30 and the last row. The counter field is
 * shared with the listener lambda. The expected counts show that reaching the end fires once, and
 * fires again only after enableLoadMore.
 */
package com.myapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The list asks for the next page when its last row shows, once until load more is enabled again. */
@RunWith(AppTestRunner.class)
public class LoadMoreListViewTest {
	/**
	 * Incremented by the load-more listener; JUnit makes a new test instance per method, so it
	 * starts at zero.
	 */
	private int loads;

	@Test
	public void lastRowInViewLoadsMoreOncePerEnable() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoadMorePullToreshView view = (LoadMorePullToreshView) LayoutInflater.from(activity)
				.inflate(R.layout.loadataview_layout, null);
		activity.setContentView(view);
		LoadMoreListView list = view.getListView();
		list.setOnLoadMoreListener(() -> loads++);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			items.add("item " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		// Idling the main looper runs the posted layout and scroll work before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("the top of the list loads nothing", 0, loads);

		list.setSelection(39);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, loads);
		// Leaving the end and coming back without re-enabling must leave the count at 1.
		list.setSelection(30);
		shadowOf(Looper.getMainLooper()).idle();
		list.setSelection(39);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no second request before the page arrives", 1, loads);

		// After enableLoadMore the list has to leave the end and return once more, which takes the
		// count from 1 to 2.
		list.enableLoadMore();
		list.setSelection(30);
		shadowOf(Looper.getMainLooper()).idle();
		list.setSelection(39);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, loads);
	}
}

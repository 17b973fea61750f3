/*
 * Sends synthetic drags through TestSupport.swipe to the pull-to-refresh wrapper around a
 * forty-item grid, recording each listener call in order. A downward drag must refresh. An upward
 * drag must do nothing until the grid shows its last item. A second upward drag must be ignored
 * until setItemCount is called, and that call re-arms it.
 */
package com.myapp.ui;

import static com.myapp.test.TestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulling the grid down at its top refreshes; pulling it up asks for the next page only at its end,
 * and once until that page has arrived.
 */
@RunWith(AppTestRunner.class)
public class PullToRefreshViewTest {
	/**
	 * Both listeners append their name here, so one toString comparison checks which callbacks
	 * fired and in what order.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void pullDownAtTopRefreshesAndPullUpAtEndLoadsMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoadMoreGridViewPullToreshView view = (LoadMoreGridViewPullToreshView) LayoutInflater
				.from(activity).inflate(R.layout.loadatagridview_layout, null);
		activity.setContentView(view);
		PullToRefreshView refreshView = view.getRefreshView();
		refreshView.setOnRefreshListener(v -> calls.add("refresh"));
		refreshView.setOnPullUpListener(v -> calls.add("pullUp"));
		GridView grid = view.getGridView();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			items.add("item " + i);
		}
		grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		shadowOf(Looper.getMainLooper()).idle();

		// The first drag goes from y 100 to y 500, 400 pixels down, with the grid still at its
		// top. The test ends the refresh with onRefreshComplete before the next gesture.
		drag(refreshView, 100, 500);
		assertEquals("[refresh]", calls.toString());
		refreshView.onRefreshComplete();
		drag(refreshView, 500, 100);
		assertEquals("pulling up before the end only scrolls", "[refresh]", calls.toString());

		// Selecting item 39 scrolls the grid to its end, the only state in which the same upward
		// drag reaches the pull-up listener.
		grid.setSelection(39);
		shadowOf(Looper.getMainLooper()).idle();
		drag(refreshView, 500, 100);
		assertEquals("[refresh, pullUp]", calls.toString());
		drag(refreshView, 500, 100);
		assertEquals("no second pull-up while a page loads", "[refresh, pullUp]", calls.toString());
		// setItemCount is how the test signals that the page arrived; after it the next upward
		// drag fires pullUp again.
		refreshView.setItemCount(20);
		drag(refreshView, 500, 100);
		assertEquals("[refresh, pullUp, pullUp]", calls.toString());
	}

	/**
	 * Keeps x at 100 so every drag is purely vertical. swipe sends a down event, five evenly
	 * spaced moves and an up event, then idles the main looper.
	 */
	private static void drag(View view, int fromY, int toY) {
		swipe(view, 100, fromY, 100, toY);
	}
}

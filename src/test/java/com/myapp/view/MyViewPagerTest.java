package com.myapp.view;

import static com.myapp.test.TestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A swipe turns the page only while swiping is on. */
@RunWith(AppTestRunner.class)
public class MyViewPagerTest {

	@Test
	public void swipeIsRefusedWhenTurnedOff() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyViewPager pager = new MyViewPager(activity, null);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(container.getContext());
				page.setText("page " + position);
				container.addView(page);
				return page;
			}
		});
		activity.setContentView(pager);
		shadowOf(Looper.getMainLooper()).idle();

		pager.setScrollEnabled(false);
		swipe(pager, 300, 100, 50, 100);
		assertEquals(0, pager.getCurrentItem());

		pager.setScrollable(true);
		swipe(pager, 300, 100, 50, 100);
		assertEquals(1, pager.getCurrentItem());
	}
}

/*
 * Runs one scenario over the upload list against the test server. 21 products are published as the
 * logged-in user; the first page must show 20 newest first, and scrolling to its last row loads
 * the 21st. Scrolling to that one shows the end notice. A pull after one more product starts again
 * from the first page, and tapping its first row must start the detail screen with that product's
 * ID.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.layOut;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My uploads: newest first, the next page when the last row shows (and a notice at the real end),
 * pull to refresh starts again from the first page, and a tapped row opens the product's detail.
 */
@RunWith(AppTestRunner.class)
public class MyUploadActivityTest {

	@Test
	public void listsMyProductsLoadsMoreRefreshesAndOpensTheDetail() throws Exception {
		TestSupport.startServer();
		String me = TestSupport.logIn(RuntimeEnvironment.getApplication());
		// nanoTime in the prefix keeps these names apart from products made by other tests.
		String prefix = "upload " + System.nanoTime() + " #";
		for (int i = 0; i < 21; i++) {
			TestSupport.publish(me, prefix + i, "10", "2211", "0");
		}

		MyUploadActivity activity = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.myupload_multilist);
		// 21 published with a page of 20, so one is left for the next page.
		waitFor(() -> activity.adapter.getItemCount() == 20);
		layOut(list);
		// The last published, number 20, must be first.
		assertEquals(prefix + 20, nameAt(list, 0));

		list.scrollToPosition(19);
		layOut(list);
		waitFor(() -> activity.adapter.getItemCount() == 21);
		layOut(list);
		// Showing row 20, the last, when the server has no more, gives the end toast.
		list.scrollToPosition(20);
		layOut(list);
		assertEquals("没有更多的精选商品啦！", ShadowToast.getTextOfLatestToast());

		String newest = TestSupport.publish(me, prefix + 21, "10", "2211", "0");
		TestSupport.pull(activity.refreshLayout);
		// The refresh drops the 21 loaded rows and loads one page of 20 again, now headed by
		// number 21.
		waitFor(() -> activity.adapter.getItemCount() == 20);
		list.scrollToPosition(0);
		layOut(list);
		assertEquals(prefix + 21, nameAt(list, 0));

		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(Long.parseLong(newest), opened.getLongExtra("ID", 0));
	}

	/**
	 * Reads the name through the row's holder; the row must be laid out, or the holder is null.
	 */
	private static String nameAt(RecyclerView list, int position) {
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
				.findViewById(R.id.list_item_myupload_name)).getText().toString();
	}
}

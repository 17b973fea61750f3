/*
 * Tests the list of the logged-in user's fans, opened with only the Type extra 9005. One fan
 * follows first and 20 more follow after it, making 21 follows. The first page of 20 must show the
 * earliest fan at the top, and scrolling to row 19 loads the 21st. Tapping the top row must start
 * the fan's home page with that fan's ID.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.layOut;
import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * My fans, opened as the personal tab opens it (no user ID extra): the first page, the next one
 * when the last row shows, and a tapped fan's home page.
 */
@RunWith(AppTestRunner.class)
public class ProfileInfoActivityTest {

	@Test
	public void listsMyFansLoadsMoreAndOpensAFansHomePage() throws Exception {
		TestSupport.startServer();
		String me = TestSupport.logIn(RuntimeEnvironment.getApplication());
		String firstPhone = TestSupport.newPhone();
		String firstFan = TestSupport.newUser(firstPhone, "secret1");
		// This fan follows before the other 20, so it is expected at the top of the list.
		post("/app/Interface/User", "type", "9002", "userId", firstFan, "followId", me);
		for (int i = 0; i < 20; i++) {
			String fan = TestSupport.newUser(TestSupport.newPhone(), "secret1");
			post("/app/Interface/User", "type", "9002", "userId", fan, "followId", me);
		}

		// No user ID extra is given, so the list is the logged-in user's own fans.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoActivity.class)
				.putExtra("Type", "9005");
		ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
		assertEquals("我的粉丝", ((TextView) activity.findViewById(R.id.top_title_txt)).getText().toString());
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.profileinfo_swipe_refresh_recycle_layout);
		// 21 follows with a page of 20, so one fan waits for the next page.
		waitFor(() -> activity.adapter.getItemCount() == 20);
		layOut(list);
		View first = list.findViewHolderForAdapterPosition(0).itemView;
		// The top row must be the first fan, named u followed by its phone.
		assertEquals("u" + firstPhone, ((TextView) first.findViewById(R.id.listitem_fans_name)).getText().toString());

		list.scrollToPosition(19);
		layOut(list);
		waitFor(() -> activity.adapter.getItemCount() == 21);

		list.scrollToPosition(0);
		layOut(list);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalHomePageActivity.class.getName(), opened.getComponent().getClassName());
		// The home page gets the ID as an int extra, so the string from newUser is parsed to
		// compare.
		assertEquals(Integer.parseInt(firstFan), opened.getIntExtra("userId", 0));
	}
}

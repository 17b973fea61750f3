/*
 * Robolectric tests for the user home page, run against a test server that TestSupport starts
 * before each test. Each test creates a fresh seller with one published product, then opens the
 * home page by clicking the seller's head on that product's detail page, so the activity receives
 * the same intent the app builds. The tests check the header counts, opening a product, cover
 * images on rebound rows, loading a second page, following and unfollowing, the upload and follow
 * rows, and the login prompt.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.SoftReference;

/** A user's home page, opened from the seller's head on a product detail. */
@RunWith(AppTestRunner.class)
public class PersonalHomePageActivityTest {

	/**
	 * Id of the seller whose home page is opened, created anew in each setUp.
	 */
	private String seller;
	private String productId;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		seller = TestSupport.newUser(TestSupport.newPhone(), "secret1");
		// System.nanoTime keeps the title distinct from products published by earlier tests on the
		// same server.
		productId = TestSupport.publish(seller, "home " + System.nanoTime(), "88", "1", "0");
	}

	/**
	 * Returns the home page only after its shop and first items have loaded and its list is laid
	 * out, so callers can read view holders at once.
	 */
	private PersonalHomePageActivity openFromDetail() throws Exception {
		GoodDetailActivity detail = GoodDetailActivityTest.open(productId);
		detail.findViewById(R.id.detail_user_headview).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		PersonalHomePageActivity activity = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup()
				.get();
		// Loading is asynchronous, so reading the activity earlier would see a null shop and an
		// empty adapter.
		TestSupport.waitFor(() -> activity.shop != null && activity.adapter.getItemCount() > 0);
		// Without a layout pass, findViewHolderForAdapterPosition returns null because no rows are
		// attached.
		TestSupport.layOut(activity.multiList);
		return activity;
	}

	@Test
	public void showsTheUserAndOpensAProduct() throws Exception {
		PersonalHomePageActivity activity = openFromDetail();
		assertEquals(activity.shop.getAvatarUrl(), activity.titleText.getText().toString());
		assertEquals("u", activity.titleText.getText().toString().substring(0, 1));
		// The seller has published one product and has no followers yet.
		assertEquals("1", activity.uploadCountText.getText().toString());
		assertEquals("0", activity.fansCountText.getText().toString());

		// Row 0 is the only product, the one published in setUp, so the started detail must carry
		// its id.
		activity.multiList.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(Long.parseLong(productId), detail.getLongExtra("ID", 0));
	}

	/** A row bound again to a held picture keeps it while its last row's picture still loads. */
	@Test
	public void aReboundRowKeepsTheHeldPicture() throws Exception {
		// A second product gives the list two rows, so one row can be bound to each item in turn.
		TestSupport.publish(seller, "second " + System.nanoTime(), "1", "1", "0");
		PersonalHomePageActivity activity = openFromDetail();
		RecyclerView.ViewHolder row = activity.multiList.findViewHolderForAdapterPosition(0);
		ImageView cover = (ImageView) row.itemView.findViewById(R.id.classify_good_cover);
		Bitmap held = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// Both caches are cleared so that only the held bitmap is cached, under item 1's cover
		// URL, while item 0's cover must still load.
		ImageLoader.getInstance().clearMemoryCache();
		ImageCache.cache.clear();
		ImageCache.cache.put(activity.items.get(1).getCoverUrl(), new SoftReference<Bitmap>(held));
		activity.adapter.onBindViewHolder(row, 0);
		activity.adapter.onBindViewHolder(row, 1);
		// The deadline is 2000 ms ahead, so waitFor returns only after a fixed pause that gives
		// item 0's pending load time to finish.
		long end = System.currentTimeMillis() + 2000;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
		assertTrue(held.sameAs(((BitmapDrawable) cover.getDrawable()).getBitmap()));
	}

	@Test
	public void loadsMoreProducts() throws Exception {
		// With the product from setUp there are 21 in total, so the first load shows 20 and
		// scrolling to the end must fetch the last one.
		for (int i = 0; i < 20; i++) {
			TestSupport.publish(seller, "more " + i, "1", "1", "0");
		}
		PersonalHomePageActivity activity = openFromDetail();
		assertEquals(20, activity.adapter.getItemCount());
		activity.multiList.scrollBy(0, 100000);
		TestSupport.waitFor(() -> activity.adapter.getItemCount() == 21);
	}

	@Test
	public void followsAndUnfollowsTheUser() throws Exception {
		// Logging in lets the follow click reach the server instead of showing the login prompt.
		String viewer = TestSupport.logIn(RuntimeEnvironment.getApplication());
		PersonalHomePageActivity activity = openFromDetail();
		activity.attentionButton.performClick();
		TestSupport.waitForToast("关注成功！");
		assertEquals("已关注", activity.attentionButton.getText().toString());
		// The server's USER_INFO for the seller must report one fan after the follow.
		assertEquals("1", TestSupport.post("/app/Interface/User", "type", "9001", "id", seller)
				.getAsJsonObject("USER_INFO_RSP").getAsJsonObject("USER_INFO").get("FANS_TOTAL").getAsString());

		// A second click on the same button undoes the follow.
		activity.attentionButton.performClick();
		TestSupport.waitForToast("取消关注成功！");
		assertEquals("关注", activity.attentionButton.getText().toString());
	}

	/** The upload and follow rows open this user's uploads and follows, not the viewer's cached follows. */
	@Test
	public void opensTheUsersUploadsAndFollows() throws Exception {
		TestSupport.logIn(RuntimeEnvironment.getApplication());
		String followed = TestSupport.newUser(TestSupport.newPhone(), "secret1");
		// The seller follows another user, so the seller's own follow list has exactly one entry.
		TestSupport.post("/app/Interface/User", "type", "9002", "userId", seller, "followId", followed);
		PersonalHomePageActivity activity = openFromDetail();
		// The viewer follows the seller, so the viewer's follow list holds the seller and differs
		// from the seller's.
		activity.attentionButton.performClick();
		TestSupport.waitForToast("关注成功！");
		activity.findViewById(R.id.personal_home_page_myupload_layout).performClick();
		Intent uploads = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyUploadActivity.class.getName(), uploads.getComponent().getClassName());
		assertEquals(seller, uploads.getStringExtra("userId"));

		activity.findViewById(R.id.personal_my_atten_people_layout).performClick();
		ProfileInfoActivity follows = Robolectric.buildActivity(ProfileInfoActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> follows.adapter.getItemCount() == 1);
		assertEquals(Long.valueOf(followed), follows.items.get(0).getId());

		// Built without an intent, the page lists the viewer's follows, whose first entry is the
		// seller.
		ProfileInfoActivity mine = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
		TestSupport.layOut(mine.findViewById(R.id.profileinfo_swipe_refresh_recycle_layout));
		assertEquals(Long.valueOf(seller), mine.items.get(0).getId());
	}

	@Test
	public void asksAViewerWhoIsNotLoggedInToLogIn() throws Exception {
		PersonalHomePageActivity activity = openFromDetail();
		activity.attentionButton.performClick();
		// The toast is read right after the click, so the prompt must appear without waiting on
		// the server.
		assertEquals("请登录，再关注！", ShadowToast.getTextOfLatestToast());
	}
}

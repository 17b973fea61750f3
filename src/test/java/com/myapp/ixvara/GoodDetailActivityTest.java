/*
 * Robolectric tests of the product detail screen, run against the server that TestSupport starts.
 * setUp registers a fresh owner and publishes one product with a unique name. open() starts the
 * screen the way the lists do and waits until the product and its comment count have loaded. Each
 * test drives buttons, dialogs and popups, then checks the screen and the server's data, read back
 * through TestSupport.packages or post. The tests cover comments, favourites, following, taking a
 * product off the shelf, sharing and downloading, the full-screen picture and favouriting from it,
 * calling and chatting with the owner, and the refusals for a missing product or a user who is not
 * logged in.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The product detail screen, opened as the lists open it, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class GoodDetailActivityTest {

	private String owner;
	private String name;
	private String productId;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		owner = TestSupport.newUser(TestSupport.newPhone(), "secret1");
		// nanoTime makes the name unique, so the name search in searched() finds only this run's
		// product.
		name = "detail " + System.nanoTime();
		// The price "88" set here is the value showsTheProduct expects in tvPrice.
		productId = TestSupport.publish(owner, name, "88", "1", "0");
	}

	/** Opens the detail as the lists do (extra "ID", a long) and waits for the product. */
	static GoodDetailActivity open(String productId) throws Exception {
		// The ID extra must be a long, so the string ID the server returned is parsed first.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("ID",
				Long.parseLong(productId));
		GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
		// Waiting for both the model and a non-empty count text means every test starts only after
		// the comment list has loaded too.
		TestSupport.waitFor(() -> activity.goodModel != null && activity.commentsCountText.length() > 0);
		return activity;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int background(View view) {
		// Compares the resource the background drawable was created from; this tells the default
		// favourite image from the pressed one.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private JsonArray likers() throws Exception {
		// Reads the server's list for this product through package type 1026, which the tests use
		// as its list of likers.
		return TestSupport.packages("type", "1026", "ID", productId);
	}

	@Test
	public void showsTheProduct() throws Exception {
		GoodDetailActivity activity = open(productId);
		View root = activity.getWindow().getDecorView();
		assertEquals(name, text(root, R.id.tvDetial));
		assertEquals("88", text(root, R.id.tvPrice));
		// Only the prefix is checked, since the owner's name differs on each run.
		assertTrue(text(root, R.id.detail_user_name).startsWith("u"));
		assertEquals("关注", text(root, R.id.detail_attention_type_btn));
		// With no comments, the text has spaces around the count, unlike the form "共有1条评论" that
		// listsAndPostsComments expects.
		assertEquals("共有 0 条评论", text(root, R.id.detail_good_comments_size));
		assertEquals(1, activity.photoPager.getAdapter().getCount());
	}

	@Test
	public void listsAndPostsComments() throws Exception {
		String other = TestSupport.newUser(TestSupport.newPhone(), "secret1");
		// Another user comments before the screen opens, so the comment is already listed on load.
		TestSupport.post("/app/Interface/Comment", "type", "10003", "commentId", "", "content", "first!",
				"productId", productId, "userId", other);
		// Logs a user into the app's stored state, so that sending a comment is allowed.
		TestSupport.logIn(RuntimeEnvironment.getApplication());
		GoodDetailActivity activity = open(productId);
		assertEquals("共有1条评论", activity.commentsCountText.getText().toString());
		// Builds the first row straight from the adapter, so the list never has to be laid out.
		View row = activity.replyAdapter.getView(0, null, activity.replyListView);
		assertEquals("first!", text(row, R.id.listitem_gooddetail_content));

		activity.commentInput.setText("nice bag");
		activity.sendButton.performClick();
		waitForToast("评论成功！");
		// The count goes from 1 to 2 only after the screen reloads, so the test polls for it;
		// after a successful send the input must also be empty.
		TestSupport.waitFor(() -> "共有2条评论".equals(activity.commentsCountText.getText().toString()));
		assertEquals("", activity.commentInput.getText().toString());
	}

	@Test
	public void listsLikersAndFavourites() throws Exception {
		String liker = TestSupport.newUser(TestSupport.newPhone(), "secret1");
		// Another user favourites the product first, so the likers list already holds one entry
		// before the viewer acts.
		TestSupport.post("/app/Interface/Package", "type", "1004", "ID", productId, "userId", liker);
		String viewer = TestSupport.logIn(RuntimeEnvironment.getApplication());
		GoodDetailActivity activity = open(productId);
		TestSupport.waitFor(() -> activity.likeUserAdapter.getCount() == 1);
		// Before the viewer favourites, the button shows the default image.
		assertEquals(R.drawable.like_count_def, background(activity.bottomCollectButton));

		activity.bottomCollectButton.performClick();
		waitForToast("收藏成功！");
		assertEquals(R.drawable.like_count_press, background(activity.bottomCollectButton));
		// After favouriting, the viewer is the first entry of the server's likers list.
		assertEquals(viewer, likers().get(0).getAsJsonObject().getAsJsonObject("LIKER").get("ID").getAsString());

		activity.bottomCollectButton.performClick();
		waitForToast("取消收藏成功！");
		assertEquals(R.drawable.like_count_def, background(activity.bottomCollectButton));
		// After unfavouriting, only the earlier liker remains.
		assertEquals(1, likers().size());
	}

	@Test
	public void followsAndUnfollowsTheOwner() throws Exception {
		String viewer = TestSupport.logIn(RuntimeEnvironment.getApplication());
		GoodDetailActivity activity = open(productId);
		activity.attentionButton.performClick();
		waitForToast("关注成功！");
		assertEquals("已关注", activity.attentionButton.getText().toString());
		// The server's follow list for the viewer grows to one entry and later drops back to zero.
		assertEquals(1, following(viewer).size());

		activity.attentionButton.performClick();
		waitForToast("取消关注成功！");
		assertEquals("关注", activity.attentionButton.getText().toString());
		assertEquals(0, following(viewer).size());
	}

	private static JsonArray following(String userId) throws Exception {
		// Type 9006 with PAGE_NUM 1 returns the first page, and the users sit under
		// USER_INFO_RSP.USER_INFOS.
		return TestSupport.post("/app/Interface/User", "type", "9006", "userId", userId, "PAGE_NUM", "1")
				.getAsJsonObject("USER_INFO_RSP").getAsJsonArray("USER_INFOS");
	}

	@Test
	public void ownerTakesItOffShelf() throws Exception {
		// Storing the owner's ID as the app's user ID makes the viewer the owner, which is when
		// the off-shelf text is shown.
		new com.myapp.tool.PreferenceStore(RuntimeEnvironment.getApplication()).putString("ID", owner);
		GoodDetailActivity activity = open(productId);
		// The name search finds the product before it comes off the shelf and finds nothing after.
		assertEquals(1, searched().size());
		assertEquals(View.VISIBLE, activity.offShelvesText.getVisibility());
		activity.offShelvesText.performClick();
		waitForToast("亲，您的商品下架成功。");
		assertEquals(View.GONE, activity.offShelvesText.getVisibility());
		assertEquals(0, searched().size());
	}

	private JsonArray searched() throws Exception {
		// Package type 1010 with empty ID and brand filters and the unique name.
		return TestSupport.packages("type", "1010", "ID", "", "BRANDID", "", "BID", "", "NAME", name);
	}

	@Test
	public void sharesThroughTheShareMenu() throws Exception {
		GoodDetailActivity activity = open(productId);
		activity.bottomShareButton.performClick();
		AdapterView<?> menu = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The first menu entry is "QQ".
		assertEquals("QQ", menu.getAdapter().getItem(0));
		menu.performItemClick(null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(confirm).getMessage().toString();
		// The confirm message must hold both the product name and the loaded description.
		assertTrue(message.contains(name) && message.contains(activity.goodModel.getDescription()));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("分享成功");

		activity.bottomShareButton.performClick();
		menu = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.performItemClick(null, 1, 1); // 单独下载
		waitForToast("下载完成 ");
		// After the download, the save directory must hold at least one file.
		assertTrue(new File(activity.saveDirectory).list().length > 0);
	}

	@Test
	public void downloadsThePicturesForMoments() throws Exception {
		open(productId); // a second visit must not list the pictures twice
		GoodDetailActivity activity = open(productId);
		activity.findViewById(R.id.detail_top_share_layout).performClick();
		// Waits for the started intent, because the pictures are downloaded before the moments
		// screen is opened.
		Intent moments = TestSupport.waitForStarted(activity);
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
		ArrayList<Uri> pictures = moments.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// One URI, because the product has one picture; a second copy from the earlier visit would
		// make this 2.
		assertEquals(1, pictures.size());
		File picture = new File(pictures.get(0).getPath());
		assertTrue(picture.length() > 0);

		// The download list's last row is the file just saved, and its description plus ".png"
		// must equal that file's name.
		DownDetailActivity list = Robolectric.buildActivity(DownDetailActivity.class).setup().get();
		int last = list.adapter.getCount() - 1;
		View row = list.adapter.getView(last, null, null);
		assertEquals(picture.getName(), text(row, R.id.textviewdiscretion) + ".png");
		assertEquals("下载完成", text(row, R.id.text_status));
	}

	@Test
	public void opensAPictureFullScreenAndFavouritesIt() throws Exception {
		String viewer = TestSupport.logIn(RuntimeEnvironment.getApplication());
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("ID",
				Long.parseLong(productId));
		ActivityController<GoodDetailActivity> controller = Robolectric.buildActivity(GoodDetailActivity.class, start)
				.setup();
		TestSupport.waitFor(() -> controller.get().goodModel != null);
		// Lays out the decor view once before the recreate and again afterwards, before the
		// picture is tapped.
		TestSupport.layOut(controller.get().getWindow().getDecorView());
		// Turning the screen rebuilds the picture page from its saved state.
		GoodDetailActivity activity = controller.recreate().get();
		TestSupport.waitFor(() -> activity.goodModel != null);
		TestSupport.layOut(activity.getWindow().getDecorView());
		activity.findViewById(R.id.good_detail_single_img).performClick();
		// The intent the tap produced, with the extras the detail screen set, is used to start the
		// browser below.
		Intent intent = shadowOf(activity).getNextStartedActivity();

		BrowPictureActivity browser = Robolectric.buildActivity(BrowPictureActivity.class, intent).setup().get();
		assertEquals(1, browser.pager.getAdapter().getCount());
		// The browser's collect button belongs to an ImageFrgment page, so its toast is "收藏成功"
		// without the exclamation mark the detail screen's own toast has.
		browser.findViewById(R.id.image_frgment_collect).performClick();
		waitForToast("收藏成功");
		assertEquals(viewer, likers().get(0).getAsJsonObject().getAsJsonObject("LIKER").get("ID").getAsString());
	}

	@Test
	public void callsAndOpensQqChatOfTheOwner() throws Exception {
		// Type 9004 sets the owner's name, phone and signature, and the signature "123456" is the
		// value checked later as the uin in the chat URL.
		TestSupport.post("/app/Interface/User", "type", "9004", "userId", owner, "name", "shop", "phone",
				"13800138000", "signature", "123456");
		GoodDetailActivity activity = open(productId);
		activity.findViewById(R.id.detail_makeacall_btn).performClick();
		// Confirming the call dialog must start ACTION_CALL with a tel URI holding the stored
		// phone.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_makecall_sure).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());

		activity.findViewById(R.id.detail_contactme_btn).performClick();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
		// The chat page opens in WebViewActivity, with the owner's signature value as its uin
		// parameter.
		assertTrue(chat.getStringExtra("url").contains("uin=123456"));
	}

	@Test
	public void refusesWhatItCannotDo() throws Exception {
		// ID -1 names no product, so the load fails with the error toast; afterwards neither share
		// nor call may open a popup.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("ID", -1L);
		GoodDetailActivity missing = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
		waitForToast("请求错误，请稍后重试！");
		missing.bottomShareButton.performClick();
		missing.findViewById(R.id.detail_makeacall_btn).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		GoodDetailActivity activity = open(productId);
		activity.attentionButton.performClick();
		// Not logged in, following is refused with a toast.
		assertEquals("请登录，再关注！", ShadowToast.getTextOfLatestToast());
		activity.commentInput.setText("   ");
		activity.sendButton.performClick();
		// A comment of spaces only is rejected, and the loaded model stays in place.
		assertEquals("评论内容不能为空，请重新输入。", ShadowToast.getTextOfLatestToast());
		assertNotNull(activity.goodModel);
	}
}

/*
 * Logs in through TestSupport before each test and opens EditMyProfileActivity. The QQ text
 * filling in marks the profile as loaded. The tests change fields through the input
 * TestSupport.answer supplies, the SMS page found by its labels, and the image picker's shared
 * selection. They check both the screen and the stored profile, which they read by posting type
 * 9001 with the user's id.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.bean.ImageItem;
import com.myapp.test.AppTestRunner;
import com.myapp.test.SmsPage;
import com.myapp.test.TestSupport;
import com.myapp.tool.ImageCache;
import com.myapp.tool.SelectedImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Editing my profile: nickname and QQ are saved (9004) and come back on the next visit; a new phone
 * number is taken only with the SMS code sent to it; a picked head picture is uploaded and shown.
 */
@RunWith(AppTestRunner.class)
public class EditMyProfileActivityTest {
	/**
	 * The id of the logged-in user, used to read the stored profile.
	 */
	private String me;

	@Before
	public void logIn() throws Exception {
		TestSupport.startServer();
		me = TestSupport.logIn(RuntimeEnvironment.getApplication());
	}

	private EditMyProfileActivity open() throws Exception {
		EditMyProfileActivity activity = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
		// The QQ text is empty until the profile arrives, so it marks the end of the load.
		waitFor(() -> activity.qqText.getText().length() > 0);
		return activity;
	}

	@Test
	public void nicknameAndQqAreSavedAndShownOnReturn() throws Exception {
		EditMyProfileActivity activity = open();
		activity.findViewById(R.id.edit_personal_name_layout).performClick();
		// The click opens the nickname input, and TestSupport.answer gives it the new value.
		TestSupport.answer("新昵称");
		waitFor(() -> activity.nameText.getText().toString().equals("新昵称"));
		assertEquals("会员资料更新成功！", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.edit_personal_qq_layout).performClick();
		TestSupport.answer("20160101");
		waitFor(() -> activity.qqText.getText().toString().equals("20160101"));

		// A second activity loads the profile again, which shows the values were stored and did
		// not only change the first screen's views.
		EditMyProfileActivity again = open();
		assertEquals("新昵称", again.nameText.getText().toString());
		assertEquals("20160101", again.qqText.getText().toString());
	}

	@Test
	public void aNewPhoneIsTakenOnlyWithTheCodeSentToIt() throws Exception {
		EditMyProfileActivity activity = open();
		String oldPhone = activity.mobileText.getText().toString();
		activity.findViewById(R.id.edit_personal_mobile_layout).performClick();
		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		View form = shadowOf(page).getView();
		String phone = TestSupport.newPhone();
		SmsPage.find(form, "手机号码").setText(phone);
		SmsPage.find(form, "获取验证码").performClick();
		List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
		// The code sent by SMS is taken from the latest "SMSSDK" log line, as the text after "code
		// ".
		String code = sms.get(sms.size() - 1).msg.replaceAll(".*code ", "");

		TextView codeField = SmsPage.find(form, "验证码");
		View submit = SmsPage.find(form, "提交");
		// The wrong code is "1111" when the real code is "0000", and "0000" otherwise, so it can
		// never match by chance.
		codeField.setText(code.equals("0000") ? "1111" : "0000");
		submit.performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isShowing());
		// A wrong code keeps the page open and leaves the shown phone unchanged.
		assertEquals(oldPhone, activity.mobileText.getText().toString());

		codeField.setText(code);
		submit.performClick();
		assertFalse(page.isShowing());
		waitFor(() -> activity.mobileText.getText().toString().equals(phone));
		// The server's stored profile must hold the new phone, not only the screen.
		JsonObject user = post("/app/Interface/User", "type", "9001", "id", me);
		assertEquals(phone, user.getAsJsonObject("USER_INFO_RSP").getAsJsonObject("USER_INFO").get("PHONE").getAsString());
	}

	@Test
	public void aPickedHeadPictureIsUploadedAndShown() throws Exception {
		// External storage is reported as mounted before the activity is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<EditMyProfileActivity> controller = Robolectric.buildActivity(EditMyProfileActivity.class)
				.setup();
		EditMyProfileActivity activity = controller.get();
		activity.findViewById(R.id.edit_personal_headview_layout).performClick();
		// The photo entry opens ImageGridActivity, the picker.
		activity.popupLayout.findViewById(R.id.item_popupwindows_Photo).performClick();
		assertEquals(ImageGridActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// What the picker leaves when a picture is chosen: its file in the selection.
		File picture = new File(activity.getFilesDir(), "head.png");
		Files.write(picture.toPath(), TestSupport.png());
		ImageItem item = new ImageItem();
		item.imagePath = picture.getPath();
		SelectedImages.items.add(item);
		// Pausing and resuming brings the activity back as if returning from the picker, and
		// idling a second lets its posted work run.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitForToast("更新头像成功！");

		String head = post("/app/Interface/User", "type", "9001", "id", me).getAsJsonObject("USER_INFO_RSP")
				.getAsJsonObject("USER_INFO").get("HEAD_PIC_URL").getAsString();
		// The head picture is fetched from its URL asynchronously, so the test waits until that
		// URL is in the bitmap cache.
		waitFor(() -> ImageCache.bitmapCache.containsKey(head));
		// assertSame checks that the view shows the exact cached bitmap, not just an equal one.
		assertSame(ImageCache.bitmapCache.get(head).get(),
				((BitmapDrawable) activity.headImage.getDrawable()).getBitmap());
		// The selection is emptied after the upload, so the next pick starts with nothing
		// selected.
		assertTrue(SelectedImages.items.isEmpty());
	}
}

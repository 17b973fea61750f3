/*
 * Starts the picture browser with two pictures and start index 1, recreates it, and checks the
 * pager the browser restores and the share menu of the second page. Menu item 0 must start a
 * component in package com.tencent.mm. Item 1 must show a confirm dialog with the name and link,
 * and confirming it must end in the toast 分享成功.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;

import com.ixvara.dao.BrandItem;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The full-screen pictures, started with the extras a detail picture's tap puts. */
@RunWith(AppTestRunner.class)
public class BrowPictureActivityTest {

	@Test
	public void startsAtTheTappedPictureAndSharesIt() throws Exception {
		ArrayList<BrandItem> pictures = new ArrayList<BrandItem>();
		for (int i = 0; i < 2; i++) {
			// Two pictures, at indices 0 and 1, each with its own picture URL.
			pictures.add(new BrandItem((long) i, "p" + i, "http://pic.media-host.example/p" + i + ".png", 7));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowPictureActivity.class)
				.putExtra("url", pictures).putExtra("name", "a bag").putExtra("shareUrl", "http://www.appsite.example/7")
				.putExtra("postion", 1);
		ActivityController<BrowPictureActivity> controller = Robolectric.buildActivity(BrowPictureActivity.class, intent)
				.setup();
		// Turning the screen rebuilds the pages from their saved state.
		BrowPictureActivity activity = controller.recreate().get();
		assertEquals(2, activity.pager.getAdapter().getCount());
		// Two pages, with the restored pager still on index 1.
		assertEquals(1, activity.pager.getCurrentItem());

		// The fragment at index 1 of the manager's list is taken to be the page for picture 1.
		Fragment page = activity.getSupportFragmentManager().getFragments().get(1);
		page.getView().findViewById(R.id.image_frgment_share).performClick();
		AdapterView<?> menu = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		// The package of the started intent shows which share path item 0 ran.
		menu.performItemClick(null, 0, 0);
		Intent weChat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());

		// Each tap builds a new popup, so the menu is looked up again before the next click.
		page.getView().findViewById(R.id.image_frgment_share).performClick();
		menu = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.performItemClick(null, 1, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm message puts the name and the link on separate lines, joined by a newline.
		assertTrue(shadowOf(confirm).getMessage().toString().contains("a bag\nhttp://www.appsite.example/7"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitForToast("分享成功");
	}
}

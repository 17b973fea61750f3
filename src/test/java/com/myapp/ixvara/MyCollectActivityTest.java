/*
 * Checks the collection screen end to end against the test server. A seller publishes a product,
 * the logged-in user collects it over the server, and the grid must show it. Edit mode is then
 * switched on: removing with nothing chosen must warn, and removing the chosen product must empty
 * both the grid and the server's list.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My collection shows the products I favourited; in edit mode the chosen ones leave it, and
 * removing with nothing chosen asks to choose first.
 */
@RunWith(AppTestRunner.class)
public class MyCollectActivityTest {

	@Test
	public void showsMyFavouritesAndRemovesTheChosenOnes() throws Exception {
		TestSupport.startServer();
		String me = TestSupport.logIn(RuntimeEnvironment.getApplication());
		String seller = TestSupport.newUser(TestSupport.newPhone(), "secret1");
		// nanoTime makes the name unique, so the shown row cannot be mistaken for another test's
		// product.
		String name = "collected coat " + System.nanoTime();
		String productId = TestSupport.publish(seller, name, "99", "2211", "0");
		// Collects the product for the logged-in user directly on the server, before the screen is
		// built.
		post("/app/Interface/Package", "type", "1004", "ID", productId, "userId", me);

		MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		GridView grid = activity.gridView;
		waitFor(() -> grid.getChildCount() == 1);
		assertEquals(name, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_poster)).getText().toString());

		activity.findViewById(R.id.gou).performClick();
		activity.findViewById(R.id.b_all).performClick();
		assertEquals("请先选择商品。", ShadowToast.getTextOfLatestToast());

		// Tapping the image in edit mode chooses the product, and the select mark becomes visible.
		grid.getChildAt(0).findViewById(R.id.brand_image).performClick();
		waitFor(() -> grid.getChildAt(0).findViewById(R.id.select).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.b_all).performClick();
		TextView refreshHeader = (TextView) activity.findViewById(R.id.refresh_header_text);
		// The wait ends when the refresh header reads its pull text again, the end of the reload
		// after removal, so the counts that follow are final.
		waitFor(() -> refreshHeader.getText().toString().equals(activity.getString(R.string.pull_to_refresh)));
		assertEquals(0, grid.getChildCount());
		assertEquals(0, TestSupport.packages("type", "1003", "userId", me).size());
	}
}

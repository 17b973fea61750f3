/*
 * Starts the server and builds a fresh SearchFragmentActivity for each test. The product tab and
 * the label tab sit in a MyViewPager, and each tab has its own underline view. The keyword flows
 * fill from the server's answers and are read through floating. Searches start activities whose
 * intents next pops. A chosen label is written to PreferenceStore and to the static
 * AppApplication.appToken, which tearDown clears so it does not carry into later tests.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.sprinner.CustomerSpinner;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;
import com.myapp.ui.KeywordsFlow;
import com.myapp.view.MyViewPager;
import com.myapp.weimilan.application.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen: its two tabs, the product search (hot keywords, category, typed keyword) and
 * the label search, which returns to the main screen filtered by the label.
 */
@RunWith(AppTestRunner.class)
public class SearchFragmentActivityTest {
    private SearchFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(SearchFragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // appToken is static and is set by the label searches.
        AppApplication.appToken = null;
    }

    /** The words floating in a keywords flow once the server's answer is shown. */
    private List<String> floating(int flowId) throws Exception {
        KeywordsFlow flow = (KeywordsFlow) activity.findViewById(flowId);
        // The flow fills only after the server answers. The words come back in child order, which
        // is the order the tests compare.
        waitFor(() -> flow.getChildCount() > 0);
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private Intent next() {
        // Returns the next started intent, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchTheUnderline() {
        View productLine = activity.findViewById(R.id.fragment_search_product_selection_line);
        View labelLine = activity.findViewById(R.id.fragment_search_label_selection_line);
        assertEquals(View.VISIBLE, productLine.getVisibility());
        activity.findViewById(R.id.fragment_search_label_selection_btn).performClick();
        assertEquals(View.GONE, productLine.getVisibility());
        assertEquals(View.VISIBLE, labelLine.getVisibility());
        ((MyViewPager) activity.findViewById(R.id.fragment_search_viewpager)).setCurrentItem(0);
        assertEquals(View.VISIBLE, productLine.getVisibility());
        activity.findViewById(R.id.top_logo_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productSearchByHotKeywordCategoryOrTypedKeyword() throws Exception {
        assertEquals("[包包, 丝巾, 新款, Brio, Dune]", floating(R.id.fragment_search_keywordsflow).toString());
        ((CustomerSpinner) activity.findViewById(R.id.fragment_search_brand_spinner)).setSelection(0);
        KeywordsFlow flow = (KeywordsFlow) activity.findViewById(R.id.fragment_search_keywordsflow);
        flow.getChildAt(3).performClick();
        Intent results = next();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Brio", results.getStringExtra("keyword"));
        assertEquals("", results.getStringExtra("type"));

        View search = activity.findViewById(R.id.fragment_search_btnSearch);
        search.performClick();
        // An empty keyword is refused with a toast.
        assertEquals("请先输入您要搜索的关键字!", ShadowToast.getTextOfLatestToast());
        ((CustomerSpinner) activity.findViewById(R.id.fragment_search_brand_spinner)).setSelection(2);
        ((EditText) activity.findViewById(R.id.fragment_search_edit)).setText("新款");
        search.performClick();
        results = next();
        assertEquals("新款", results.getStringExtra("keyword"));
        assertEquals("2218", results.getStringExtra("type"));

        // A second visit shows 所有 and searches every category.
        activity = Robolectric.buildActivity(SearchFragmentActivity.class).setup().get();
        CustomerSpinner spinner = (CustomerSpinner) activity.findViewById(R.id.fragment_search_brand_spinner);
        assertEquals("所有", spinner.getSelectedItem());
        ((EditText) activity.findViewById(R.id.fragment_search_edit)).setText("新款");
        activity.findViewById(R.id.fragment_search_btnSearch).performClick();
        // The first entry sends an empty type, as entry 0 did above.
        assertEquals("", next().getStringExtra("type"));
    }

    @Test
    public void tappedLabelReturnsToTheMainScreenFilteredByIt() throws Exception {
        activity.findViewById(R.id.fragment_search_label_selection_btn).performClick();
        assertEquals("[新款, 复古, 简约, 真皮]", floating(R.id.fragment_search_label_keywordsflow).toString());
        ((KeywordsFlow) activity.findViewById(R.id.fragment_search_label_keywordsflow)).getChildAt(1).performClick();
        Intent main = next();
        assertEquals(IxvaRaActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("searchLabel", false));
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        // The tapped label is stored both in preferences and in the static token, and the search
        // screen finishes.
        assertEquals("复古", new PreferenceStore(activity).getString("label", ""));
        assertEquals("复古", AppApplication.appToken);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedLabelReturnsToTheMainScreenAndEmptyIsRefused() throws Exception {
        View search = activity.findViewById(R.id.fragment_search_laebl_search);
        search.performClick();
        assertEquals("请先输入您要搜索的标签!", ShadowToast.getTextOfLatestToast());
        // Null means the empty label started no activity.
        assertEquals(null, next());
        ((EditText) activity.findViewById(R.id.fragment_search_label_edit)).setText("真皮");
        // This second button also searches the typed label and returns to the main screen.
        activity.findViewById(R.id.fragment_search_laebl_search_all).performClick();
        assertTrue(next().getBooleanExtra("searchLabel", false));
        assertEquals("真皮", new PreferenceStore(activity).getString("label", ""));
    }
}

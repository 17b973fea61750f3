/*
 * Product search screen with a category spinner. The root view is inflated once and reused. The
 * first onActivityCreated finds the views, fills the CustomerSpinner from two parallel
 * string-array resources, and starts a KeywordsTask for channel "1020". showKeywords shows the
 * keywords array in a KeywordsFlow. The search button opens SearchResultActivity and passes the
 * typed keyword and the selected category id as "keyword" and "type" extras.
 */
package com.myapp.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.myapp.bean.Brand1;
import com.myapp.sprinner.CustomerSpinner;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.KeywordsFlow;
import com.myapp.ixvara.R;
import com.myapp.ixvara.SearchResultActivity;
import com.myapp.ixvara.task.KeywordsTask;

import java.util.ArrayList;

public class SearchProductFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_SECTION_NUMBER = "section_number";
	private View rootView;
	/**
	 * Makes sure view setup, spinner filling and the keyword request happen only once per inflated
	 * rootView; it is reset only when rootView is first created.
	 */
	private boolean initialized = false;

	private final String tag = "SearchFragment";
	private KeywordsFlow keywordsFlow;
	private EditText searchEditText;
	private CustomerSpinner brandSpinner;

	private ArrayAdapter<String> spinnerAdapter;
	private Button searchButton;

	/**
	 * Category id sent with the last search; it is an empty string when no category id is
	 * available.
	 */
	String type = "";

	/**
	 * Appended to once by setupBrandSpinner and passed to the spinner; entry i pairs the name and
	 * the id at index i of the two resource arrays.
	 */
	private ArrayList<Brand1> brands = new ArrayList<Brand1>();
	public String[] keywords = null;

	public SearchProductFragment() {
	}

	public static SearchProductFragment newInstance(int sectionNumber) {
		SearchProductFragment fragment = new SearchProductFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only on the first call; later calls reuse the same view and its state.
		if (rootView == null) {
			initialized = false;

			rootView = inflater.inflate(R.layout.fragment_search, container,
					false);
		}

		// Detaches a reused view from its previous container so that it can be added to the new
		// one without a "child already has a parent" failure.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!initialized) {
			initialized = true;
			// initialize views with rootView

			searchButton = (Button) rootView
					.findViewById(R.id.fragment_search_btnSearch);
			searchButton.setOnClickListener(this);
			searchEditText = (EditText) rootView
					.findViewById(R.id.fragment_search_edit);
			brandSpinner = (CustomerSpinner) rootView
					.findViewById(R.id.fragment_search_brand_spinner);
			// Spinner setup comes first and uses only local resources; the keyword request that
			// follows is asynchronous.
			setupBrandSpinner();
			loadKeywords();
		}
	}

	private void loadKeywords() {
		keywordsFlow = (KeywordsFlow) rootView
				.findViewById(R.id.fragment_search_keywordsflow);
		new KeywordsTask(getActivity(), "1020", new SearchProductKeywordCallback(
				this)).execute();

	}

	protected void showKeywords() {
		keywordsFlow.setDuration(800L);
		keywordsFlow.setOnItemClickListener(new SearchProductClickListener(this));
		// Precondition: keywords must be assigned before this runs, since feedKeywordsFlow reads
		// keywords.length and throws on null.
		feedKeywordsFlow(keywordsFlow, keywords);
		keywordsFlow.show(1);
	}

	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow,
			String[] arr) {
		for (int i = 0; i < arr.length; i++) {
			keywordsFlow.feedKeyword(arr[i]);
		}
	}

	private void setupBrandSpinner() {

		Resources res = getResources();
		String sTypes[] = res.getStringArray(R.array.classifyList);
		// 定义一个数组
		String ids[] = res.getStringArray(R.array.classifyListIDS);
		ArrayList<String> nameList = new ArrayList<String>();
		// ids needs at least as many entries as sTypes, or ids[i] throws
		// ArrayIndexOutOfBoundsException. For example, index 2 builds a Brand1 with ids[2] and
		// sTypes[2].
		for (int i = 0; i < sTypes.length; i++) {
			Brand1 b = new Brand1();
			b.setID(ids[i]);
			b.setName(sTypes[i]);
			nameList.add(sTypes[i]);
			brands.add(b);
		}
		// The spinner gets the Brand1 objects while the adapter shows only the names in the same
		// order, so position i refers to the same category in both.
		this.brandSpinner.setBrands(brands);

		// 将可选内容与ArrayAdapter连接起来
		spinnerAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, nameList);
		brandSpinner.setAdapter(spinnerAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_search_btnSearch:
			String keyword = searchEditText.getText().toString();
			if (keyword.length() > 0) {

				// Reads the id through the static CustomerSpinner.getSelectedId rather than from
				// brandSpinner; a null result becomes "" so the extra is never null.
				type = CustomerSpinner.getSelectedId();
				if (type == null) {
					type = "";
				}
				Intent in = new Intent();
				in.setClass(getActivity(), SearchResultActivity.class);
				in.putExtra("keyword", keyword);
				in.putExtra("type", type);
				// This activity is not finished, so the results screen opens on top and Back
				// returns here.
				startActivity(in);
			} else {
				// An empty keyword starts nothing and only shows a prompt toast.
				ToastUtil.show(getActivity(), "请先输入您要搜索的关键字!",
						true);
			}
			break;
		default:
			break;
		}

	}
}

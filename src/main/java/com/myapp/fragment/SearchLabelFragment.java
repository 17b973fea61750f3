/*
 * Label search screen. The root view is inflated once and reused. The first onActivityCreated
 * wires the buttons and starts a KeywordsTask for channel "1024" with a SearchLabelKeywordCallback
 * bound to this fragment. showKeywords displays the keywords array in a KeywordsFlow. Either
 * search button saves the typed label and restarts IxvaRaActivity in label-search mode.
 */
package com.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.myapp.bean.Brand1;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.KeywordsFlow;
import com.myapp.ixvara.R;
import com.myapp.ixvara.IxvaRaActivity;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.KeywordsTask;
import com.myapp.ixvara.task.SearchSuggestTask;

import java.util.ArrayList;

public class SearchLabelFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_SECTION_NUMBER = "section_number";
	private View rootView;
	/**
	 * Makes sure views are wired and keywords requested only once per inflated rootView; it goes
	 * back to false only when a new rootView is inflated.
	 */
	private boolean initialized = false;

	private final String tag = "SearchLabelFragment";
	private KeywordsFlow keywordsFlow;
	private EditText searchEditText;

	private ArrayAdapter<String> labelAdapter;
	private Button searchButton;
	private Button searchAllButton;

	PreferenceStore searchHistory;

	private String keyword = "";

	private ArrayList<Brand1> brands = new ArrayList<Brand1>();
	public String[] keywords = null;

	public SearchLabelFragment() {
	}

	public static SearchLabelFragment newInstance(int sectionNumber) {
		SearchLabelFragment fragment = new SearchLabelFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only on the first call; later calls return the same view, with its state kept.
		if (rootView == null) {
			initialized = false;

			rootView = inflater.inflate(R.layout.fragment_search_label,
					container, false);
		}

		// A reused rootView may still be attached to its old container. Detaching it here prevents
		// the framework's "child already has a parent" failure when the view is added to the new
		// one.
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

			searchHistory = new PreferenceStore(getActivity());
			searchButton = (Button) rootView
					.findViewById(R.id.fragment_search_laebl_search);
			searchButton.setOnClickListener(this);
			searchAllButton = (Button) rootView
					.findViewById(R.id.fragment_search_laebl_search_all);
			searchAllButton.setOnClickListener(this);
			searchEditText = (EditText) rootView
					.findViewById(R.id.fragment_search_label_edit);
			
			// Runs after the views are found, because loadKeywords also reads rootView to locate
			// the KeywordsFlow.
			loadKeywords();
		}
	}

	private void loadKeywords() {
		keywordsFlow = (KeywordsFlow) rootView
				.findViewById(R.id.fragment_search_label_keywordsflow);
		new KeywordsTask(getActivity(), "1024", new SearchLabelKeywordCallback(
				this)).execute();

	}

	protected void showKeywords() {
		// Precondition: keywords must already be assigned, because feedKeywordsFlow reads its
		// length and a null array throws NullPointerException.
		keywordsFlow.setDuration(800L);
		keywordsFlow.setOnItemClickListener(new SearchLabelClickListener(this));
		feedKeywordsFlow(keywordsFlow, keywords);
		keywordsFlow.show(1);
	}

	/**
	 * Feeds each entry to the flow in array order; an empty array feeds nothing and show still
	 * runs.
	 */
	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow,
			String[] arr) {
		for (int i = 0; i < arr.length; i++) {
			keywordsFlow.feedKeyword(arr[i]);
		}
	}

	@Override
	public void onClick(View v) {
		// The empty check comes before the button id is examined, so both buttons reject an empty
		// label with the same prompt toast.
		String keyword = searchEditText.getText().toString();
		if (keyword.length() <= 0) {
			ToastUtil.show(getActivity(), "请先输入您要搜索的标签!",
					true);
			return;
		}
		Intent in = new Intent();
		switch (v.getId()) {
		// The search-all case falls through into the search case, so both buttons behave the same.
		case R.id.fragment_search_laebl_search_all:
		case R.id.fragment_search_laebl_search:
			// Stores the label in PreferenceStore under "label" and also in the static
			// AppApplication.appToken before the target activity starts.
			searchHistory.put("label", keyword);

			AppApplication.appToken = keyword;
			in.putExtra("searchLabel", true);
			// CLEAR_TOP brings an existing IxvaRaActivity in the task to the front and clears the
			// activities above it; this activity is also finished explicitly.
			in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			in.setClass(getActivity(), IxvaRaActivity.class);
			getActivity().startActivity(in);
			getActivity().finish();
			
			break;
		default:
			break;
		}
	}

	/**
	 * Requests suggestions for the given keyword through SearchSuggestTask, with the result going
	 * to a SearchLabelEmptyCallback bound to this fragment.
	 */
	private void loadSuggestions(String keyword) {
		new SearchSuggestTask(getActivity(), keyword,
				new SearchLabelEmptyCallback(this)).execute();

	}

}

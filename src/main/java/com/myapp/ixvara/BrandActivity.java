/*
 * Lists brands grouped under letter headers, with a side column of "#" and A–Z. CategoryListTask
 * loads the data with BrandListLoadCallback. buildIndex turns a brand list into a sorted mix of
 * one-letter headers and full pinyin strings, and stores each brand's pinyin in its description.
 * filterByLetters turns that array back into displayBrands, which the IndexAdapter shows. The
 * letter column is built once, after layout, in onWindowFocusChanged.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.adapter.IndexAdapter;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.tool.PinyinUtil;
import com.myapp.ixvara.task.CategoryListTask;
import com.umeng.analytics.MobclickAgent;
import com.ixvara.dao.BrandModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class BrandActivity extends BaseIxvaRaActivity {

	LinearLayout letterLayout;
	ListView listView;
	TextView emptyView;

	private IndexAdapter brandAdapter;
	HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	/**
	 * Height of one letter in the side column: the column's measured height divided by 27 entries.
	 */
	int itemHeight;
	String[] letters = new String[] { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };

	// 保存处理过后的品牌数据列表
	List<BrandModel> allBrands = new ArrayList<BrandModel>();
	// 保存处理过后的，用于显示的品牌数据列表
	List<BrandModel> displayBrands = new ArrayList<BrandModel>();

	/**
	 * Guards the first-focus setup, since focus changes can fire many times.
	 */
	private boolean initialized = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_brand;
	}

	@Override
	public void initViews() {
		letterLayout = (LinearLayout) findViewById(R.id.layout);
		listView = (ListView) findViewById(R.id.listView);
		emptyView = (TextView) findViewById(R.id.tv);
		emptyView.setVisibility(View.GONE);

		ImageView backImage = (ImageView) findViewById(R.id.top_logo_img);
		backImage.setOnClickListener(new BrandBackListener(this));
		brandAdapter = new IndexAdapter(this, displayBrands);
		listView.setAdapter(brandAdapter);

		// listView的选中事件
		listView.setOnItemClickListener(new BrandItemClickListener(this));
		CategoryListTask task = new CategoryListTask(this, new BrandListLoadCallback(this));
		task.execute();
	}

	/**
	 * 根据排好序的索引数组重建展示列表：单个字符作为分组标题，其余按全拼匹配品牌
	 * @param letters 排好序的索引数组
	 */
	void filterByLetters(String[] letters) {
		// Clearing first lets repeated calls rebuild the list from scratch.
		displayBrands.clear();
		for (int i = 0; i < letters.length; i++) {
			// Entries longer than one character are full pinyin and are matched against each
			// brand's description. For example, ["B", "baima"] gives a "B" header row and then
			// every brand whose description is "baima".
			if (letters[i].length() != 1) {
				for (int j = 0; j < allBrands.size(); j++) {
					//当此品牌项的全拼等于索引项时，将此品牌项添加到展示列表中
					if (letters[i].equals(allBrands.get(j).getDescription())) {
						// Fields are copied into a new model, so displayBrands never shares
						// objects with allBrands.
						BrandModel model = new BrandModel();
						model.setName(allBrands.get(j).getName());
						model.setId(allBrands.get(j).getId());
						model.setDescription(allBrands.get(j).getDescription());
						displayBrands.add(model);
					}
				}
			} else {
				// 单个字符作为分组标题
				BrandModel model = new BrandModel();
				model.setName(letters[i]);
				displayBrands.add(model);
			}

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!initialized) {
			// Measured height is only valid after layout, which is why this waits for window
			// focus; for example, a 540 px column gives 540 / 27 = 20 px per letter.
			itemHeight = letterLayout.getMeasuredHeight() / letters.length;
			buildLetterIndex();
			initialized = true;
		}
	}

	public String[] buildIndex(List<BrandModel> data) {
		TreeSet<String> index = new TreeSet<String>();
		for (BrandModel model : data) {
			// 转换成拼音
			index.add(PinyinUtil.toInitials(model.getName()).substring(0, 1));
		}
		// One slot per distinct header plus one per brand, filled by the loop below and by the
		// arraycopy.
		String[] indexStr = new String[data.size() + index.size()];
		int i = 0;
		for (String str : index) {
			indexStr[i] = str;
			i++;
		}
		// data数据处理：转为拼音，并添加到String[]数组
		String[] replacePinyinArray = new String[data.size()];
		for (int j = 0; j < data.size(); j++) {
			// 将描述设置为名称的中文全拼
			data.get(j).setDescription(
					PinyinUtil.toPinyin(data.get(j).getName().toString()));
			replacePinyinArray[j] = PinyinUtil.toPinyin(data.get(j).getName()
					.toString());
		}
		// 将全拼数组拷贝到索引项之后
		System.arraycopy(replacePinyinArray, 0, indexStr, index.size(),
				replacePinyinArray.length);
		// A case-insensitive sort puts each header before its pinyin. For example, "B" and "baima"
		// match on the first character, and the shorter "B" sorts first.
		Arrays.sort(indexStr, String.CASE_INSENSITIVE_ORDER);
		return indexStr;
	}

	public void buildLetterIndex() {
		try {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
			for (int i = 0; i < letters.length; i++) {
				final TextView letter = new TextView(this);
				letter.setLayoutParams(params);
				letter.setText(letters[i]);
				letter.setPadding(10, 0, 10, 0);
				letterLayout.addView(letter);
				// The touch listener is set on the whole column, not on each letter.
				letterLayout.setOnTouchListener(new BrandIndexTouchListener(this));
			}
		} catch (Exception e) {
		}

	}

	private String pageName = "BrandActivity";// 页面名

	@Override
	protected void onPause() {
		super.onPause();
		/* 移动数据统计分析 */
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
		/* 结束：移动数据统计分析 */
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 移动数据统计分析 */
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		/* 结束：移动数据统计分析 */
	}
}

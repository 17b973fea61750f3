/*
 * Reacts to search box edits. Non-empty text shows the clear button and passes the text to
 * postSearch; empty text hides the button and leaves search mode. The before/after hooks do
 * nothing.
 */
package com.myapp.ixvara;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 搜索框文字变化监听器
class PersonalSearchTextWatcher implements TextWatcher {
	final PersonalHomePageActivity activity;

	PersonalSearchTextWatcher(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
		// This fires on every change to the text, so each edit that leaves text in the box sends a
		// new search.
		if (str.length() > 0) {
			// 显示“X”按钮
			activity.searchClearButton.setVisibility(View.VISIBLE);

			// 发送搜索命令
			activity.postSearch(str.toString());
		} else {
			// 关闭“X”按钮
			activity.searchClearButton.setVisibility(View.INVISIBLE);

			// 关闭搜索状态
			activity.searchActive = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence str, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable str) {

	}
}

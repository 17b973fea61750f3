package com.myapp.ixvara.task;

import android.content.Context;

import org.apache.http.message.BasicNameValuePair;

/**
 * 根据输入的文字获取匹配的标签（type=1024, NAME）; the callback gets the answer as KeywordsTask hands it.
 */
public class SearchSuggestTask extends KeywordsTask {

	public SearchSuggestTask(Context context, String keyword, ResultCallback callback) {
		super(context, "1024", callback);
		// NAME is added after the type field, which the parent constructor puts first.
		params.add(new BasicNameValuePair("NAME", keyword));
	}
}

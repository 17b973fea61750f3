/*
 * Parses a keyword response for SearchLabelFragment. The JSON string is read into KeyWords with
 * Gson. When the message code is "0000" and a package list exists, each Key's name is copied in
 * order into a new keywords array, and showKeywords displays them. A null result shows a toast
 * asking the user to type a keyword.
 */
package com.myapp.fragment;

import com.google.gson.Gson;
import com.myapp.bean.Key;
import com.myapp.bean.KeyWords;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class SearchLabelKeywordCallback implements ResultCallback {
    final SearchLabelFragment fragment;

    SearchLabelKeywordCallback(SearchLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            ToastUtil.showToast(this.fragment.getActivity(), "获取关键字失败，请输入关键字进行搜索", true);
            return;
        }
        KeyWords keyWords = (KeyWords) new Gson().fromJson((String) result, new SearchLabelKeywordTypeToken(this).getType());
        // Any other code, or a missing list, leaves keywords and the view as they were.
        if (keyWords.getMESSAGE_INFO().getCODE().equals("0000") && keyWords.getPACKAGE_RSP().getPACKAGE() != null) {
            // The array is sized to the list, so 3 keys give indexes 0 to 2.
            this.fragment.keywords = new String[keyWords.getPACKAGE_RSP().getPACKAGE().size()];
            for (int i = 0; i < keyWords.getPACKAGE_RSP().getPACKAGE().size(); i++) {
                this.fragment.keywords[i] = ((Key) keyWords.getPACKAGE_RSP().getPACKAGE().get(i)).getNAME();
            }
            this.fragment.showKeywords();
        }
    }
}

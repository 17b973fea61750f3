package com.myapp.fragment;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.KeyWords;

/**
 * Gson type token describing KeyWords; it keeps its SearchLabelKeywordCallback owner but never
 * reads it.
 */
class SearchLabelKeywordTypeToken extends TypeToken<KeyWords> {
    final SearchLabelKeywordCallback owner;

    SearchLabelKeywordTypeToken(SearchLabelKeywordCallback owner) {
        this.owner = owner;
    }
}

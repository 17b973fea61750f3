package com.myapp.fragment;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.KeyWords;

/**
 * Gson type token describing KeyWords; it keeps its SearchProductKeywordCallback owner but never
 * reads it.
 */
class SearchProductKeywordTypeToken extends TypeToken<KeyWords> {
    final SearchProductKeywordCallback owner;

    SearchProductKeywordTypeToken(SearchProductKeywordCallback owner) {
        this.owner = owner;
    }
}

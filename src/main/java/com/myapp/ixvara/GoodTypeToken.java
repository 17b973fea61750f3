package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.GoodType;

/**
 * Carries the generic type GoodType so Gson can deserialize a page of the brand grid.
 */
class GoodTypeToken extends TypeToken<GoodType> {
    final BrandListActivity activity;

    /**
     * getType() on an instance gives GoodType for Gson.
     */
    GoodTypeToken(BrandListActivity activity) {
        this.activity = activity;
    }
}

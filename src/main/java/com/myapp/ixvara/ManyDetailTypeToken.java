package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.ManyDetail;

/**
 * Carries the generic type ManyDetail so Gson can deserialize a ProductDownloadTask response.
 */
class ManyDetailTypeToken extends TypeToken<ManyDetail> {
    final BrandListActivity.ProductDownloadTask task;

    /**
     * Subclassing TypeToken is what lets Gson read ManyDetail as the type argument at runtime.
     */
    ManyDetailTypeToken(BrandListActivity.ProductDownloadTask task) {
        this.task = task;
    }
}

/*
 * Gson type token for MessgeInfo, created together with the upload task it belongs to.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.MessgeInfo;

class PublishedMessageInfoTypeToken extends TypeToken<MessgeInfo> {

    final PublishedActivity.UploadTask holder;

    PublishedMessageInfoTypeToken(final PublishedActivity.UploadTask holder){
        this.holder = holder;
    }
}

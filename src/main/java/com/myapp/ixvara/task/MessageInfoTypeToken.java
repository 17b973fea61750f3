/*
 * Gson TypeToken subclass whose getType() supplies the MessgeInfo type for parsing upload replies.
 */
package com.myapp.ixvara.task;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.MessgeInfo;

class MessageInfoTypeToken extends
        TypeToken<MessgeInfo> {
    final ImageUploadTask outer;

    MessageInfoTypeToken(ImageUploadTask outer) {
        this.outer = outer;
    }
}

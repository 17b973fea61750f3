package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.TimeDetail;

/**
 * Carries the generic type TimeDetail for Gson parsing of a day's products.
 */
class TimeDetailTypeToken extends TypeToken<TimeDetail> {
    final TimeActivity activity;

    /**
     * Subclassing TypeToken is what lets Gson see TimeDetail at runtime.
     */
    TimeDetailTypeToken(TimeActivity activity) {
        this.activity = activity;
    }
}

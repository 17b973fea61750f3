package com.myapp.ixvara;

import com.ixvara.dao.AdvertiseModel;
import com.myapp.ixvara.task.ResultCallback;

import java.util.List;

/**
 * Stores the ad banner loaded at start (kept as it was when none came), then routes on.
 */
class SplashDataCallback implements ResultCallback {
    final SplashActivity activity;

    SplashDataCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        List<AdvertiseModel> ads = (List<AdvertiseModel>) result;
        // Old ads are dropped only when new ones arrive; a null or empty reply keeps the stored
        // banner.
        if (ads != null && ads.size() > 0) {
            activity.advertiseDao.deleteAll();
            activity.advertiseDao.insertOrReplaceInTx(ads);
        }
        activity.jumpNext();
    }
}

/*
 * Receives the local path of a downloaded voice clip, stores it in the item's banner field and
 * saves the item, so a tap on the tone view can play it.
 */
package com.myapp.adapter;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.FindOutToday;

class ToneDownloadCallback implements ResultCallback {
    private final FindOutToday item;

    ToneDownloadCallback(FindOutAdapter2 findOutAdapter2, FindOutToday item1) {
        adapter = findOutAdapter2;
        item=item1;
    }

    final FindOutAdapter2 adapter;

    @Override
    public void onResult(Object result) {
        if (result != null) {
            String dfPath = (String) result;

            // An empty path leaves the item unchanged.
            if (!"".equals(dfPath)) {
                item.setBanner(dfPath);
                adapter.findOutDao.insertOrReplace(item);
            }

        }
    }
}

/*
 * Handles the result of the like request started by FindOutAdapter2.toggleLike: on success it
 * marks the item as liked, redraws the list and records the like in the local collect table; on
 * failure it only shows a toast.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.CollectGoodModel;
import com.ixvara.dao.FindOutToday;

class AddCollectCallback implements ResultCallback {
    final FindOutAdapter2 adapter;
    private final String idText;
    private final FindOutToday item;

    AddCollectCallback(FindOutAdapter2 findOutAdapter2, String column, FindOutToday item1) {

        adapter = findOutAdapter2;
        idText = column;
        item=item1;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            // A null result does nothing, not even a toast; any non-null result must be a Boolean.
            if (((Boolean) result).booleanValue()) {
                ToastUtil.show(adapter.activity, "收藏成功！", true);
                Integer.parseInt(idText);
                // onBindViewHolder treats any phone value other than "0" as liked and shows it as
                // the button text, so the row now reads "1" with the pressed icon.
                item.setPhone(String.valueOf(1));
                adapter.notifyDataSetChanged();

                // 存储到sqlite
                CollectGoodModel model = new CollectGoodModel();
                model.setId(item.getId());
                model.setUserId(Long.valueOf(Long.parseLong(adapter.userId)));
                adapter.collectDao.insertOrReplace(model);

            } else {
                ToastUtil.show(adapter.activity, "收藏失败，请稍后再试！", true);
            }
        }
    }
}

/*
 * Replaces the classify fragment's products with a freshly loaded list, where ClassifyLoadCallback
 * appends instead. The adapter is cleared, refilled and notified. Page info, if supplied, becomes
 * the fragment's productPager and is shown as a current/total toast.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.List;

class ClassifyReloadCallback implements ListResultCallback{
    final IxvaRaClassifyFragment fragment;

    ClassifyReloadCallback(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onResult(Object obj, Object extra)
    {
        if(obj != null)
        {
            List list = (List)obj;
            if(list != null && list.size() > 0)
            {
                // Clearing products first is what makes this a replacement; a null or empty result
                // skips this block and leaves the old items on screen.
                fragment.products.clear();
                fragment.products.addAll(list);
                fragment.productAdapter.clearGoods();
                fragment.productAdapter.addGoods(fragment.products, true, fragment.categoryId);
                fragment.productAdapter.notifyDataSetChanged();
                if(extra != null)
                {
                    // Storing this pager resets paging, so the next scroll-triggered load asks for
                    // the page after this result.
                    fragment.productPager = (PageInfo)extra;
                    String s = (new StringBuilder(String.valueOf(fragment.productPager.getCurrentPage()))).append("/").append(fragment.productPager.getTotalPage()).toString();
                    ToastUtil.show(fragment.getActivity(), s, true);
                }
            }
        }
        // The refresh spinner is stopped and paging allowed again on every result, including a
        // null or empty one.
        fragment.refreshing = false;
        fragment.loadingMore = false;
        fragment.visibleReported = false;
        fragment.swipeLayout.setRefreshing(false);
    }

}

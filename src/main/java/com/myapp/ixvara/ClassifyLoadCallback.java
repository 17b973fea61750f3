/*
 * Appends a loaded page of products to the classify fragment and then reopens paging. A non-empty
 * list is added to the fragment's products and the adapter is rebuilt from the whole list. When
 * page info comes with it, the position is shown as a toast, and the back-to-top button appears
 * past page 1.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.List;

class ClassifyLoadCallback implements ListResultCallback{
    final IxvaRaClassifyFragment fragment;

    ClassifyLoadCallback(IxvaRaClassifyFragment classifyFragment)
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
                // The adapter is cleared and refilled from the full accumulated products list, not
                // just the new page, so after this call its contents mirror products.
                fragment.productAdapter.clearGoods();
                fragment.products.addAll(list);
                fragment.productAdapter.addGoods(fragment.products, true, fragment.categoryId);
                if(extra != null)
                {
                    fragment.productPager = (PageInfo)extra;
                    // The toast text is current page, a slash and total pages; for example, page 3
                    // of 7 shows "3/7".
                    String s = (new StringBuilder(String.valueOf(fragment.productPager.getCurrentPage()))).append("/").append(fragment.productPager.getTotalPage()).toString();
                    ToastUtil.show(fragment.getActivity(), s, true);
                    // The button is only ever shown here, never hidden, so it stays visible once a
                    // later page has loaded.
                    if(fragment.productPager.getCurrentPage() > 1)
                        fragment.toTopButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both flags are reset even for a null or empty result, so ClassifyScrollListener can ask
        // for the next page again.
        fragment.loadingMore = false;
        fragment.visibleReported = false;
    }

}

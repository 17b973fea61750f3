/*
 * Starts loading the next product page when the staggered grid scrolls near its end. It sets
 * visibleReported first, so only one request is made until a load callback clears the flag.
 */
package com.myapp.ixvara;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class ClassifyScrollListener extends RecyclerView.OnScrollListener
{
    final IxvaRaClassifyFragment fragment;

    ClassifyScrollListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerview, int dx, int dy)
    {
        super.onScrolled(recyclerview, dx, dy);
        // A staggered grid reports one last-visible position per span; passing null lets the
        // layout manager allocate that array.
        int positions[] = ((StaggeredGridLayoutManager)fragment.productRecycler.getLayoutManager()).findLastVisibleItemPositions((int[])null);
        // The largest position across the spans decides. For example, spans ending at 17 and 18
        // give 18, and with 22 items 18 > 22 - 5 = 17, so a load starts. A maximum of 0 never
        // triggers.
        int maxPosition = 0;
        for(int index = 0; index < positions.length; index++)
        {
            maxPosition = Math.max(maxPosition, positions[index]);
        }

        // load the next page when the list is close to its end
        if(maxPosition > 0 && maxPosition > fragment.productAdapter.getItemCount() - 5 && !fragment.visibleReported)
        {
            fragment.visibleReported = true;
            fragment.loadMore(fragment.productPager.getNextPage());
        }
    }
}

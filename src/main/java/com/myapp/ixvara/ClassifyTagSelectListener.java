/*
 * Handles a tag picked in the brand grid. It marks that position in the brand list and scrolls to
 * it, stores the category name and id, and dispatches the name. It then closes the popup and
 * switches from the grid back to the list.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.adapter.GridBrandAdapter;

class ClassifyTagSelectListener implements GridBrandAdapter.OnTagSelectedListener
{
    final IxvaRaClassifyFragment fragment;
    ClassifyTagSelectListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onTagSelected(int i, String name, String id)
    {
        fragment.brandAdapter.setSelectedPosition(i);
        fragment.brandRecycler.scrollToPosition(i);
        fragment.categoryName = name;
        fragment.categoryId = id;
        fragment.dispatchValue(fragment.categoryName, 1);
        fragment.closePopup();
        fragment.gridBrandRecycler.setVisibility(View.GONE);
        fragment.brandRecycler.setVisibility(View.VISIBLE);
        fragment.brandTitle.setVisibility(View.GONE);
        // brandGridShown is cleared to match the views just toggled, so the fragment's state
        // agrees with the grid now being hidden.
        fragment.brandGridShown = false;
    }
}

package com.myapp.ixvara;

import com.myapp.adapter.GridBrandAdapter;

/**
 * Selects the tapped brand in the list, then replaces the brand grid with the list.
 */
class ClassifyTagSelectListener implements GridBrandAdapter.OnTagSelectedListener
{
    final IxvaRaClassifyFragment fragment;
    ClassifyTagSelectListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onTagSelected(int i, String name, String id)
    {
        // Marks the brand as selected and scrolls the list to it so both show the same choice.
        fragment.brandAdapter.setSelectedPosition(i);
        fragment.brandRecycler.scrollToPosition(i);
        fragment.categoryName = name;
        fragment.categoryId = id;
        fragment.dispatchValue(fragment.categoryName, 1);
        fragment.closePopup();
        // The value 8 is View.GONE and 0 is View.VISIBLE.
        fragment.gridBrandRecycler.setVisibility(8);
        fragment.brandRecycler.setVisibility(0);
        fragment.brandTitle.setVisibility(8);
        fragment.brandGridShown = false;
    }
}

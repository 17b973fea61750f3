/*
 * Reacts to a filter choice from BrandListAdapter. It stores the chosen category name and id on
 * the fragment, closes the popup, and then dispatches the name with value 1.
 */
package com.myapp.ixvara;

import com.myapp.adapter.BrandListAdapter;

class ClassifyFilterListener implements BrandListAdapter.OnFilterChangeListener{
    final IxvaRaClassifyFragment fragment;

    ClassifyFilterListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onFilterChanged(String name, String id)
    {
        fragment.categoryName = name;
        // The id is set before dispatchValue runs, so anything that call reads from the fragment
        // already sees the new category.
        fragment.categoryId = id;
        fragment.closePopup();
        fragment.dispatchValue(fragment.categoryName, 1);
    }
}

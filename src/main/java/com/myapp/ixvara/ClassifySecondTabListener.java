/*
 * Tab click handler that sets the fragment's pageNum to 2 before reloading from page 1, the
 * counterpart of ClassifyFirstTabListener.
 */
package com.myapp.ixvara;

import android.view.View;

class ClassifySecondTabListener implements android.view.View.OnClickListener{
    final IxvaRaClassifyFragment fragment;

    ClassifySecondTabListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onClick(View view)
    {
        fragment.pageNum = 2;
        fragment.loadPage(1);
    }
}

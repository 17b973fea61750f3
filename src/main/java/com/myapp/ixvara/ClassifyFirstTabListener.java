/*
 * Tab click handler that sets the fragment's pageNum to 1 and then reloads from page 1, the
 * counterpart of ClassifySecondTabListener.
 */
package com.myapp.ixvara;

import android.view.View;

class ClassifyFirstTabListener implements android.view.View.OnClickListener{

    final IxvaRaClassifyFragment fragment;
    ClassifyFirstTabListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onClick(View view)
    {
        fragment.pageNum = 1;
        fragment.loadPage(1);
    }
}

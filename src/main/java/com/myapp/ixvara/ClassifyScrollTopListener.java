/*
 * Click handler that jumps the staggered product grid straight to the first item at offset 0,
 * without a smooth scroll animation.
 */
package com.myapp.ixvara;

import android.view.View;

class ClassifyScrollTopListener implements android.view.View.OnClickListener{

    final IxvaRaClassifyFragment fragment;

    ClassifyScrollTopListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onClick(View view)
    {
        fragment.staggeredLayoutManager.scrollToPositionWithOffset(0, 0);
    }
}

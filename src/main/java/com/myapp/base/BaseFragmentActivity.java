/*
 * Abstract FragmentActivity base whose onCreate sets the subclass layout, skipped when getLayoutId
 * returns 0, and then calls initViews.
 */
package com.myapp.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public  abstract class BaseFragmentActivity extends FragmentActivity {

    public abstract void initViews();

    public abstract int getLayoutId();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from setting the layout or from initViews is printed and not rethrown.
        try {

            if (getLayoutId() != 0) {
                setContentView(getLayoutId());

            }

            initViews();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

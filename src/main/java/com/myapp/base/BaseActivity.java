/*
 * Activity base that adds doBack, which takes a View as Android onClick handlers require and calls
 * onBackPressed.
 */
package com.myapp.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BaseActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    public void doBack(View v) {
        onBackPressed();
    }
}

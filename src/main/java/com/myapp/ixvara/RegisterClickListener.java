/*
 * Starts a fresh SendCodeTask on the register activity for each click, passing one empty-string
 * argument.
 */
package com.myapp.ixvara;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SendCodeTask().execute(new String[] { "" });
    }
}

/*
 * Starts a new SendCodeTask on the register fragment for every click, with a single empty-string
 * argument.
 */
package com.myapp.ixvara;

import android.view.View;

class RegisterFragmentClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterFragmentClickListener(final RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new SendCodeTask().execute(new String[] { "" });
    }
}

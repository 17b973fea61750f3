/*
 * Back button for the SMS fragment; it pops the fragment back stack.
 */
package com.myapp.ixvara;

import android.view.View;

class ReceiveSmsBackClickListener implements View.OnClickListener {
    final ReceiveSmsFragment fragment;

    ReceiveSmsBackClickListener(final ReceiveSmsFragment fragment){
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached; the resulting exception is
        // caught and printed instead of crashing.
        try{
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }catch (Exception e){e.printStackTrace();}
    }
}

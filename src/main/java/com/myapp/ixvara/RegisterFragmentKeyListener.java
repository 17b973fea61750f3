/*
 * Dialog key filter that consumes the search and home key codes by returning true for them.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RegisterFragmentKeyListener implements DialogInterface.OnKeyListener{
    final RegisterFragment fragment;

    RegisterFragmentKeyListener(final RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_SEARCH ||keyCode == KeyEvent.KEYCODE_HOME)
            return true; //屏蔽 Home 键和搜索键
        // Every other key, back included, returns false, so the dialog's default handling still
        // applies.
        return false;
    }
}

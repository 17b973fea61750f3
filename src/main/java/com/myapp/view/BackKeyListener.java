package com.myapp.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Swallows the home and search keys while the dialog is shown. */
class BackKeyListener implements DialogInterface.OnKeyListener
{
    final LeftMenuController controller;

    BackKeyListener(LeftMenuController leftMenuController) { this.controller = leftMenuController; }

    /**
     * 3 is KEYCODE_HOME and 84 is KEYCODE_SEARCH. Returning true consumes them, but Back is not
     * consumed, so it still closes the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { return keyCode == 3 || keyCode == 84; }
}

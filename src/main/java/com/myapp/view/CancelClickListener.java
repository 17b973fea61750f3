/*
 * Dismisses the SharePopupWindow it was created with; SharePopupWindow attaches it to its cancel
 * button.
 */
package com.myapp.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SharePopupWindow popupWindow;
    CancelClickListener(SharePopupWindow sharePopupWindow) {
    	this.popupWindow = sharePopupWindow;
    }
    
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}

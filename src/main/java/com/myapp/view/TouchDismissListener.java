/*
 * Dismisses the share popup when a touch lifts above the top of pop_layout: with a top of 400, a
 * release at y 250 dismisses it. Every touch is consumed by returning true.
 */
package com.myapp.view;

import android.view.MotionEvent;
import android.view.View;

import com.myapp.ixvara.R;

class TouchDismissListener implements View.OnTouchListener {
final SharePopupWindow popupWindow;
TouchDismissListener(SharePopupWindow sharePopupWindow) {
	this.popupWindow = sharePopupWindow;
}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popupWindow.contentView.findViewById(R.id.pop_layout).getTop();
		int y=(int) event.getY();
		if(event.getAction()==MotionEvent.ACTION_UP){
			if(y<height){
				popupWindow.dismiss();
			}
		}				
		return true;			
	}
}

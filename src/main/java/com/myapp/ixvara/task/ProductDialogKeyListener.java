/*
 * Key listener for the upload dialog that returns true for HOME and SEARCH, consuming those
 * presses, and false for every other key, so BACK keeps its default handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProductDialogKeyListener implements  DialogInterface.OnKeyListener{

	final ProductUploadTask upLoadAudioTask;
	
	ProductDialogKeyListener(ProductUploadTask task) {
		upLoadAudioTask = task;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		//拦截home和search键
		return KeyEvent.KEYCODE_HOME == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode;
	}

}

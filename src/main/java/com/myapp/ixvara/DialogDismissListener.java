/*
 * Dialog button handler that only dismisses the dialog, skipping the call when the dialog is null.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final EditMyProfileActivity activity;

  DialogDismissListener(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (dialog != null)
      dialog.dismiss();
  }
}

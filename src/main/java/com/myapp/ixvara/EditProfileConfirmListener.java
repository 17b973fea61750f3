/*
 * Confirm button of the profile edit dialog: sends one edited field plus the other current values
 * to updateProfile, then dismisses the dialog.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;
import android.widget.EditText;

class EditProfileConfirmListener implements DialogInterface.OnClickListener {
  final EditMyProfileActivity activity;
  private final EditText input;
  private final int inputType;

  EditProfileConfirmListener(EditMyProfileActivity activity, EditText input, int inputType) {
    this.activity = activity;
    this.input = input;
    this.inputType = inputType;
  }

  public void onClick(DialogInterface dialog, int which) {
    String editText = input.getText().toString().trim();
    // 0 修改昵称，2 修改QQ
    if (inputType == 0) {
      activity.updateProfile(editText, activity.mobileText.getText().toString(), activity.qqText.getText().toString());
    } else if (inputType == 2) {
      // updateProfile takes name, mobile and QQ; for example, inputType 2 with input " 12345 "
      // sends the shown name, the shown mobile and "12345".
      activity.updateProfile(activity.nameText.getText().toString(), activity.mobileText.getText()
          .toString(), editText);
    }

    // Any other inputType sends nothing, but the dialog is still dismissed.
    if (dialog != null)
      dialog.dismiss();
  }
}

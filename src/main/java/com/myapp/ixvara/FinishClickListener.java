/*
 * Click handler that closes the password edit screen by finishing EditPwdActivity.
 */
package com.myapp.ixvara;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final EditPwdActivity activity;

  FinishClickListener(EditPwdActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.finish();
  }

}

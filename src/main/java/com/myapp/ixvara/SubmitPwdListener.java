/*
 * Submits the password change once all three fields are non-empty, reading the login name from
 * preferences first; otherwise it asks for complete data.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.Toast;

class SubmitPwdListener implements View.OnClickListener {
  final EditPwdActivity activity;

  SubmitPwdListener(EditPwdActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    int len1 = activity.oldPwdEdit.getText().toString().length();
    int len2 = activity.newPwdEdit.getText().toString().length();
    int len3 = activity.confirmPwdEdit.getText().toString().length();

    // Lengths are taken untrimmed, so whitespace counts as input; & evaluates every test but gives
    // the same result as &&.
    if (len1 > 0 & (len2 > 0 & len3 > 0)) {
      activity.loginName = activity.prefs.getString("username", "");
      activity.new ChangePasswordTask().execute(new String[] { "" });
    } else {
      Toast.makeText(activity, "请填写完整数据", 500).show();
    }

  }
}

/*
 * Gson type token capturing the EditPwd type, kept with a reference to a ChangePasswordTask.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.EditPwd;

class EditPwdTypeToken extends TypeToken<EditPwd> {
  final EditPwdActivity.ChangePasswordTask task;

  EditPwdTypeToken(EditPwdActivity.ChangePasswordTask task) {
    this.task = task;
  }
}

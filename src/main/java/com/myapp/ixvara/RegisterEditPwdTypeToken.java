/*
 * Gson type token for EditPwd, holding the RegisterTask that created it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.EditPwd;

class RegisterEditPwdTypeToken extends TypeToken<EditPwd> {
    final RegisterActivity.RegisterTask holder;

    RegisterEditPwdTypeToken(final RegisterActivity.RegisterTask holder){
        this.holder = holder;
    }
}

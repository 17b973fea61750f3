/*
 * Gson type token for Sms, holding the activity's SendCodeTask that created it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Sms;

class RegisterSmsTypeToken extends TypeToken<Sms> {

    final RegisterActivity.SendCodeTask holder;

    RegisterSmsTypeToken(final RegisterActivity.SendCodeTask holder){
        this.holder = holder;
    }
}

/*
 * Gson type token for Sms, holding the fragment's SendCodeTask that created it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Sms;

class RegisterFragmentTypeToken extends TypeToken<Sms> {

    final RegisterFragment.SendCodeTask holder;

    RegisterFragmentTypeToken(final RegisterFragment.SendCodeTask holder){
        this.holder = holder;
    }
}

/*
 * Gson type token for Sms, holding the ReceiveSmsCodeTask that created it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Sms;

class ReceiveSmsTypeToken extends TypeToken<Sms> {

    final ReceiveSmsFragment.ReceiveSmsCodeTask holder;

    ReceiveSmsTypeToken(final ReceiveSmsFragment.ReceiveSmsCodeTask holder){
        this.holder = holder;
    }
}

/*
 * Gson type token describing Sms; it keeps its SmsCodeCallback owner but never reads it.
 */
package com.myapp.fragment;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Sms;

class CheckPhoneSmsTypeToken extends TypeToken<Sms> {
    final SmsCodeCallback owner;

    CheckPhoneSmsTypeToken(SmsCodeCallback owner) {
        this.owner = owner;
    }
}

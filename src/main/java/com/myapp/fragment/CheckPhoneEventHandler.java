/*
 * Forwards SMS SDK events to CheckPhoneFragment: when the result is -1, the data is read as a map
 * and its "country" and "phone" entries go to submitProfile.
 */
package com.myapp.fragment;

import cn.smssdk.EventHandler;

import java.util.HashMap;

class CheckPhoneEventHandler extends EventHandler {
    final CheckPhoneFragment fragment;

    CheckPhoneEventHandler(CheckPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result == -1) {
            HashMap<String, Object> phoneMap = (HashMap) data;
            this.fragment.submitProfile((String) phoneMap.get("country"), (String) phoneMap.get("phone"));
        }
    }
}

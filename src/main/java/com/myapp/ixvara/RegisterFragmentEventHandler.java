/*
 * Receives SMSSDK events and, on a completed result, passes the country and phone from the result
 * map to completeRegistration.
 */
package com.myapp.ixvara;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;

class RegisterFragmentEventHandler extends EventHandler {

    final RegisterFragment fragment;

    RegisterFragmentEventHandler(final RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // 解析注册结果
        if (result == SMSSDK.RESULT_COMPLETE) {
            // data is cast to a HashMap. An absent "country" or "phone" key yields null, and
            // results other than complete are dropped.
            @SuppressWarnings("unchecked")
            HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
            String country = (String) phoneMap.get("country");
            String phone = (String) phoneMap.get("phone");
            fragment.completeRegistration(country, phone);
        }
    }
}

/*
 * Stand-in for the old WeChat SDK's factory (the SDK is not served): its API answers that the app
 * is registered.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /**
     * Both app ids are ignored and registerApp always answers true, while the WeChat SDK's
     * registerApp can answer false, as when WeChat is not installed.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }
        };
    }
}

/*
 * Stand-in for the old WeChat SDK's API handle (the SDK is not served): see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Registers the app id with WeChat; answers true. */
    boolean registerApp(String appId);
}

/*
 * Stand-in for the Umeng push unregistration callback (the service cannot be had): see PushAgent.
 */
package com.umeng.message;

public interface IUmengUnregisterCallback {

    void onUnregistered(String registrationId);
}

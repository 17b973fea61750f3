/*
 * Stand-in for the Umeng push registration callback (the service cannot be had): see PushAgent.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}

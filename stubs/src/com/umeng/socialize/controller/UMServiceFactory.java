/*
 * Stand-in for the Umeng social service factory (the service cannot be had). Sign-ins are per app,
 * so one service serves every descriptor: see SocialService.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    private static final UMSocialService SERVICE = new SocialService();

    public static UMSocialService getUMSocialService(String descriptor) {
        return SERVICE;
    }
}

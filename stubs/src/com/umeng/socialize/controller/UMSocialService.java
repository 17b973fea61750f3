/*
 * Stand-in for the Umeng social service (sign-in with and sharing to other platforms; the service
 * cannot be had): see UMServiceFactory.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

public interface UMSocialService {

    /** Signs in with the platform, after the user agrees. */
    void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

    /** The signed-in user's data (getPlatformInfo). */
    void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);

    /** Signs out of the platform (deleteOauth). */
    void a(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener);

    /** The text, link and picture address that the next shares carry. */
    void setShareContent(String text, String targetUrl, String imageUrl);

    /** Shares to the platform, after the user agrees (postShare). */
    void b(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    /** The configuration (getConfig). */
    SocializeConfig c();
}

/*
 * Stand-in for the Umeng social service (the sign-in and share services cannot be had). Signing in
 * and sharing each ask the user in a dialog, as the platform's own page would: agreeing signs in
 * (one user per platform, with a made-up uid) or shares; refusing cancels. The signed-in user's
 * data carry the keys that the platform gives, with an empty picture address. Nothing is posted.
 */
package com.umeng.socialize.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.m_2;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class SocialService implements UMSocialService {

    /** Status of a done call, and of one the user refused or that has no sign-in. */
    private static final int OK = 200, REFUSED = 40000, NOT_SIGNED_IN = 401;

    /** The uid signed in on each platform. */
    private final Map<SHARE_MEDIA, String> signIns = new ConcurrentHashMap<SHARE_MEDIA, String>();

    private final SocializeConfig config = new SocializeConfig(signIns);

    /** What the next shares carry. */
    private String text = "", targetUrl = "", imageUrl = "";

    @Override
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        listener.a(platform);
        new AlertDialog.Builder(context).setTitle(platform.name())
                .setMessage("使用" + platform.name() + "帐号登录？")
                .setPositiveButton("授权", (dialog, which) -> {
                    String uid = signIns.get(platform);
                    if (uid == null) {
                        uid = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                        signIns.put(platform, uid);
                    }
                    // The bundle holds only the uid, while Umeng's also holds the platform's
                    // access_token.
                    Bundle value = new Bundle();
                    value.putString("uid", uid);
                    listener.onComplete(value, platform);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.b(platform))
                .setOnCancelListener(dialog -> listener.b(platform))
                .show();
    }

    @Override
    public void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        String uid = signIns.get(platform);
        if (uid == null) {
            listener.onComplete(NOT_SIGNED_IN, null);
            return;
        }
        Map<String, Object> info = new HashMap<String, Object>();
        String name = platform.name().toLowerCase() + "_" + uid;
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("openid", uid);
            info.put("nickname", name);
            info.put("headimgurl", "");
        } else {
            info.put("uid", uid);
            info.put("screen_name", name);
            info.put("profile_image_url", "");
        }
        listener.onComplete(OK, info);
    }

    @Override
    public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.a();
        // The sign-in is forgotten at once and nothing is sent, while Umeng's deleteOauth goes to
        // its server.
        signIns.remove(platform);
        listener.a(OK, new m_2());
    }

    @Override
    public void setShareContent(String text, String targetUrl, String imageUrl) {
        this.text = text;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void b(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.a();
        new AlertDialog.Builder(context).setTitle(platform.name())
                .setMessage("分享到" + platform.name() + "？\n" + text + "\n" + targetUrl)
                .setPositiveButton("分享", (dialog, which) -> {
                    Log.i("UMSocialService", "shared to " + platform + ": " + text + " " + targetUrl + " " + imageUrl);
                    listener.a(platform, OK, new m_2());
                })
                .setNegativeButton("取消", (dialog, which) -> listener.a(platform, REFUSED, new m_2()))
                .setOnCancelListener(dialog -> listener.a(platform, REFUSED, new m_2()))
                .show();
    }

    @Override
    public SocializeConfig c() {
        return config;
    }
}

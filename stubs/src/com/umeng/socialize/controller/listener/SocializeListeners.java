/*
 * Stand-in for the Umeng social callbacks (the service cannot be had), with the names, obfuscated
 * or not, that the app implements.
 */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.m_2;

import java.util.Map;

public class SocializeListeners {

    /** Share: a() = onStart, a(platform, status, entity) = onComplete (status 200 = shared). */
    public interface SnsPostListener {
        void a();

        void a(SHARE_MEDIA platform, int status, m_2 entity);
    }

    /** Sign-in: a = onStart, b = onCancel; onComplete gets the "uid". */
    public interface UMAuthListener {
        void a(SHARE_MEDIA platform);

        void b(SHARE_MEDIA platform);

        void onError(a_2 error, SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);
    }

    /** The signed-in user's data (status 200 = found). */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    /** Sign-out: a() = onStart, a(status, entity) = onComplete (status 200 = done). */
    public interface SocializeClientListener {
        void a();

        void a(int status, m_2 entity);
    }
}

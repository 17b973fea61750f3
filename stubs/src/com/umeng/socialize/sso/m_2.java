/*
 * Stand-in for the Umeng QQ sign-in handler (UMQQSsoHandler, obfuscated; the service cannot be
 * had): it can forget the QQ sign-in.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class m_2 {

    private final Map<SHARE_MEDIA, String> signIns;

    public m_2(Map<SHARE_MEDIA, String> signIns) {
        this.signIns = signIns;
    }

    /** Clears the QQ sign-in (cleanQQCache). */
    public void m() {
        signIns.remove(SHARE_MEDIA.QQ);
    }
}

/*
 * Stand-in for the Umeng social configuration (the service cannot be had): it hands out the QQ
 * sign-in handler.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.m_2;

import java.util.Map;

public class SocializeConfig {

    /** Request code of the QQ sign-in. */
    static final int QQ_REQUEST_CODE = 5658;

    private final m_2 qqHandler;

    public SocializeConfig(Map<SHARE_MEDIA, String> signIns) {
        qqHandler = new m_2(signIns);
    }

    /** The sign-in handler for a request code (getSsoHandler); null for an unknown one. */
    public m_2 a(int requestCode) {
        return requestCode == QQ_REQUEST_CODE ? qqHandler : null;
    }
}

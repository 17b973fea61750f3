/*
 * Stand-in for the Umeng social platforms (the service cannot be had): the platforms the app signs
 * in with and signs out of. The share calls name them by the obfuscated copy g.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}

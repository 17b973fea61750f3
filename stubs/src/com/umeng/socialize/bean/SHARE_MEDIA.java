/*
 * Stand-in for the Umeng social platforms (the service cannot be had): the platforms the app signs
 * in with, signs out of and shares to.
 */
package com.umeng.socialize.bean;

/**
 * This holds only the app's platforms, while Umeng's enum has more, such as WEIXIN_CIRCLE.
 */
public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, QZONE, YIXIN, YIXIN_CIRCLE
}

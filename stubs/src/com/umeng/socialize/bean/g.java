/*
 * Stand-in for the Umeng social platforms under their obfuscated name (SHARE_MEDIA; Java has no
 * type alias, so this is a copy): the platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum g {
    QQ, QZONE, SINA, YIXIN, YIXIN_CIRCLE
}

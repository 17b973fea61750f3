/*
 * Stand-in for com.b.a.b.a.b, the obfuscated name of Universal Image Loader's FailReason; it carries
 * the real universal-image-loader 1.9.5 reason.
 */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {
    public final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }
}

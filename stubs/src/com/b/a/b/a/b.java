/*
 * Stand-in for com.b.a.b.a.b, the obfuscated name of Universal Image Loader's FailReason: the app
 * only receives it in the failure callback, and reads nothing from it.
 */
package com.b.a.b.a;

public class b {
}

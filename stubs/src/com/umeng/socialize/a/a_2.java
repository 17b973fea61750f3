/*
 * Stand-in for the Umeng social exception (SocializeException, obfuscated; the service cannot be
 * had): the type of a failed sign-in. The stand-in never fails one.
 */
package com.umeng.socialize.a;

public class a_2 extends RuntimeException {
}

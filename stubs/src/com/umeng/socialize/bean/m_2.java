/*
 * Stand-in for the Umeng social entity (SocializeEntity, obfuscated; the service cannot be had):
 * the app only receives it in the share and sign-out callbacks.
 */
package com.umeng.socialize.bean;

public class m_2 {
}

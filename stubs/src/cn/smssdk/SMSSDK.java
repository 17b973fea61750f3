/*
 * Stand-in for the Mob SMS-verification service (the service cannot be had): the result code of
 * its callbacks, and the verified user's profile, which it only takes. The verification itself is
 * the page's: see cn.smssdk.gui.RegisterPage.
 */
package cn.smssdk;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;

    /** Takes the verified user's profile; the stand-in keeps no friend list, so nothing is done. */
    public static void submitUserInfo(String uid, String nickname, String avatar, String country, String phone) {
    }
}

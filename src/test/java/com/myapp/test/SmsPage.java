package com.myapp.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The SMS verification page (the cn.smssdk stand-in's dialog) as its user fills it in: the phone
 * number, "获取验证码", the code that came by SMS (its log line), "提交".
 */
public final class SmsPage {

    private SmsPage() {
    }

    /** Verifies the phone number on the page shown last. */
    public static void verify(String phone) {
        // The SMS dialog must be the latest dialog shown when this is called.
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView number = find(page, "手机号码");
        number.setText(phone);
        find(page, "获取验证码").performClick();
        String code = null;
        // The last matching line wins, so a code asked for again replaces the earlier one; with no
        // line, code stays null and the field is left empty.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.contains(phone + ": verification code ")) {
                // The code is the text after the line's last space.
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        find(page, "验证码").setText(code);
        find(page, "提交").performClick();
    }

    /** The text view whose text or hint is the given words. */
    public static TextView find(View view, String words) {
        // String.valueOf turns a missing hint into "null" instead of throwing; the search is depth
        // first and the first exact match wins.
        if (view instanceof TextView && (words.equals(((TextView) view).getText().toString())
                || words.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}

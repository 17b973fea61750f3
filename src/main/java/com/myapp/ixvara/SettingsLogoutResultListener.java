/*
 * Reacts to the social platform's logout status. Status 200 shows success and sends message 2 to
 * the activity's handler; any other status logs a failure.
 */
package com.myapp.ixvara;

import android.widget.Toast;

import com.myapp.tool.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SettingsLogoutResultListener implements SocializeListeners.SocializeClientListener {

    final SettingsActivity activity;

    SettingsLogoutResultListener(final SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int status, com.umeng.socialize.bean.m_2 entity) {
        if (status == 200) {
            Toast.makeText(activity, "退出成功.", Toast.LENGTH_SHORT).show();
            // For loginType 3, it also looks up an object from socialService under key 5658 and
            // calls m() on it when one is returned.
            if (activity.loginType == 3) {
                com.umeng.socialize.sso.m_2 ssoHandler =
                        (com.umeng.socialize.sso.m_2) activity.socialService
                                .c().a(5658);
                if (ssoHandler != null)
                    ssoHandler.m();
            }
            activity.handler.sendEmptyMessage(2);
        } else {
            ToastUtil.logError("退出失败，请稍后再试！");
        }
    }
}

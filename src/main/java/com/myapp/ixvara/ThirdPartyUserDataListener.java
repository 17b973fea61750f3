/*
 * Receives the user data for a third-party login, shows every key=value pair in a toast, and for
 * loginType 0 or 3 submits the login with the screen name and profile image URL. Other login types
 * stop after the toast; a non-200 status or a null map shows a retry toast.
 */
package com.myapp.ixvara;

import android.widget.Toast;

import com.myapp.tool.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ThirdPartyUserDataListener implements SocializeListeners.UMDataListener
{
    final ThirdPartyAuthListener authListener;
    private final int loginType;

    ThirdPartyUserDataListener(ThirdPartyAuthListener thirdPartyAuthListener, int loginType)
    {
        this.authListener = thirdPartyAuthListener;
        this.loginType = loginType;
    }

    @Override
    public void onStart()
    {
        Toast.makeText(authListener.activity, "获取用户数据...", 0).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info)
    {
        if ((status == 200) && (info != null))
        {
            StringBuilder localStringBuilder = new StringBuilder();
            for (String str2:info.keySet())
            {
                // Each pair ends with CRLF, so keys a and b give "a=1\r\nb=2\r\n"; a null value
                // throws here.
                String str1 = str2 + "=" + info.get(str2).toString() + "\r\n";
                localStringBuilder.append(str1);
            }

            ToastUtil.show(localStringBuilder.toString());

            // Types 0 and 3 both forward loginType unchanged to submitLogin.
            if (loginType == 0)
            {
                authListener.activity.submitLogin(info.get("screen_name")
                        .toString(), loginType, info
                        .get("profile_image_url").toString());
            }
            else if (loginType == 3)
            {
                authListener.activity.submitLogin(info.get("screen_name")
                        .toString(), loginType, info
                        .get("profile_image_url").toString());
            }
        }
        else
        {
            Toast.makeText(authListener.activity, "获取用户数据失败，请重新登录。", 0).show();
        }
    }
}

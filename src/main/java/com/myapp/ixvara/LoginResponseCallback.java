/*
 * Handles the result of an account login for LoginActivity. Success needs message code "0000" and
 * a user record; then the id, login name, password, upload URL and head image URL go into the
 * activity's prefs, a UserInfo row is stored, and IxvaRaActivity replaces the login screen.
 * Otherwise the server's message is shown, or a generic failure toast for a null result or any
 * exception.
 */
package com.myapp.ixvara;

import android.content.Intent;

import com.myapp.bean.Login;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class LoginResponseCallback implements ResultCallback
{
    final LoginActivity activity;
    /**
     * username and password are the values captured at construction, not read back from the input
     * fields.
     */
    private final String username;
    private final String password;

    LoginResponseCallback(LoginActivity activity, String username, String password)
    {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResult(Object result1)
    {
        Login localLogin;
        try
        {
            if (result1 != null)
            {
                localLogin = (Login) result1;
                // A null MESSAGE_INFO or CODE throws here; the catch below reports it as a failed
                // login.
                if ((localLogin.getMESSAGE_INFO().getCODE().equals("0000")) && (localLogin.getLOGIN_USER_RSP() != null))
                {
                    ToastUtil.showToast(activity, "登陆成功", true);
                    activity.prefs.put("ID", localLogin.getLOGIN_USER_RSP().getID());
                    activity.prefs.put("username", username);
                    activity.prefs.put("password", password);
                    activity.prefs.put("url", localLogin.getLOGIN_USER_RSP().getUPLOAD_URL());
                    activity.prefs.put("uHead", localLogin.getLOGIN_USER_RSP().getHEAD_URL());
                    activity.prefs.put("loginType", Integer.valueOf(4));

                    UserInfo localUserInfo = new UserInfo();
                    localUserInfo.setId(Long.valueOf(localLogin.getLOGIN_USER_RSP().getID()));
                    localUserInfo.setUsername(username);
                    localUserInfo.setHeadUrl(localLogin.getLOGIN_USER_RSP().getHEAD_URL());
                    localUserInfo.setUploadUrl(localLogin.getLOGIN_USER_RSP().getUPLOAD_URL());
                    activity.userInfoDao.insertOrReplace(localUserInfo);

                    Intent i = new Intent(activity, IxvaRaActivity.class);
                    activity.startActivity(i);
                    // finish drops the login screen, so Back from the main screen does not return
                    // to it.
                    activity.finish();
                }
                else
                {
                    ToastUtil.showToast(activity, localLogin.getMESSAGE_INFO().getMESSAGE(), true);
                }
            }
            else
            {
                ToastUtil.showToast(activity, "抱歉，登录失败，请重新登录！", true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtil.showToast(activity, "抱歉，登录失败，请重新登录！", true);
        }
    }
}

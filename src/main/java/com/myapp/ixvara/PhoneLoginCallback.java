/*
 * Handles the result of a phone login for LoginPhoneActivity with the same success test and
 * storage steps as the account login: message code "0000" plus a user record stores the id, the
 * typed account and password, the upload and head image URLs and loginType 4 in prefs, saves a
 * UserInfo row and opens IxvaRaActivity. Failures show the server message or a generic toast.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.widget.Toast;

import com.myapp.bean.Login;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class PhoneLoginCallback implements ResultCallback
{
  
    final LoginPhoneActivity activity;

    PhoneLoginCallback(LoginPhoneActivity activity)
    {
        this.activity = activity;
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
                // A null MESSAGE_INFO or CODE throws here and ends in the generic failure toast
                // from the catch block.
                if ((localLogin.getMESSAGE_INFO().getCODE().equals("0000")) && (localLogin.getLOGIN_USER_RSP() != null))
                {
                    Toast.makeText(activity, "登陆成功", 500).show();
                    activity.prefs.put("ID", localLogin.getLOGIN_USER_RSP().getID());
                    // Account and password are read from the input fields when the response
                    // arrives, so edits made while the request ran are what get stored.
                    activity.prefs.put("username", activity.accountInput.getText().toString());
                    activity.prefs.put("password", activity.passwordInput.getText().toString());
                    activity.prefs.put("url", localLogin.getLOGIN_USER_RSP().getUPLOAD_URL());
                    activity.prefs.put("uHead", localLogin.getLOGIN_USER_RSP().getHEAD_URL());
                    activity.prefs.put("loginType", Integer.valueOf(4));

                    UserInfo localUserInfo = new UserInfo();
                    localUserInfo.setId(Long.valueOf(localLogin.getLOGIN_USER_RSP().getID()));
                    localUserInfo.setUsername(activity.accountInput.getText().toString());
                    localUserInfo.setHeadUrl(localLogin.getLOGIN_USER_RSP().getHEAD_URL());
                    localUserInfo.setUploadUrl(localLogin.getLOGIN_USER_RSP().getUPLOAD_URL());
                    activity.userInfoDao.insertOrReplace(localUserInfo);

                    Intent i = new Intent(activity, IxvaRaActivity.class);
                    activity.startActivity(i);
                    // finish drops the login screen from the back stack.
                    activity.finish();
                }
                else
                {
                    Toast.makeText(activity,
                            localLogin.getMESSAGE_INFO().getMESSAGE(), 500)
                            .show();
                }
            }
            else
            {
                Toast.makeText(activity, "抱歉，登录失败，请重新登录！", 0).show();
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            Toast.makeText(activity, "抱歉，登录失败，请重新登录！", 0).show();
        }
    }
}

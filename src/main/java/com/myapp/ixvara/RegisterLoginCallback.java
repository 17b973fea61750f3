/*
 * Turns a login result into stored session data. On success it saves the ID, the given
 * credentials, the upload and head URLs and loginType 4 through toolHelper; otherwise it shows the
 * server message or a generic failure toast.
 */
package com.myapp.ixvara;

import android.widget.Toast;

import com.myapp.bean.Login;
import com.myapp.ixvara.task.ResultCallback;

class RegisterLoginCallback implements ResultCallback {

    final RegisterFragment fragment;
    private final String username;
    private final String password;

    /**
     * username and password are the values saved on success; the Login result does not supply
     * them.
     */
    RegisterLoginCallback(final RegisterFragment fragment, final String username, final String password){
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    public void onResult(Object result) {
        try {
            if (result != null) {
                Login obj = (Login) result;
                // Success needs both CODE 0000 and a non-null LOGIN_USER_RSP. A code of 0000
                // without the user payload falls to the else branch and shows MESSAGE.
                if (obj.getMESSAGE_INFO().getCODE().equals("0000") && null != obj.getLOGIN_USER_RSP()) {

                    Toast.makeText(fragment.getActivity(), "登陆成功", 500).show();

                    fragment.toolHelper.save("ID", obj.getLOGIN_USER_RSP().getID());
                    fragment.toolHelper.save("username", username);
                    fragment.toolHelper.save("password", password);
                    fragment.toolHelper.save("url", obj.getLOGIN_USER_RSP().getUPLOAD_URL());
                    fragment.toolHelper.save("uHead", obj.getLOGIN_USER_RSP().getHEAD_URL());
                    fragment.toolHelper.save("loginType", 4);
                } else {
                    Toast.makeText(fragment.getActivity(), obj.getMESSAGE_INFO().getMESSAGE(),
                            500).show();
                }

            } else {
                Toast.makeText(fragment.getActivity(), "抱歉，登录失败，请重新登录！",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A failed cast or a null MESSAGE_INFO ends here and gets the same toast as a null
            // result.
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "抱歉，登录失败，请重新登录！",
                    Toast.LENGTH_SHORT).show();

        }
    }
}

/*
 * Receives the SINA user data and logs in with it: on status 200 with a map it calls
 * LoginActivity.submitLogin with the screen name, login type 1 and the profile image URL;
 * otherwise it only writes the status to the debug log.
 */
package com.myapp.ixvara;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;

class SinaUserDataListener implements SocializeListeners.UMDataListener
{
	
	final SinaAuthListener authListener;
	SinaUserDataListener(SinaAuthListener sinaAuthListener)
	{
		authListener = sinaAuthListener;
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
            Iterator<String> localIterator = info.keySet().iterator();
            while (localIterator.hasNext())
            {
                String str2 = (String) localIterator.next();
                String str1 = str2 + "=" + info.get(str2).toString() + "\r\n";
                localStringBuilder.append(str1);
            }
            // A missing screen_name or profile_image_url key yields null and throws, with no catch
            // here.
            authListener.activity.submitLogin(info.get("screen_name").toString(), 1, info.get("profile_image_url").toString());
        }
        else
        {
            Log.d("devuser", "发生错误：" + status);
        }
    }
}

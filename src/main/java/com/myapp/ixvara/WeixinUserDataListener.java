/*
 * Receives the WEIXIN user data and, on status 200 with a map, calls LoginActivity.submitLogin
 * with the nickname, login type 0 and the headimgurl value; otherwise it writes the status to the
 * debug log.
 */
package com.myapp.ixvara;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;

class WeixinUserDataListener implements SocializeListeners.UMDataListener
{
	final WeixinAuthListener authListener;
	WeixinUserDataListener(WeixinAuthListener weixinAuthListener)
	{
		authListener = weixinAuthListener;
	}
    @Override
    public void onStart()
    {
        Toast.makeText(authListener.activity, "获取用户数据...", 0).show();
    }

    @Override
    public void onComplete(int paramInt, Map<String, Object> paramMap)
    {
        if ((paramInt == 200) && (paramMap != null))
        {
            StringBuilder localStringBuilder = new StringBuilder();
            Iterator<String> localIterator = paramMap.keySet().iterator();
            while (localIterator.hasNext())
            {
                String str2 = (String) localIterator.next();
                // A null value in the map throws here, outside the try below, so nothing catches
                // it.
                String str1 = str2 + "=" + paramMap.get(str2).toString() + "\r\n";
                localStringBuilder.append(str1);
            }
            // A missing nickname or headimgurl key makes toString throw; the catch only logs it,
            // so no login is submitted and no message is shown.
            try
            {
                authListener.activity.submitLogin(paramMap.get("nickname").toString(),
                        0, paramMap.get("headimgurl").toString());
            }catch (Exception localException)
            {
            	localException.printStackTrace();
            }
        }
        else
        {
            Log.d("devuser", "发生错误：" + paramInt);
        }
    }
}

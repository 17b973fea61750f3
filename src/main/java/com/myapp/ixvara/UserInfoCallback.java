/*
 * Finishes a login once the server returns a UserInfo: the id, URL and user name go into
 * LoginActivity's prefs, the avatar starts loading through ImageLoader, and IxvaRaActivity
 * replaces the login screen. A null result shows a login-failed toast.
 */
package com.myapp.ixvara;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class UserInfoCallback implements ResultCallback
{
	final LoginActivity activity;
	 private final String username;
	   
	    private final String avatarUrl;
	    UserInfoCallback(LoginActivity activity,String username, String avatarUrl)
	    {
	        this.activity = activity;
	        this.username = username;
	        this.avatarUrl = avatarUrl;
	    }

	    @Override
	    public void onResult(Object result1)
	    {
	        if (result1 != null)
	        {
	        	UserInfo localUserInfo = (UserInfo)result1;
	            if (localUserInfo != null)
	            {
	                // getId must be non-null; its string form serves as both the prefs ID and the
	                // avatar's save key.
	                String str = localUserInfo.getId().toString();
	                activity.prefs.put("ID", str);
	                activity.prefs.put("url",
	                		localUserInfo.getUrl());
	                activity.prefs.put("username", this.username);
	                // Load the avatar and keep a local copy under the user's id
	                ImageLoader.getInstance().loadImage(
	                        avatarUrl, ImageOptions.avatarOptions(),
	                        new AvatarLoadListener2(this, str));
	               // The avatar load above is not awaited, so AvatarLoadListener2 may save the
	               // bitmap after this activity has finished.
	               Intent localIntent = new Intent(activity, IxvaRaActivity.class);
	               activity.startActivity(localIntent);
	               activity.finish();
	            }
	        }
	        else
	        {
	            ToastUtil.showToast(activity, "登录失败，请重新登录！", true);
	        }
	    }
}

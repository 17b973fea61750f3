/*
 * Authorization listener for the SINA login on LoginActivity: a returned bundle with a non-empty
 * uid shows success and passes a SinaUserDataListener to the activity's socialService, while a
 * missing bundle or uid shows an authorization-failed toast. The other callbacks do nothing.
 */
package com.myapp.ixvara;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener implements SocializeListeners.UMAuthListener
{
	final LoginActivity activity;
	 SinaAuthListener(LoginActivity activity)
	    {
	        this.activity = activity;
	    }

	    @Override
	    public void a(SHARE_MEDIA paramShareMedia)
	    {
	    }

	    @Override
	    public void onError(com.umeng.socialize.a.a_2 paramStaErrorCode, SHARE_MEDIA paramShareMedia)
	    {
	    }

	    @Override
	    public void onComplete(Bundle paramBundle, SHARE_MEDIA paramShareMedia)
	    {
	        if ((paramBundle == null) || (TextUtils.isEmpty(paramBundle.getString("uid"))))
	        {
	            Toast.makeText(activity, "授权失败", 0).show();
	        }
	        else
	        {
	            Toast.makeText(activity, "授权成功.", 0).show();
	            // The data listener gets this object, not the activity, and reaches the activity
	            // through its activity field.
	            activity.socialService.a(activity, SHARE_MEDIA.SINA,
	                    new SinaUserDataListener(this));
	        }
	    }

	    @Override
	    public void b(SHARE_MEDIA paramShareMedia)
	    {
	    }
	
}

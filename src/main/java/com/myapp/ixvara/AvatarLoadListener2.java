package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.myapp.tool.SelectedImages;

import java.lang.ref.SoftReference;

class AvatarLoadListener2 extends com.b.a.b.f.d
{
	final UserInfoCallback parent;
	private final String userId;

	AvatarLoadListener2(UserInfoCallback userInfoCallback, String userId)
	{
		this.parent = userInfoCallback;
		this.userId = userId;
	}

	@Override
	public void a(String paramString, View paramView, Bitmap paramBitmap) 
	{
		super.a(paramString, paramView, paramBitmap);
		ImageCache.bitmapCache.put(paramString, new SoftReference<Bitmap>(paramBitmap));
		SelectedImages.saveBitmap(paramBitmap, userId);
	}
}

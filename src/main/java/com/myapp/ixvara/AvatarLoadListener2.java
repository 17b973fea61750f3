/*
 * Image-loading listener that, when a bitmap arrives, caches it in memory under its URL and passes
 * it to SelectedImages.saveBitmap with the user id given at construction.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.myapp.tool.SelectedImages;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class AvatarLoadListener2 extends SimpleImageLoadingListener
{
	final UserInfoCallback parent;
	private final String userId;

	AvatarLoadListener2(UserInfoCallback userInfoCallback, String userId)
	{
		this.parent = userInfoCallback;
		this.userId = userId;
	}

	@Override
	public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) 
	{
		super.onLoadingComplete(paramString, paramView, paramBitmap);
		// The SoftReference lets the cached bitmap be reclaimed under memory pressure.
		ImageCache.bitmapCache.put(paramString, new SoftReference<Bitmap>(paramBitmap));
		SelectedImages.saveBitmap(paramBitmap, userId);
	}
}

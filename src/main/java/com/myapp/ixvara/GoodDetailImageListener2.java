/*
 * Image-loading listener for the goods detail screen that puts each finished bitmap into the
 * shared ImageCache map under its URL, wrapped in a SoftReference so memory pressure can reclaim
 * it.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class GoodDetailImageListener2 extends SimpleImageLoadingListener
{
	 final GoodDetailActivity activity;
	 GoodDetailImageListener2(GoodDetailActivity activity)
		    {
		        this.activity = activity;
		    }
	 @Override
	 public void onLoadingComplete(String paramString, View paramView,
	            Bitmap paramBitmap)
	    {
	        super.onLoadingComplete(paramString, paramView, paramBitmap);
	        ImageCache.bitmapCache.put(paramString,
	                new SoftReference<Bitmap>(paramBitmap));
	    }
}

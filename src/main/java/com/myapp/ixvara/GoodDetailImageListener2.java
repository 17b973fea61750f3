package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class GoodDetailImageListener2 extends com.b.a.b.f.d
{
	 final GoodDetailActivity activity;
	 GoodDetailImageListener2(GoodDetailActivity activity)
		    {
		        this.activity = activity;
		    }
	 @Override
	 public void a(String paramString, View paramView,
	            Bitmap paramBitmap)
	    {
	        super.a(paramString, paramView, paramBitmap);
	        ImageCache.bitmapCache.put(paramString,
	                new SoftReference<Bitmap>(paramBitmap));
	    }
}

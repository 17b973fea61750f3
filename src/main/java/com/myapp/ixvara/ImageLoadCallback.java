/*
 * Receives bitmaps loaded by BitmapCache for the image grid and puts each one into its ImageView
 * only if the view still expects that image.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.myapp.tool.BitmapCache;

class  ImageLoadCallback implements BitmapCache.ImageLoadListener
{
    final  ImageGridActivity.ImageAdapter adapter;
    
    ImageLoadCallback(ImageGridActivity.ImageAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView paramImageView, Bitmap paramBitmap,
            Object[] paramArrayOfObject)
    {

        // The first extra argument carries the path the load was started for; without a view, a
        // bitmap or that path, the result is dropped.
        if ((paramImageView == null) || (paramBitmap == null) ||  paramArrayOfObject[0] == null )
        {
            return;
        }
            String str1 = (String) paramArrayOfObject[0];
        	String str2 = (String) paramImageView.getTag();
            // Only set the bitmap if the view still shows the same image
            if (str1.equals(str2))
            {
            	paramImageView.setImageBitmap(paramBitmap);
            }
           
    }

   
	
}

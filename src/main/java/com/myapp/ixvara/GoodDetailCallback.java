/*
 * Takes a loaded GoodDetail and its image URLs, feeds the URLs to the photo pager and its page
 * indicator, then has the activity show the detail and check attention; a null detail shows a
 * retry toast instead.
 */
package com.myapp.ixvara;

import java.util.ArrayList;
import java.util.List;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;
import com.ixvara.dao.GoodDetail;

class GoodDetailCallback implements ListResultCallback{

	final GoodDetailActivity activity;
	GoodDetailCallback(GoodDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onResult(Object result1, Object result2)
	{
		if(result1 != null)
		{
			activity.goodModel = (GoodDetail)result1;
			@SuppressWarnings("unchecked")
			List goodsImages = (ArrayList)result2;;
			if ((goodsImages != null) && (goodsImages.size() > 0))
			{
				activity.imageUrls.clear();
				activity.imageUrls.addAll(goodsImages);

				activity.photoPager.setAdapter(activity.pagerAdapter);
				// Up to 8 pages on each side of the current one stay built, so swiping back does
				// not rebuild them.
				activity.photoPager.setOffscreenPageLimit(8);

				activity.pageIndicator.setViewPager(activity.photoPager);
				activity.pageIndicator.setCurrentItem(0);
			}

			activity.showGoodDetail();
			activity.checkAttention();
		}
		else
		{
			ToastUtil.showToast(activity, "请求错误，请稍后重试！", true);
		}
	}

}

/*
 * Handles taps in the share popup by position. Position 0 shares to WeChat only through the
 * fragment. Positions 1 to 5 first let the fragment prepare content for QQ, Qzone, Sina, Yixin or
 * Yixin circle, then call shareService.b with the matching SHARE_MEDIA and a listener that toasts
 * the outcome. Each handled position then dismisses sharePopup; other positions do nothing.
 */
package com.myapp.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShareMenuListener implements AdapterView.OnItemClickListener {
	
	final ImageFrgment fragment;

	ShareMenuListener(ImageFrgment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		switch (position) {
		case 0:
			// The WeChat path passes 0 and registers no result listener, unlike the other targets.
			fragment.shareToWeChat(0);
			fragment.sharePopup.dismiss();
			break;

		case 1:
			fragment.shareToQq();
			// b receives the activity, the target media and a result listener bound to this menu
			// listener, so the listener can reach the fragment's activity for its toast.
			fragment.shareService.b(fragment.getActivity(),
					com.umeng.socialize.bean.SHARE_MEDIA.QQ, new QqShareListener(this));
			fragment.sharePopup.dismiss();
			break;			
		case 2:
			fragment.shareToQZone();
			fragment.shareService.b(fragment.getActivity(),
					com.umeng.socialize.bean.SHARE_MEDIA.QZONE,
					new QzoneShareListener(this));
			fragment.sharePopup.dismiss();
			break;	
		case 3:
			fragment.shareToSina();
			fragment.shareService.b(fragment.getActivity(),
					com.umeng.socialize.bean.SHARE_MEDIA.SINA,
					new SinaShareListener(this));
			fragment.sharePopup.dismiss();
			break;
		case 4:
			fragment.shareToYixin();
			fragment.shareService.b(fragment.getActivity(),
					com.umeng.socialize.bean.SHARE_MEDIA.YIXIN,
					new YixinShareListener(this));
			fragment.sharePopup.dismiss();
			break;	
		case 5:
			fragment.shareToYixinCircle();
			fragment.shareService.b(fragment.getActivity(),
					com.umeng.socialize.bean.SHARE_MEDIA.YIXIN_CIRCLE,
					new YixinCircleShareListener(this));
			fragment.sharePopup.dismiss();
			break;	
		default:
			break;
		}

	}

}

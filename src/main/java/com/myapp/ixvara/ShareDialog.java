package com.myapp.ixvara;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享弹出菜单：QQ、QQ空间、新浪微博、易信、易信朋友圈，第 1 项“单独下载”交给 ShareCallback。
 * The content may be set after the menu is shown: it is read when an entry is tapped.
 */
public class ShareDialog {

	/** The platform of each menu entry (share_menu); entry 1, "单独下载", has none. */
	static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.QQ, null, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.YIXIN, SHARE_MEDIA.YIXIN_CIRCLE };

	final Activity activity;
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	PopupWindow popup;
	ShareCallback callback;
	String text = "";
	String targetUrl = "";
	String imageUrl = "";

	/** Told which menu entry was tapped. */
	public interface ShareCallback {
		void onClick(int which);
	}

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void showPopup(View anchor) {
		// Each call builds a new popup and replaces the field. The menu's positions must match
		// PLATFORMS one to one.
		View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
		GridView menu = (GridView) view.findViewById(R.id.pop_share_menu);
		menu.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				activity.getResources().getStringArray(R.array.share_menu)));
		menu.setOnItemClickListener(new ShareItemClickListener(this));
		// The focusable flag lets the popup take keys and outside touches, so Back closes it.
		popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the menu close it.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setAnimationStyle(R.style.AnimBottom);
		// The anchor only supplies the window; the menu sits on the bottom edge of the screen.
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void setShareContent(String text, String targetUrl, String imageUrl) {
		this.text = text;
		this.targetUrl = targetUrl;
		this.imageUrl = imageUrl;
	}

	/**
	 * Only keeps the callback for the next menu tap; nothing is shared here.
	 */
	public void shareTo(ShareCallback callback) {
		this.callback = callback;
	}

	/** Shares the content to Sina Weibo without the menu. */
	public void shareToSinaWithCallback() {
		share(SHARE_MEDIA.SINA);
	}

	final void share(SHARE_MEDIA platform) {
		// The content is handed to the service at share time, so the latest setShareContent call
		// wins.
		shareService.setShareContent(text, targetUrl, imageUrl);
		shareService.b(activity, platform, new ShareResultListener(this));
	}
}

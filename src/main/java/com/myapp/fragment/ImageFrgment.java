/*
 * Shows one picture of a list of product pictures and lets the user favourite that picture's
 * product or share it. The four-argument constructor stores position, picture list, name and share
 * link both in fields and in the fragment arguments, and onCreate reads them back from the
 * arguments, so a page the system rebuilds through the empty constructor ends up with the same
 * values. onCreateView loads the picture at position and wires the share and collect buttons to
 * onClick. onClick either starts a FavoriteTask, which posts the favourite off the main thread and
 * reports the result in a toast, or opens a popup share menu.
 */
package com.myapp.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.myapp.bean.EditPwd;
import com.myapp.ixvara.R;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.ixvara.dao.BrandItem;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的一页：一张商品图片；可收藏该商品，或分享到微信、QQ、QQ空间、新浪微博、易信、易信朋友圈。
 */
@SuppressLint("ValidFragment")
public class ImageFrgment extends Fragment implements View.OnClickListener {

	/**
	 * Index into pictures of the one this page shows; onCreateView, setShareContent and
	 * FavoriteTask all call pictures.get(position), so it must lie within 0..size-1.
	 */
	int position = 0;
	/**
	 * The empty list is only what the no-argument constructor leaves; onCreate replaces it with
	 * the list from the arguments.
	 */
	List<BrandItem> pictures = new ArrayList<BrandItem>();
	String name = "";
	String shareUrl = "";
	/**
	 * A new popup is built on each share tap, and this field holds the latest one.
	 */
	PopupWindow sharePopup;
	/**
	 * The Umeng social service for the descriptor "com.umeng.share"; setShareContent fills it with
	 * this page's content.
	 */
	UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Needed so the system can re-create the page. onCreate reads getArguments() without a null
	 * check, so an instance built here without setArguments would throw NullPointerException in
	 * onCreate.
	 */
	public ImageFrgment() {
	}

	public ImageFrgment(int position, List<BrandItem> pictures, String name, String shareUrl) {
		this.position = position;
		this.pictures = pictures;
		this.name = name;
		this.shareUrl = shareUrl;
		// Kept as arguments too, which the system hands back to the empty constructor's fragment
		// when it restores the page.
		Bundle args = new Bundle();
		args.putInt("position", position);
		// The cast requires the caller's list to be Serializable, such as an ArrayList; any other
		// list type makes this throw ClassCastException.
		args.putSerializable("pictures", (Serializable) pictures);
		args.putString("name", name);
		args.putString("shareUrl", shareUrl);
		setArguments(args);
	}

	/**
	 * Delegates to the four-argument constructor, so the arguments bundle is always set.
	 */
	public static ImageFrgment newInstance(int position, List<BrandItem> pictures, String name, String shareUrl) {
		return new ImageFrgment(position, pictures, name, shareUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading from the arguments rather than trusting the fields makes a restored page match
		// the page that was first created.
		position = getArguments().getInt("position");
		// Unchecked cast; what comes back is whatever list was serialized into the bundle.
		pictures = (List<BrandItem>) getArguments().getSerializable("pictures");
		name = getArguments().getString("name");
		shareUrl = getArguments().getString("shareUrl");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the pager adds the returned view itself.
		View rootView = inflater.inflate(R.layout.frgment_image, container, false);
		ImageView picture = (ImageView) rootView.findViewById(R.id.image_frgment_picture);
		picture.setOnTouchListener(new ImageTouchListener(this));
		// The load is asynchronous, and the placeholder default_imageloader_empty shows until the
		// picture arrives.
		ImageLoader.getInstance().displayImage(pictures.get(position).getImageUrl(), picture, ImageOptions.create(R.drawable.default_imageloader_empty),
				new SingleImageFrgment.FadeInImageListener());
		// Both buttons share this listener, and onClick tells them apart by view id.
		rootView.findViewById(R.id.image_frgment_share).setOnClickListener(this);
		rootView.findViewById(R.id.image_frgment_collect).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Collect is checked first, and every other view falls through to the share menu, so any
		// new view given this listener would open that menu.
		if (v.getId() == R.id.image_frgment_collect) {
			new FavoriteTask().execute();
			return;
		}
		View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
		GridView menu = (GridView) menuView.findViewById(R.id.pop_share_menu);
		// The menu has one plain text row for each entry of the string array image_share_menu.
		menu.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.image_share_menu)));
		menu.setOnItemClickListener(new ShareMenuListener(this));
		// Passing true makes the popup focusable, so it receives key events and the back key can
		// close it.
		sharePopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// ColorDrawable(0) is a fully transparent background.
		sharePopup.setBackgroundDrawable(new ColorDrawable(0));
		// Anchored to the bottom of the window that holds v, with no offset.
		sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/** Sends the picture's product to WeChat: scene 0 to a chat, any other to the moments. */
	void shareToWeChat(int scene) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Scene 0 targets the chat share screen; any other value, such as 1, targets the timeline
		// screen.
		intent.setComponent(new ComponentName("com.tencent.mm", scene == 0 ? "com.tencent.mm.ui.tools.ShareImgUI"
				: "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
		intent.setType("text/plain");
		// The name and the link are joined by one space; for a name "a bag", the text is "a bag "
		// followed by the link.
		intent.putExtra(Intent.EXTRA_TEXT, name + " " + shareUrl);
		// startActivity throws ActivityNotFoundException when no installed app has that component,
		// and catching Exception turns this into the install toast.
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "抱歉，请先安装微信客户端！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This method and the four that follow only load the name, link and picture URL into
	 * shareService; none of them starts an activity.
	 */
	void shareToQq() {
		setShareContent();
	}

	void shareToQZone() {
		setShareContent();
	}

	void shareToSina() {
		setShareContent();
	}

	void shareToYixin() {
		setShareContent();
	}

	void shareToYixinCircle() {
		setShareContent();
	}

	private void setShareContent() {
		// Passes the product name, the share link and the URL of this page's picture.
		shareService.setShareContent(name, shareUrl, pictures.get(position).getImageUrl());
	}

	/**
	 * 收藏该图片的商品（Package 1004）
	 */
	class FavoriteTask extends AsyncTask<Object, Object, EditPwd> {
		/**
		 * Both fields are evaluated when the task is constructed on the calling thread, so
		 * doInBackground never reads the activity or the list. An empty user ID is sent when no
		 * "ID" is stored.
		 */
		private final String userId = new PreferenceStore(getActivity()).getString("ID", "");
		/**
		 * The product ID of the picture at position, sent as a decimal string.
		 */
		private final String goodId = String.valueOf(pictures.get(position).getGId());

		@Override
		protected EditPwd doInBackground(Object... params) {
			HttpPost request = new HttpPost("http://api.shop.example/app/Interface/Package");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("type", "1004"));
			nameValuePairs.add(new BasicNameValuePair("ID", goodId));
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			try {
				// The form body is URL-encoded as UTF-8, so non-ASCII values survive.
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				HttpResponse response = new DefaultHttpClient().execute(request);
				// Success requires HTTP 200 and a parsed body whose MESSAGE_INFO code is "0000".
				// Any other status or code, and any exception such as a network failure, bad JSON
				// or a missing MESSAGE_INFO, ends in null.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					EditPwd editPwd = new Gson().fromJson(EntityUtils.toString(response.getEntity()),
							new EditPwdTypeToken(this).getType());
					// Putting the constant first makes a null code count as failure instead of
					// throwing.
					if ("0000".equals(editPwd.getMESSAGE_INFO().getCODE())) {
						return editPwd;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(EditPwd result) {
			// The page may have been detached before the request finished; without this check, a
			// null context would reach Toast.makeText.
			if (getActivity() == null) {
				return;
			}
			// A null result means failure, whatever its cause.
			Toast.makeText(getActivity(), result != null ? "收藏成功" : "收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}

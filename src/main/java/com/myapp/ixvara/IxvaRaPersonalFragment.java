/*
 * Shows the signed-in user's profile tab: stored name, avatar, the upload, follow, fan and share
 * counts, and buttons that open other screens. The root view is inflated once and reused on later
 * onCreateView calls, and initViews runs once from onActivityCreated behind the initialized flag.
 * Counts come from a local UserInfoDao row keyed by the stored "ID", and when no row exists a
 * UserInfoTask fetches them and hands the result to PersonalSaveCallback. The avatar URL is saved
 * under "uHead" and drawn from AppCts.bitmapCache or, failing that, through ImageLoader.
 * setUserVisibleHint reports page start and end to analytics and shows or hides the top-bar edit
 * action.
 */
package com.myapp.ixvara;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.base.BaseFragment;
import com.myapp.tool.AppCts;
import com.myapp.tool.ImageOptionsUtil;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.RoundImageView;
import com.myapp.ixvara.task.UserInfoTask;
import com.ixvara.dao.UserInfo;
import com.ixvara.dao.UserInfoDao;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class IxvaRaPersonalFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Kept across view recreation so the inflated layout, its listeners and the shown values
	 * survive when the fragment's view is rebuilt.
	 */
	private View rootView = null;
	private PreferenceStore prefs;
	private Button myMessageButton, hadUploadButton, attentionButton,
			brandButton, rankingButton, shareFriendButton, settingButton,
			extraButton;

	private LinearLayout uploadLayout;

	private LinearLayout attenPeopleLayout, fansLayout;

	/**
	 * Reset to false on a fresh inflation and set true once the views are wired, so initViews runs
	 * once per rootView and the hide branch of setUserVisibleHint does nothing before setup.
	 */
	private boolean initialized = false;
	private TextView uploadCountText;
	private TextView attenCountText;
	private TextView fansCountText;
	private TextView likeCountText;
	private String userId = "", userName = "";
	private RoundImageView headImage;
	private UserInfoDao userInfoDao;
	private ShareDialog shareHelper;

	public static Fragment newInstance(Bundle params, Context context) {

		return new IxvaRaPersonalFragment();
	}

	/**
	 * Hiding the root view along with the menu keeps this tab's content off screen while another
	 * tab is active; before the view exists there is nothing to toggle.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// The cast requires the host to be IxvaRaActivity; any other host throws
			// ClassCastException here.
			userInfoDao = ((IxvaRaActivity) getActivity()).userInfoDao;
			initialized = false;
			rootView = inflater.inflate(R.layout.fragment_personal_layout, null);
		}
		// A reused rootView may still be attached to the container from the previous call, and
		// returning it while it still has a parent would fail when the framework adds it again.
		ViewGroup parentView = (ViewGroup) rootView.getParent();
		if (parentView != null) {
			parentView.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!initialized) {
			initialized = true;
			// prefs must exist before initViews, which reads "username", "uHead" and "ID" from it.
			prefs = new PreferenceStore(this.getActivity());
			shareHelper = new ShareDialog(this.getActivity());
			initViews();
		}
		// A tab opened straight from afar is shown before it is attached: show it now.
		if (getUserVisibleHint()) setUserVisibleHint(true);
	}

	private void initViews() {
		userName = prefs.getValue("username", "");

		// An empty stored name falls back to the fixed label "我的" for the title.
		if (!"".equals(userName))
			dispatchValue(userName, 4);
		else
			dispatchValue("我的", 4);

		hadUploadButton = (Button) rootView
				.findViewById(R.id.myprofile_had_upload_layout);
		attentionButton = (Button) rootView
				.findViewById(R.id.myprofile_attention_layout);
		brandButton = (Button) rootView
				.findViewById(R.id.myprofile_brank_layout);
		rankingButton = (Button) rootView
				.findViewById(R.id.myprofile_paihang_layout);
		shareFriendButton = (Button) rootView
				.findViewById(R.id.myprofile_share_friend_layout);
		settingButton = (Button) rootView
				.findViewById(R.id.myprofile_setting_layout);
		myMessageButton = (Button) rootView
				.findViewById(R.id.myprofile_my_message_layout);
		myMessageButton.setOnClickListener(this);
		hadUploadButton.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		brandButton.setOnClickListener(this);
		rankingButton.setOnClickListener(this);
		shareFriendButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		uploadLayout = (LinearLayout) rootView
				.findViewById(R.id.personal_upload_layout);
		attenPeopleLayout = (LinearLayout) rootView
				.findViewById(R.id.personal_my_atten_people_layout);
		fansLayout = (LinearLayout) rootView
				.findViewById(R.id.personal_my_fans_layout);

		uploadLayout.setOnClickListener(this);
		attenPeopleLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);

		headImage = (RoundImageView) rootView
				.findViewById(R.id.myprofile_headview_img);
		String headUrl = prefs.getValue("uHead", "");
		headImage.setOnClickListener(this);
		// Called with the stored URL first so a cached avatar appears before the user record is
		// read.
		loadHeadImage(headUrl);
		loadUserInfo();
	}

	/**
	 * 加载我的信息
	 */
	private void loadUserInfo() {
		uploadCountText = (TextView) rootView
				.findViewById(R.id.personal_my_upload_count);
		attenCountText = (TextView) rootView
				.findViewById(R.id.personal_my_atten_count);
		fansCountText = (TextView) rootView
				.findViewById(R.id.personal_my_fans_count);
		likeCountText = (TextView) rootView
				.findViewById(R.id.personal_my_like_count);

		userId = prefs.getValue("ID", "");
		// limit(1) takes the first row matching this user id; on a miss the network task runs
		// instead, and the counts stay as laid out until its callback arrives.
		List<UserInfo> infos = userInfoDao.queryBuilder()
				.where(UserInfoDao.Properties.userId.eq(userId)).limit(1).list();
		if (infos != null && infos.size() > 0) {
			UserInfo userinfo = infos.get(0);
			showUserInfo(userinfo);
		} else {
			new UserInfoTask(this.getActivity(), userId, false,
					new PersonalSaveCallback(this)).execute();
		}

	}

	/**
	 * Each count is written only when non-null, so a missing field leaves the previous text in
	 * place; the upload count also skips an empty value. A follow count of 12 becomes the text
	 * "12".
	 */
	void showUserInfo(UserInfo userinfo) {
		if (userinfo.getUploadCount() != null
				&& !"".equals(userinfo.getUploadCount())) {

			uploadCountText.setText(userinfo.getUploadCount() + "");
		}
		if (userinfo.getFollowCount() != null) {
			attenCountText.setText(userinfo.getFollowCount() + "");
		}
		if (userinfo.getFansCount() != null) {
			fansCountText.setText(userinfo.getFansCount() + "");
		}
		if (userinfo.getSharedCount() != null) {
			likeCountText.setText(userinfo.getSharedCount() + "");
		}
		// When the record's name differs from the stored one, the title is dispatched again with
		// the stored name.
		if (!userName.equals(userinfo.getName())) {
			dispatchValue(userName, 4);
		}
		loadHeadImage(userinfo.getHeadUrl());
	}

	/**
	 * An empty URL falls back to the stored "uHead"; a non-empty one overwrites it, so the latest
	 * avatar URL persists. A null URL skips the fallback and goes straight to the toast.
	 */
	public void loadHeadImage(String headUrl) {
		if ("".equals(headUrl)) {
			headUrl = prefs.getValue("uHead", "");
		}
		if (headUrl != null && !"".equals(headUrl)) {
			prefs.setValue("uHead", headUrl);
			Bitmap bm = null;
			if (AppCts.bitmapCache.containsKey(headUrl)) {
				// bm stays null when the cache entry yields no bitmap, which sends control to the
				// ImageLoader branch below.
				bm = AppCts.bitmapCache.get(headUrl).get();
				headImage.setImageBitmap(bm);

			}
			if (bm == null) {
				// Loads over the network with the default round head as placeholder;
				// PersonalImageLoadListener2 receives the loader's callbacks.
				ImageLoader.getInstance().displayImage(
						headUrl,
						headImage,
						ImageOptionsUtil.buildOptions(R.drawable.default_round_head),
						new PersonalImageLoadListener2(IxvaRaPersonalFragment.this));
			}
		} else {
			ToastUtil.showToast(getActivity(), "您还未设置头像，请尽快更新哦！", true);

		}
	}

	/**
	 * A fresh Intent per click; the two upload ids and the avatar and top_function_txt ids share
	 * branches, and the message button switches the host's tab instead of starting an activity.
	 */
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.myprofile_had_upload_layout:
		case R.id.personal_upload_layout:
			intent.setClass(getActivity(), MyUploadActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.myprofile_attention_layout:
			intent.setClass(getActivity(), MyCollectActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.myprofile_my_message_layout:
			((IxvaRaActivity) getActivity())
					.selectTab(R.id.main_message_rb);
			break;
		case R.id.myprofile_brank_layout:
			intent.setClass(getActivity(), BrandActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.myprofile_paihang_layout:
			intent.setClass(getActivity(), RankingFragmentActivity.class);
			getActivity().startActivity(intent);
			break;

		case R.id.myprofile_share_friend_layout:
			shareHelper.showPopup(shareFriendButton);
			shareHelper
					.setShareContent(
							"我在#微米兰#天天有新款，微米兰重新定义微商新模式！每日更新海量奢侈品实拍图片 ！ @示例工作室 >> http://www.shopapp.example/",
							"http://www.shopapp.example/", "");

			break;
		case R.id.myprofile_setting_layout:
			intent.setClass(getActivity(), SettingsActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.personal_my_atten_people_layout:
			intent.setClass(getActivity(), ProfileInfoActivity.class);
			// The attention and fans layouts open the same activity and differ only in this Type
			// extra.
			intent.putExtra("Type", "9006");
			getActivity().startActivity(intent);
			break;
		case R.id.personal_my_fans_layout:
			intent.setClass(getActivity(), ProfileInfoActivity.class);
			intent.putExtra("Type", "9005");
			getActivity().startActivity(intent);
			break;

		case R.id.myprofile_headview_img:
		case R.id.top_function_txt:
			intent.setClass(getActivity(), EditMyProfileActivity.class);
			getActivity().startActivity(intent);
			break;

		}
	}

	/**
	 * The isAdded check keeps getResources from being called before attachment; visible tabs show
	 * the edit action with flag -1, hidden ones hide it once views exist.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isAdded()) {

			MobclickAgent.onPageStart("PersonalFragment");
			dispatchValue(userName, 4);
			dispatchValueWithFlag(getResources().getString(
					R.string.top_funtion_edit), -1, true);
		} else {
			MobclickAgent.onPageEnd("PersonalFragment");

			if (initialized) {
				dispatchValueWithFlag(getResources().getString(
						R.string.top_funtion_edit), -1, false);
			}
		}
	}
}

/*
 * RecyclerView adapter for a feed of PackageItem posts; each row shows the author, a square cover,
 * text, like and comment counts, a follow button and an optional voice clip. Binding reads local
 * tables for the author's profile and follow state and starts network tasks when data is missing.
 * The small listener and callback classes reach back through package-private fields such as
 * activity, userId and the DAOs, change the shared PackageItem and call notifyDataSetChanged.
 * userId and coverSize are read from preferences once, in the constructor.
 */
package com.myapp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.AppConfig;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.view.RoundedImageView;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.FileDownloadTask;
import com.myapp.ixvara.task.PackageLikeTask;
import com.myapp.ixvara.task.UserInfoTask;
import com.ixvara.dao.CollectGoodModelDao;
import com.ixvara.dao.Fans;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.PackageItem;
import com.ixvara.dao.PurchaseModelDao;
import com.ixvara.dao.UserInfo;
import com.ixvara.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

public class FindOutAdapter extends RecyclerView.Adapter {
	
	/**
	 * Read by GoodViewHolder.onClick as well as by binding; clearGoods and addGoods change it in
	 * place and do not notify.
	 */
	List<PackageItem> goods = new ArrayList<PackageItem>();
	private DisplayImageOptions  headOptions;
	private DisplayImageOptions  coverOptions;
	
	/**
	 * Cover edge in pixels from the "swidth" preference, 480 if unset; applied only when a
	 * GoodViewHolder is created.
	 */
	private int coverSize = 480;
	
	FansModelDao fansDao;
	
	CollectGoodModelDao collectDao;
	
	UserInfoDao userInfoDao;
	
	PurchaseModelDao purchaseDao;
	
	PreferenceStore preferences;
	private AppApplication app;
	
	Activity activity;
	
	private InputMethodManager inputMethodManager;
	
	private Drawable likedDrawable;
	private Drawable unlikedDrawable;
	/**
	 * Empty when nobody is logged in. Like, follow and comment tasks send it as the acting user,
	 * and LikeCallback parses it as a long.
	 */
	String userId = "";
	
	public FindOutAdapter(Activity activity) {
		this.activity = activity;
		
		app = (AppApplication) this.activity.getApplication();
		fansDao = app.getFansDao();
		collectDao = app.getCollectDao();
		userInfoDao = app.getUserInfoDao();
		purchaseDao = app.getDaoSession().getPurchaseModelDao();
		
		inputMethodManager = (InputMethodManager) this.activity.
				getSystemService(Context.INPUT_METHOD_SERVICE);
		this.activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.
				SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		preferences = new PreferenceStore(this.activity);
		
		coverSize = preferences.getInt("swidth",
				480);
		userId = preferences.getString("ID", "");
		
		coverOptions = ImageOptions.forCover();
		headOptions = ImageOptions.forHead();
		
		// Both like drawables are shared by all rows; bindGood sets their bounds before each use
		// because setCompoundDrawables draws with the drawable's current bounds.
		likedDrawable = this.activity.getResources()
				.getDrawable(R.drawable.like_count_press);
		unlikedDrawable = this.activity.getResources()
				.getDrawable(R.drawable.like_count_def);
	}
	
	public void clearGoods() {
		goods.clear();
	}
	
	public void addGoods(List<PackageItem> list) {
		goods.addAll(list);
	}
	
	public GoodViewHolder createGoodHolder(
			ViewGroup parent, int viewType) {
		
		LayoutInflater inflater = 
				LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(
				R.layout.listitem_findout, parent, false);
		
		return new GoodViewHolder(itemView);
	}
	
	public void bindGood(GoodViewHolder holder, int position) {
		try {
			PackageItem item = goods.get(position);
			String likeCount = item.getLikeCount();
			// An empty or "0" count shows the unliked icon and "点赞"; any other string shows the
			// liked icon and the count itself, e.g. "12" shows 12.
			if ("".equals(likeCount) || "0".equals(likeCount)) {
				unlikedDrawable.setBounds(0, 0,
                        unlikedDrawable.getMinimumWidth(),
						unlikedDrawable.getMinimumHeight());
				holder.likeButton.setCompoundDrawables(
						unlikedDrawable,
						null, null, null);
				holder.likeButton.setText("点赞");
			} else {
				likedDrawable.setBounds(0, 0,
                        likedDrawable.getMinimumWidth(),
						likedDrawable.getMinimumHeight());
				holder.likeButton.setCompoundDrawables(
						likedDrawable,
						null, null, null);
				holder.likeButton.setText(likeCount);
			}
			// Listeners are rebuilt on every bind so a recycled holder acts on the item it now
			// shows.
			holder.likeButton.setOnClickListener(
					new LikeClickListener(this,item));
			
			int replyCount = item.getCommentCount();
			if (replyCount == 0) {
				holder.commentButton.setText("评论");
			} else {
				holder.commentButton.setText(String
						.valueOf(replyCount));
			}
			holder.commentButton.setOnClickListener(new CommentClickListener2(this,item));
			
			String content = item.getContent();
			if ("".equals(content)) {
				holder.contentView.setText("该店主神马也没有填写...");
			} else {
				holder.contentView.setText(content);
			}
			
			// 根据用户id，冲数据库获取详细信息
			List<UserInfo> infos = userInfoDao.queryBuilder().
					where(UserInfoDao.Properties.userId.
							eq(item.getUserId()))
					.limit(1).list();
			// With no stored profile the row gets placeholders and a fetch; UserInfoCallback saves
			// the result and redraws the list, so the next bind takes the else branch.
			if (infos == null || infos.size() <= 0) {
				// 设置默认的头像
				holder.nameView.setText("未填写");
				// 将该用户信息请求过来
				fetchUserInfo(String.valueOf(
						item.getUserId()));
				// Clearing the drawable lets the default background show instead of an avatar left
				// from the holder's previous row.
				holder.headView.setImageDrawable(null);
				holder.headView.
						setBackgroundResource(R.drawable.default_round_head);
			} else {
				UserInfo info = infos.get(0);
				holder.nameView.setText(info.getName());
				if (!"".equals(info.getHeadUrl())) {
					ImageLoader.getInstance().displayImage(
							info.getHeadUrl(),
							holder.headView, headOptions);
				} else {
					fetchUserInfo(String
							.valueOf(item.getUserId()));
				}
			}
			holder.headView.setOnClickListener(new UserHeadClickListener(this,item));
				
				String coverUrl = item.getCoverUrl();
				if (coverUrl == null && "".equals(coverUrl)) {
					holder.coverView.
							setBackgroundResource(R.drawable.default_imageloader_empty);
				} else {
					ToastUtil.log("coverUrl=="+coverUrl);
					ImageLoader.getInstance().displayImage(
                        coverUrl,
                        holder.coverView, coverOptions,
						new CoverLoadListener(this));
				}
			
			
			holder.shareButton.setOnClickListener(new ShareClickListener2(this,holder,item));
			
			// 设置关注按钮
			bindAttentionButton(holder.attentionButton,
					item, position);
			
			// A non-empty tone URL shows the clip length with a trailing double quote, e.g. "8" is
			// shown as 8 followed by that mark, and starts a download so a local file exists for
			// playback.
			if (!"".equals(item.getToneUrl())) {
				holder.toneTextView.setVisibility(View.VISIBLE);
				String seconds = item.getToneLength();
				holder.toneTextView.setText(seconds + "\"");
				loadTone(item, holder.toneTextView);
			} else {
				holder.toneTextView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every call starts a new download to a path made of AppConfig.tonePath, the item id, a
	 * six-character suffix from ToastUtil.randomString and ".spx"; ToneUrlCallback then stores the
	 * path on the item and saves it through purchaseDao.
	 */
	private void loadTone(PackageItem item, TextView textView) {
		String localPath = AppConfig.tonePath
				+ String.valueOf(item.getId())
				+ ToastUtil.randomString(6)
				+ ".spx";
		new FileDownloadTask(activity, 
				item.getToneUrl(),
				localPath,
				new ToneUrlCallback(this,item))
				.executeCompat("DownloadTone");
		// The play listener reads the local path at tap time, so a tap before any path is stored
		// shows the failure toast.
		textView.setOnClickListener(new TonePlayClickListener(this,item));
	}
	
	private void fetchUserInfo(String userId) {
		new UserInfoTask(activity, userId, false, 
				new UserInfoCallback(this))
		    .execute();
	}
	
	/**
	 * Follow state comes from a fans row whose userId is the logged-in user and whose fansId is
	 * the post's author: a match shows "已关注", none shows "关注", and AttentionClickListener reads
	 * that label to choose unfollow or follow.
	 */
	private void bindAttentionButton(Button button,
			PackageItem good, int position) {
			List<Fans> fanses = fansDao.queryBuilder()
					.where(FansModelDao.Properties.userId
								.eq(userId),
						FansModelDao.Properties.fansId
								.eq(good.getUserId()))
					.limit(1).list();
			
			if (fanses != null && fanses.size() > 0) {
				button.setText("已关注");
			} else {
				button.setText("关注");
			}
		button.setOnClickListener(new AttentionClickListener(this,button,good,position));
	}
	
	/**
	 * Only a count of exactly "0" sends a like; any other value sends a cancel. Example: "5" goes
	 * to LikeCancelCallback, which sets "0" on success, while "0" goes to LikeCallback, which sets
	 * "1".
	 */
	protected void toggleLike(PackageItem good) {
			String likeCount = good.getLikeCount();

			if (!"0".equals(likeCount)) {
				new PackageLikeTask(activity,
						false, good.getId()
								.toString(), userId,
						new LikeCancelCallback(this,good))
						.execute();
			} else {
				new PackageLikeTask(activity,
						true, good.getId()
								.toString(), userId,
						new LikeCallback(this,likeCount,good))
						.execute();
			}
	}

	
	/**
	 * The dialog holds only the EditText; its one button, set in the negative slot, posts through
	 * CommentDialogListener2. The keyboard is requested before the dialog is shown.
	 */
	protected void showCommentDialog(PackageItem good) {
			EditText input = new EditText(activity);
			input.setHint("添加一条评论");
			showKeyboard(input);
			// 添加一个按钮
			new AlertDialog.Builder(activity)
					.setView(input)
					.setNegativeButton("发表",new CommentDialogListener2(this,input,good))
					.create().show();
	}

	@Override
	public int getItemCount() {
		return goods.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createGoodHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		bindGood((GoodViewHolder) holder, position);
	}
	
	/**
	 * Forces the keyboard open for v only when the window's soft input state is not
	 * SOFT_INPUT_STATE_HIDDEN and some view in the activity has focus; otherwise it does nothing.
	 */
	private void showKeyboard(final View v) {
		// 获得当前正在显示的窗口
		WindowManager.LayoutParams params = activity
				.getWindow().getAttributes();
		// 当前窗口的软键盘显示状态
		int softInputMode = params.softInputMode;

		/*
		 * 窗口模式为SOFT_INPUT_STATE_HIDDEN时，软键盘不会显示
		 */
		if (softInputMode != WindowManager.LayoutParams.
				SOFT_INPUT_STATE_HIDDEN) {
			View focusView = activity
					.getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.showSoftInput(
                        v,
                        InputMethodManager.SHOW_FORCED);
            }
		}
	}
	
	class GoodViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		
		RoundedImageView headView;
		ImageView coverView;
		TextView contentView;
		TextView nameView;
		TextView timeView;
		Button attentionButton;
		Button likeButton;
		Button commentButton;
		Button shareButton;
		TextView toneTextView;
		
		public GoodViewHolder(View itemView) {
			super(itemView);
			
			headView = (RoundedImageView) itemView.findViewById(
					R.id.listitem_findout_headview);
			coverView = (ImageView) itemView.findViewById(
					R.id.listitem_findout_cover);
			contentView = (TextView) itemView.findViewById(
					R.id.listitem_findout_content);
			nameView = (TextView) itemView.findViewById(
					R.id.listitem_findout_name);
			timeView = (TextView) itemView.findViewById(
					R.id.listitem_findout_time);
			attentionButton = (Button) itemView.findViewById(
					R.id.listitem_findout_attention);
			likeButton = (Button) itemView.findViewById(
					R.id.listitem_findout_like);
			commentButton = (Button) itemView.findViewById(
					R.id.listitem_findout_comment);
			shareButton = (Button) itemView.findViewById(
					R.id.listitem_findout_share);
			toneTextView = (TextView) itemView.findViewById(
					R.id.listitem_tone_text);
			
			// 设置封面大小
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			// The cover becomes a coverSize square, e.g. 720 by 720 when "swidth" is 720,
			// center-cropped; the FrameLayout params expect the cover's parent to be a
			// FrameLayout.
			params.width = coverSize;
			params.height = coverSize;
			coverView.setScaleType(
					ImageView.ScaleType.
					CENTER_CROP);
			coverView.setLayoutParams(params);
			
			itemView.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, 
					GoodDetailActivity.class);
			intent.putExtra("ID", 
					goods.get(getAdapterPosition()).getId());
			// Any like count other than "0" is passed as isCollect true, the same reading
			// toggleLike uses.
			if (!"0".equals(goods.
					get(getAdapterPosition()).getLikeCount())) {
				intent.putExtra("isCollect", true);
			} else {
				intent.putExtra("isCollect", false);
			}
			
			activity.startActivity(intent);
		}
	}
	
	/** item click listener */
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}
	
	private OnItemClickListener listener;
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

}

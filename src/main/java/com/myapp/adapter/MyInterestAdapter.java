/*
 * Feeds a RecyclerView with InterestGood records. Each row shows the good's text, its poster's
 * name and head image, a square cover, and like, comment and share buttons. The constructor reads
 * the DAOs from AppApplication and the screen width and user id from PreferenceStore, so it needs
 * an Activity whose application is an AppApplication. Binding looks the poster up in UserInfoDao;
 * on a miss it shows placeholders and starts a UserInfoTask with an InsertCallback built on this
 * adapter. Button clicks go to small listener classes that read this adapter's package-private
 * activity and prefs fields.
 */
package com.myapp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.view.RoundedImageView;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.UserInfoTask;
import com.ixvara.dao.CollectGoodModelDao;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.FindOutToday;
import com.ixvara.dao.InterestGood;
import com.ixvara.dao.UserInfo;
import com.ixvara.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

public class MyInterestAdapter extends RecyclerView.Adapter<MyInterestAdapter.MyInterestViewHolder>{
	/**
	 * Read once at construction. CommentClickListener and showReplyDialog re-read prefs instead,
	 * so they see a login that happens after this adapter was built.
	 */
	String userId = "";
	Activity activity;
	
	/**
	 * Default width when no "swidth" value is stored; each holder uses it to size the cover as a
	 * square.
	 */
	private int imageWidth = 480;
	private List<InterestGood> goods = new ArrayList<InterestGood>();
	private DisplayImageOptions displayOptions;
	private DisplayImageOptions headOptions;
	
	UserInfoDao userInfoDao;
	PreferenceStore prefs;
	private FansModelDao fansDao;
	private CollectGoodModelDao collectDao;
	private AppApplication app;
	
	private OnItemClickListener listener;
    
    public interface OnItemClickListener{
    	void onItemClick(View view, int position);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
    
	public MyInterestAdapter(Activity activity){
		this.activity = activity;
		app = (AppApplication)activity.getApplication();
		fansDao = app.getFansDao();
		collectDao = app.getCollectGoodDao();
		userInfoDao = app.getUserInfoDao();
		prefs = new PreferenceStore(activity);
		this.imageWidth =  prefs.get("swidth", new Integer[]{480});
		this.userId = prefs.get("ID", new String[] {""});
		displayOptions = ImageOptions.getCoverOptions();
		headOptions = ImageOptions.getHeadOptions();
	}
	
	public void clear(){
		this.goods.clear();
	}
	
	public void addGoods(List<InterestGood> goods){
		this.goods.addAll(goods);
	}
	
	@Override
	public MyInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_my_interest_good, parent, false);
		MyInterestViewHolder viewHolder = new MyInterestViewHolder(view);
		return viewHolder;
	}
     
	public void bindGood(MyInterestViewHolder holder, int position) {
		try {
			InterestGood good = goods.get(position);
			String content = good.getContent();
			// Only an exactly empty string gets the placeholder text; null is passed to setText as
			// is.
			if (!"".equals(content)){
				holder.contentText.setText(content);
			} else {
				holder.contentText.setText("该店主神马也没有填写...");
			}
			
			// Runs a database query for at most one UserInfo matching the good's userId on every
			// bind.
			List<UserInfo> users = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(good.getUserId())).limit(1).list();
			if (users!=null && users.size()>0){
				UserInfo user = users.get(0);
				holder.nameText.setText(user.getName());
				if (user.getHeadUrl() == null && "".equals(user.getHeadUrl())) {
					fetchUserInfo(String.valueOf(good.getUserId()));
				} else {
					ImageLoader.getInstance().displayImage(user.getHeadUrl(), holder.headView, headOptions);
				}
			} else {
				// When the user is absent locally, the name shows "未填写", the head falls back to
				// the default round drawable, and a fetch starts. Each bind of such a row starts
				// another fetch while the user is still absent.
				holder.nameText.setText("未填写");
				fetchUserInfo(String.valueOf(good.getUserId()));
				holder.headView.setImageDrawable(null);
				holder.headView.setBackgroundResource(R.drawable.default_round_head);
			}
			// New listeners are made on each bind and capture this row's good, so recycled holders
			// act on the current item.
			holder.headView.setOnClickListener(new UserProfileClickListener(this, good));
			holder.commentButton.setOnClickListener(new CommentClickListener(this, good));
			
			String cover = good.getCoverUrl();
			if (cover == null && "".equals(cover)){
				holder.coverView.setBackgroundResource(R.drawable.default_imageloader_empty);
			} else {
				// MyInterestImageListener stores each loaded cover in ImageCache.coverBitmaps;
				// unlike the head loaders in the other adapters, that cache is not checked before
				// loading here.
				ImageLoader.getInstance().displayImage(cover, holder.coverView, displayOptions, new MyInterestImageListener(this));
			}
			
			holder.shareButton.setOnClickListener(new ShareClickListener(this, holder, good));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a UserInfoTask for the given id, with an InsertCallback tied to this adapter.
	 */
	private void fetchUserInfo(String userId) {
		new UserInfoTask(activity, userId, false, new InsertCallback(this)).execute();
	}
	
	/**
	 * Callers check login first (see CommentClickListener). The dialog's only button is the
	 * negative one, labelled "发表", and CommentDialogListener receives the EditText and good to
	 * handle the press.
	 */
	protected void showCommentDialog(InterestGood good) {
		EditText et = new EditText(activity);
		et.setHint("添加一条评论");
		new AlertDialog.Builder(activity).setView(et).setNegativeButton("发表", new CommentDialogListener(this, et, good)).create().show();
	}
	
	/**
	 * Unlike showCommentDialog, this method checks login itself: an empty stored id shows a toast
	 * instead of the dialog.
	 */
	protected void showReplyDialog(FindOutToday item) {
		String userId = prefs.get("ID", new String[] {""});
		if("".equals(userId)) {
			ToastUtil.show(activity, "请您先登录，再添加评论", true);
		} else {
			EditText et = new EditText(activity);
			et.setHint("添加一条评论");
			new AlertDialog.Builder(activity).setView(et).setNegativeButton("发表", new ReplyDialogListener(this, userId, item, et)).create().show();
		}
	}
	
	@Override
    public int getItemCount() {
		return goods.size();
    }
	
	@Override
    public void onBindViewHolder(MyInterestViewHolder interestViewHolder, int position) {
        bindGood(interestViewHolder, position);
    }
	
	class MyInterestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		RoundedImageView headView;
		ImageView coverView;
		TextView contentText;
		TextView nameText;
		TextView timeText;
		Button likeButton;
		Button commentButton;
		Button shareButton;

		public MyInterestViewHolder(View itemView) {
			super(itemView);
			headView = (RoundedImageView) itemView.findViewById(R.id.listitem_myInterest_headview);
			coverView = (ImageView) itemView.findViewById(R.id.listitem_myInterest_cover);
			contentText = (TextView) itemView.findViewById(R.id.listitem_myInterest_content);
			nameText = (TextView) itemView.findViewById(R.id.listitem_myInterest_name);
			timeText = (TextView) itemView.findViewById(R.id.listitem_myInterest_time);
			likeButton = (Button) itemView.findViewById(R.id.listitem_myInterest_like);
			commentButton = (Button) itemView.findViewById(R.id.listitem_myInterest_comment);
			shareButton = (Button) itemView.findViewById(R.id.listitem_myInterest_share);
			
			// square cover, sized from the stored screen width
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
            // With a stored width of 720, each cover is 720 by 720, and CENTER_CROP crops the
            // image to fill that square.
            lp.width = imageWidth;
            lp.height = imageWidth;
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.setLayoutParams(lp);
            
            itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, GoodDetailActivity.class);
			// Unlike the other adapters, the id is passed straight from getId without parsing a
			// string.
			intent.putExtra("ID", goods.get(this.getAdapterPosition()).getId());
			activity.startActivity(intent);
		}
	}
}

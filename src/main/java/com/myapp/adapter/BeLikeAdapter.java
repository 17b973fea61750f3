/*
 * Feeds a RecyclerView with like records from an in-memory list, showing a name, a time, a content
 * text and a round head image for each row. clear and addLikes change the list without notifying,
 * so the caller must refresh the RecyclerView afterwards. Binding takes the record at the row
 * position and passes its head URL to loadHead. loadHead reuses a bitmap from
 * ImageCache.headBitmaps while its soft reference is still set, and otherwise loads the image
 * through ImageLoader with a BeLikeImageListener that fills the cache. Tapping a row opens
 * GoodDetailActivity for the liked good.
 */
package com.myapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.ui.RoundImageView;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.ixvara.dao.Like;

import java.util.ArrayList;
import java.util.List;

public class BeLikeAdapter extends RecyclerView.Adapter<BeLikeAdapter.BeLikeViewHolder>{
	
	private Context context;
	private List<Like> likes = new ArrayList<Like>();
	
    public interface OnItemClickListener{
    	void onItemClick(View view, Object object, int position);
    }
    
    private OnItemClickListener listener;
    
	public BeLikeAdapter(Context context){
		this.context = context;
	}
	
	public void clear(){
		this.likes.clear();
	}
	
	public void addLikes(List<Like> likes){
		this.likes.addAll(likes);
	}
	
	/**
	 * Returns the element typed as Object; an out-of-range position throws
	 * IndexOutOfBoundsException.
	 */
	public Object getLike(int position){
		return likes.get(position);
	}
	
	@Override
	public BeLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_be_like, parent, false);
		BeLikeViewHolder viewHolder = new BeLikeViewHolder(view);
		return viewHolder;
	}
     
	/**
	 * The name view prefers getName and falls back to getNickname only when getName is exactly "".
	 * Exceptions are printed and swallowed, leaving the recycled row's old content in place.
	 */
	public void bindLike(BeLikeViewHolder holder, int position) {
		try {
			Like like = likes.get(position);
			String nickname = like.getName();
			if("".equals(nickname)){
				holder.nameText.setText(like.getNickname());
			} else {
				holder.nameText.setText(nickname);
			}
			holder.timeText.setText(like.getCreatedTime());
			holder.contentText.setText(like.getContent());
			loadHead(like.getHeadUrl(), holder.headView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public int getItemCount() {
		return likes.size();
    }
	
	@Override
    public void onBindViewHolder(BeLikeViewHolder likeViewHolder, int position) {
        bindLike(likeViewHolder, position);
    }
	
	class BeLikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		RoundImageView headView;
		TextView nameText;
		TextView timeText;
		TextView contentText;

		public BeLikeViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.listitem_liker_name);
			timeText = (TextView) itemView.findViewById(R.id.listitem_belike_time);
			contentText = (TextView) itemView.findViewById(R.id.listitem_like_gooddes);
			headView = (RoundImageView) itemView.findViewById(R.id.listitem_liker_headview);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(context, GoodDetailActivity.class);
    		// Long.parseLong throws NumberFormatException for a good id that is not a decimal
    		// long, and that exception is not caught here.
    		intent.putExtra("ID", Long.parseLong(likes.get(this.getAdapterPosition()).getGoodId()));
    		context.startActivity(intent);
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
	
	private void loadHead(String headUrl, RoundImageView holder_headView) {
		if(headUrl!=null||!"".equals(headUrl)){
			//先去缓存中获取该用户的头像，如果缓存中有，则直接加载
			Bitmap bitmap = null;
			if (ImageCache.headBitmaps.containsKey(headUrl)) {
				bitmap = ImageCache.headBitmaps.get(headUrl).get();
				holder_headView.setImageBitmap(bitmap);
			}
			// A missing key and a soft reference cleared by the garbage collector both leave
			// bitmap null, which starts the download with the default round head as placeholder.
			if (bitmap == null) {
				ImageLoader.getInstance().displayImage(headUrl, holder_headView, ImageOptions.buildOptions(R.drawable.default_round_head), new BeLikeImageListener(this));
			}
		}
	}
}

/*
 * Feeds a RecyclerView with reply records from an in-memory list, filling four text views and a
 * round head image for each row. Callers change the list through clear and addReplies, and neither
 * method notifies the RecyclerView, so the caller must refresh it afterwards. Binding reads the
 * record at the row position and passes its image URL to loadHead. loadHead shows a bitmap from
 * the shared ImageCache.headBitmaps map while one is still held, and otherwise starts an
 * ImageLoader request whose listener stores the result back in that map. Tapping a row opens
 * GoodDetailActivity with that reply's good id.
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
import com.ixvara.dao.GDReplay;

import java.util.ArrayList;
import java.util.List;

public class AllReplayAdapter extends RecyclerView.Adapter<AllReplayAdapter.AllReplayViewHolder> {
	
	private Context context;
	/**
	 * Backing list: getItemCount, binding and click handling all index into it by adapter
	 * position.
	 */
	private List<GDReplay> replies = new ArrayList<GDReplay>();
	
    public interface OnItemClickListener{
    	void onItemClick(View view, Object object, int position);
    }
    
    private OnItemClickListener listener;
    
	public AllReplayAdapter(Context context) {
		this.context = context;
	}
	
	public void clear(){
		this.replies.clear();
	}
	
	public void addReplies(List<GDReplay> replies) {
		this.replies.addAll(replies);
	}
	
	/**
	 * Returns the element typed as Object; a position outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Object getReply(int position){
		return replies.get(position);
	}
	
	@Override
	public AllReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_replay, parent, false);
		AllReplayViewHolder viewHolder = new AllReplayViewHolder(view);
		return viewHolder;
	}
	
	/**
	 * Values go to views by getter exactly as written: the name view gets getAvatar, the time view
	 * getNickname, the description getParentId and the content getCreatedTime, while getContent is
	 * used as the head image URL.
	 */
	public void bindReply(AllReplayViewHolder holder, int position) {
		try {
			GDReplay reply = replies.get(position);
			String nickname = reply.getAvatar();
			// Only an exactly empty string shows the placeholder "未填写"; a null value is passed
			// straight to setText.
			if("".equals(nickname)){
				holder.nameText.setText("未填写");
			} else {
				holder.nameText.setText(nickname);
			}
			holder.timeText.setText(reply.getNickname());
			String goodDes = reply.getParentId();
			holder.desText.setText(goodDes);
			holder.contentText.setText(reply.getCreatedTime());
			loadHead(reply.getContent(), holder.headView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public int getItemCount() {
		return replies.size();
    }
	
	@Override
    public void onBindViewHolder(AllReplayViewHolder allReplayViewHolder, int position) {
        bindReply(allReplayViewHolder, position);
    }
	
	class AllReplayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		RoundImageView headView;
		TextView nameText;
		TextView desText;
		TextView timeText;
		TextView contentText;

		public AllReplayViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.listitem_allreplay_name);
			desText = (TextView) itemView.findViewById(R.id.listitem_allreplay_des);
			timeText = (TextView) itemView.findViewById(R.id.listitem_allreplay_time);
			contentText = (TextView) itemView.findViewById(R.id.listitem_allreplay_content);
			headView = (RoundImageView) itemView.findViewById(R.id.listitem_allreplay_headview);
			// The holder itself handles clicks on the whole row view.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(context, GoodDetailActivity.class);
    		// The good id is parsed into a long and sent under "ID"; an id that is not a decimal
    		// long throws NumberFormatException, which is not caught here.
    		intent.putExtra("ID", Long.parseLong(replies.get(this.getAdapterPosition()).getGoodId()));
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
			// A missing key and a soft reference already cleared by the collector both leave
			// bitmap null. Either case starts a load with the default round head as placeholder
			// and an AllReplayImageListener that caches the result.
			if (bitmap == null) {
				ImageLoader.getInstance().displayImage(headUrl, holder_headView, ImageOptions.buildOptions(R.drawable.default_round_head), new AllReplayImageListener(this));
			}
		}
	}
}

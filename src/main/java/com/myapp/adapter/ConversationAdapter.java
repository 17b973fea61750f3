/*
 * Feeds a RecyclerView with FindOutToday records, showing each record's title in the name view and
 * its link in the content view. clear and addConversations change the list without notifying the
 * RecyclerView. Row clicks are passed, with the adapter position, to an optional
 * OnItemClickListener, and nothing happens when none is set.
 */
package com.myapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.R;
import com.ixvara.dao.FindOutToday;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>{
	
	private Context context;
	private List<FindOutToday> conversations = new ArrayList<FindOutToday>();
	private DisplayImageOptions displayOptions;
	
	
    public interface OnItemClickListener{
    	void onItemClick(View view, int position);
    }
    
    private OnItemClickListener listener;
    
	public ConversationAdapter(Context context){
		this.context = context;
		displayOptions = ImageOptions.getDefaultOptions();
	}
	
	public void clear(){
		this.conversations.clear();
	}
	
	public void addConversations(List<FindOutToday> conversations){
		this.conversations.addAll(conversations);
	}
	
	@Override
	public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_conversation, parent, false);
		ConversationViewHolder viewHolder = new ConversationViewHolder(view);
		return viewHolder;
	}
     
	public void bindConversation(ConversationViewHolder holder, int position) {
		// Any failure while binding is printed and swallowed, leaving the row's previous text.
		try {
			FindOutToday conversation = conversations.get(position);
			String nickname = conversation.getTitle();
			// An empty title leaves the view untouched, so a recycled row keeps the previous row's
			// title; a null title passes this check and is set.
			if(!"".equals(nickname)){
				holder.nameText.setText(nickname);
			}
			String info = conversation.getLink();
			// The link follows the same rule as the title.
			if(!"".equals(info)){
				holder.contentText.setText(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public int getItemCount() {
		// The count follows the size of the conversation list.
		return conversations.size();
    }
	
	@Override
    public void onBindViewHolder(ConversationViewHolder conversationViewHolder, int position) {
        bindConversation(conversationViewHolder, position);
    }
	
	class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView headView;
		TextView contentText;
		TextView nameText;
		TextView timeText;

		public ConversationViewHolder(View itemView) {
			super(itemView);
			headView = (ImageView) itemView.findViewById(R.id.listitem_conversation_head_view);
			contentText = (TextView) itemView.findViewById(R.id.listitem_conversation_short_content);
			nameText = (TextView) itemView.findViewById(R.id.listitem_conversation_recever_name);
			timeText = (TextView) itemView.findViewById(R.id.listitem_conversation_time_txt);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if(listener!=null){
				// Passes the adapter position reported by getAdapterPosition() to the registered listener, if any.
				listener.onItemClick(view, getAdapterPosition());
			}
		}
		
	}
	
	/**
	 * Replaces any earlier listener; passing null turns row clicks into no-ops.
	 */
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
}

/*
 * Binds a list of GDReplay replies to RecyclerView rows. The RecyclerView calls
 * onCreateViewHolder, which passes to createCommentViewHolder to inflate a row and look up its
 * views, and onBindViewHolder, which passes to bindViewHolder to fill the texts and start the
 * avatar load. Avatars are taken first from the shared ImageCache.avatarCache of soft references.
 * Otherwise ImageLoader fetches them, and its CommentImageListener puts the result back into that
 * cache. Row taps reach the OnItemClickListener with the reply and its current position.
 */
package com.myapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.RoundImageView;
import com.myapp.ixvara.R;
import com.ixvara.dao.GDReplay;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter for reply rows; the Adapter overrides are the create, bind and count callbacks,
 * forwarded to the named methods below.
 */
public class CommentAdapter extends RecyclerView.Adapter {
    /**
     * Null until setOnItemClickListener is called; CommentViewHolder.onClick checks it, so taps
     * are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Rows in display order; addComments and clearComments change it without notifying the
     * RecyclerView, so callers must call a notify method afterwards for the list to redraw.
     */
    private List<GDReplay> comments = new ArrayList<>();
    private Context context;

    /**
     * The holder most recently passed to bindViewHolder, and the only one computeTotalHeight
     * measures; it stays null until the first bind.
     */
    CommentViewHolder currentHolder = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCommentViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void clearComments(){
        comments.clear();
    }

    public void addComments(List<GDReplay> newComments) {
        comments.addAll(newComments);
    }

    /**
     * Returns the GDReplay at position as an Object; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Adds one measurement per item, each taken from currentHolder's view with measure(0, 0), an
     * unspecified spec, so the row takes the size it asks for. With 3 items and a 120 px row the
     * result is 360. If nothing has been bound yet, currentHolder is null, the exception is caught
     * and the total stays 0.
     */
    public int computeTotalHeight() {
        int totalHeight = 0;
        try {
            int total = getItemCount();
            for (int i = 0; i < total; i++) {
                View v = currentHolder.getItemView();
                v.measure(0, 0);
                totalHeight += v.getMeasuredHeight();
            }
        }catch(Exception e){ e.printStackTrace();}
        return totalHeight;
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is not
        // read, so every row uses this layout.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_good_detail_replay, viewGroup, false);

        return new CommentViewHolder(view);
    }

    public void bindViewHolder(final CommentViewHolder holder, int position) {
        try {
            currentHolder = holder;

            final GDReplay gd = comments.get(position);
            String name = gd.getAvatar();
            // Only an empty getAvatar value shows the placeholder text; any other value, null
            // included, goes to the else branch.
            if ("".equals(name))
                holder.nameText.setText("未填写");
            else
                holder.nameText.setText(name);
            holder.timeText.setText(gd.getNickname());

            String targetUser = gd.getTargetUser();
            // With no target user both reply labels are cleared, so a recycled row does not keep
            // the previous reply's names; contentText is set the same way in both branches.
            if ((targetUser == null) || "".equals(targetUser) ){
                holder.answerNameText.setText("");
                holder.beAnswerNameText.setText("");
                holder.contentText.setText(ToastUtil.formatContent(gd.getCreatedTime()));
            }else {
                // For example mentionedUser "A" and avatar "B" give the labels "A回复" and "B:".
                holder.answerNameText.setText(new StringBuilder().append(gd.getMentionedUser()).append("回复").toString());
                holder.beAnswerNameText.setText(new StringBuilder().append(gd.getAvatar()).append(":").toString());
                holder.contentText.setText(ToastUtil.formatContent(gd.getCreatedTime()));
            }

            // The avatar URL is read from getContent().
            loadAvatar(gd.getContent(), holder.avatar);
        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps whatever fields were set
            // before it.
            e.printStackTrace();
        }
    }

    private void loadAvatar(String imgUrl, final RoundImageView icon) {
        if (imgUrl == null && "".equals(imgUrl))
            return;
        Bitmap rec = null;
        //try from softHashMap cache
        if (ImageCache.avatarCache.containsKey(imgUrl)) {
            SoftReference<Bitmap> w = ImageCache.avatarCache.get(imgUrl);
            rec = w.get();
            icon.setImageBitmap(rec);
        }
        // The default_round_head drawable shows while loading, and CommentImageListener caches the
        // result so the next bind of the same URL can be served from avatarCache.
        if (rec == null) {
            //没有缓存，则从网络获取图片
            ImageLoader.getInstance().displayImage(imgUrl, icon, ImageOptions.withDefaultImage(R.drawable.default_round_head), new CommentImageListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object model, int position);
    }


    /**
     * Looks up the row's views once when it is created, so bindViewHolder only sets their
     * contents; a tap anywhere on the row goes to onClick.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        TextView answerNameText, beAnswerNameText, timeText;
        TextView contentText;
        RoundImageView avatar;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.listitem_gooddetail_name);
            answerNameText = (TextView) itemView.findViewById(R.id.listitem_gooddetail_answer_name);
            beAnswerNameText = (TextView) itemView.findViewById(R.id.listitem_gooddetail_be_answer_name);
            timeText = (TextView) itemView.findViewById(R.id.listitem_gooddetail_time);
            contentText = (TextView) itemView.findViewById(R.id.listitem_gooddetail_content);
            avatar = (RoundImageView) itemView.findViewById(R.id.listitem_gooddetail_headview);
            itemView.setOnClickListener(this);
        }

        public View getItemView(){
            return itemView;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition() is read when clicked, so the position reflects the row's current place
                // rather than the one at bind time.
                itemClickListener.onItemClick(view, getItem(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}

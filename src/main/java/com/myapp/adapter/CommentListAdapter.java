/*
 * Binds GDReplay replies to ListView rows through BaseAdapter, using the same layout and field
 * mapping as CommentAdapter. getView inflates a row only when no recycled view is passed. It keeps
 * the child views in a CommentListViewHolder stored as the view's tag. Replies with a target user
 * are shown as one combined line in contentText, and the separate reply labels are never set.
 * Avatars come from the shared avatarCache first and from ImageLoader second, and
 * CommentListImageListener refills the cache.
 */
package com.myapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class CommentListAdapter extends BaseAdapter {
    /**
     * addComments and clearComments change this without notifyDataSetChanged, so the caller must
     * notify the list afterwards.
     */
    private List<GDReplay> comments = new ArrayList<>();
    private Context context;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void clearComments(){
        comments.clear();
    }

    public void addComments(List<GDReplay> newComments) {
        comments.addAll(newComments);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null on an empty list instead of throwing; on a non-empty list an out-of-range
        // position still throws.
        if ((comments != null) && (comments.size() > 0))
            return comments.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with its reply when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        CommentListViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // A null view means there is no row to recycle: inflate one and keep its views in the tag;
        // otherwise reuse the holder stored there.
        if (view == null) {
            holder = new CommentListViewHolder();
            view = inflater.inflate(R.layout.list_item_good_detail_replay, viewGroup, false);

            holder.nameText = (TextView) view.findViewById(R.id.listitem_gooddetail_name);
            holder.answerNameText = (TextView) view.findViewById(R.id.listitem_gooddetail_answer_name);
            holder.beAnswerNameText = (TextView) view.findViewById(R.id.listitem_gooddetail_be_answer_name);
            holder.timeText = (TextView) view.findViewById(R.id.listitem_gooddetail_time);
            holder.contentText = (TextView) view.findViewById(R.id.listitem_gooddetail_content);
            holder.avatar = (RoundImageView) view.findViewById(R.id.listitem_gooddetail_headview);

            view.setTag(holder);
        }else{
            holder = (CommentListViewHolder) view.getTag();
        }
        try {
            GDReplay gd = comments.get(position);
            String name = gd.getAvatar();
            if ("".equals(name))
                holder.nameText.setText("未填写");
            else
                holder.nameText.setText(name);
            holder.timeText.setText(gd.getNickname());

            String targetUser = gd.getTargetUser();
            if ((targetUser == null) || "".equals(targetUser) ){
                holder.contentText.setText(ToastUtil.formatContent(gd.getCreatedTime()));
            }else {
                // For example mentionedUser "A", avatar "B" and createdTime "hi" build "A 回复 B
                // :hi", which is then passed through formatContent.
                String val = new StringBuilder().append(gd.getMentionedUser()).append(" 回复 ").append(gd.getAvatar()).append(" :").append(gd.getCreatedTime()).toString() ;
                holder.contentText.setText(ToastUtil.formatContent(val));
            }

            loadAvatar(gd.getContent(), holder.avatar);

        } catch (Exception e) {
            // Errors are only printed, and the recycled view is still returned with whatever
            // fields were already set.
            e.printStackTrace();
        }

        return view;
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

        if (rec == null) {
            ImageLoader.getInstance().displayImage(imgUrl, icon, ImageOptions.withDefaultImage(R.drawable.default_round_head), new CommentListImageListener(this));
        }
    }


    /**
     * Stored as the row's tag; getView fills its fields once for each inflated view.
     */
    class CommentListViewHolder {
        TextView nameText;
        TextView answerNameText, beAnswerNameText, timeText;
        TextView contentText;
        RoundImageView avatar;
    }
}

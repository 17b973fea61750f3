/*
 * RecyclerView adapter for a feed of FindOutToday posts. Binding a row reads the local database
 * for the author's profile and follow state, may start server tasks for a missing profile and for
 * the post's voice clip, and attaches per-row listeners. Those listeners start tasks whose
 * callbacks change the item, write the local DAOs and call notifyDataSetChanged, which binds the
 * rows again. They reach the activity, DAOs, user ID and items through this class's
 * package-private fields. Item fields carry feed meaning: phone is the like flag and count, status
 * the comment count, rank the author's user ID, link the text, extra the voice URL.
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
import com.ixvara.dao.FindOutToday;
import com.ixvara.dao.FindOutTodayModelDao;
import com.ixvara.dao.UserInfo;
import com.ixvara.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

public class FindOutAdapter2 extends RecyclerView.Adapter {

    /**
     * Read once from the "ID" preference in the constructor and empty when no one is logged in;
     * the like, follow and comment tasks send it.
     */
    String userId = "";
    /**
     * Side length in pixels of the square cover; the constructor replaces 480 with the stored
     * value before any holder is built.
     */
    private int screenWidth = 480;
    /**
     * The follow callbacks write items back into this list by position; clearItems and addItems do
     * not notify, so the caller must call notifyDataSetChanged after them.
     */
    List<FindOutToday> items = new ArrayList<FindOutToday>();

    Activity activity;

    private AppApplication app;

    FansModelDao fansDao;
    CollectGoodModelDao collectDao;
    UserInfoDao userInfoDao;
    FindOutTodayModelDao findOutDao;

    private InputMethodManager inputMethodManager;
    PreferenceStore prefs;

    private DisplayImageOptions headOptions, coverOptions;

    /**
     * One instance of each is shared by every row, so bounds set during binding apply to all rows.
     */
    private Drawable likeSelectedDrawable, likeDefaultDrawable;

    // untyped adapter callbacks, forwarded to the typed holder methods
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFindOutViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FindOutViewHolder instances.
        onBindViewHolder((FindOutViewHolder) holder, position);
    }

    public FindOutAdapter2(Activity activity) {
        this.activity = activity;

        app = (AppApplication) activity.getApplication();
        fansDao = app.getFansDao();
        collectDao = app.getCollectGoodDao();
        userInfoDao = app.getUserInfoDao();
        findOutDao = app.getDaoSession().getFindOutTodayModelDao();

        inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        prefs = new PreferenceStore(activity);
        // If "swidth" is stored as 720, for example, every cover becomes 720 by 720.
        screenWidth = prefs.getInt("swidth",
                480);
        userId = prefs.getString("ID", "");

        coverOptions = com.myapp.tool.ImageOptions.coverOptions();
        headOptions = com.myapp.tool.ImageOptions.headOptions();

        likeSelectedDrawable = activity.getResources().getDrawable(
                R.drawable.like_count_press);
        likeDefaultDrawable = activity.getResources().getDrawable(
                R.drawable.like_count_def);
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(List<FindOutToday> items) {
        this.items.addAll(items);
    }

    public FindOutViewHolder createFindOutViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_findout, parent, false);
        return new FindOutViewHolder(view);
    }

    public void onBindViewHolder(final FindOutViewHolder holder, final int position) {

        try {
            final FindOutToday item = items.get(position);
            final String phone = item.getPhone();
            // Any value other than "0", null included, counts as liked, and the value itself
            // becomes the button text; for example, "12" shows the pressed icon with 12.
            if (!"0".equals(phone)) {
                //已点赞
                likeSelectedDrawable.setBounds(0, 0, likeSelectedDrawable.getMinimumWidth(), likeSelectedDrawable.getMinimumHeight());
                holder.likeButton.setCompoundDrawables(likeSelectedDrawable, null, null, null);
                holder.likeButton.setText(phone);
            } else {
                //未点赞过
                likeDefaultDrawable.setBounds(0, 0, likeDefaultDrawable.getMinimumWidth(), likeDefaultDrawable.getMinimumHeight());
                holder.likeButton.setCompoundDrawables(likeDefaultDrawable, null, null, null);
                holder.likeButton.setText("点赞");
            }
            // Listeners are attached anew on every bind so that a recycled holder acts on the item
            // it now shows.
            holder.likeButton.setOnClickListener(new LikeClickListener2(this, item));

            int commentCount = item.getStatus();
            if (commentCount == 0) {
                holder.commentButton.setText("评论");
            } else {
                holder.commentButton.setText(commentCount + "");
            }
            holder.commentButton.setOnClickListener(new CommentButtonListener(this, item));
            String content = item.getLink();
            if ("".equals(content)) {
                holder.contentView.setText("该店主神马也没有填写...");
            } else {
                holder.contentView.setText(content);
            }
            // rank holds the author's user ID; limit(1) keeps only the first match.
            List<UserInfo> users = userInfoDao.queryBuilder()
                    .where(UserInfoDao.Properties.userId.eq(item.getRank())).limit(1).list();
            if (users != null && users.size() > 0) {
                UserInfo user = users.get(0);
                holder.nameView.setText(user.getName());
                // An empty head URL starts a server fetch whose callback saves the profile and
                // redraws, so a later bind can load the avatar.
                if (!"".equals(user.getHeadUrl())) {
                    ImageLoader.getInstance().displayImage(user.getHeadUrl(), holder.headView, headOptions);
                } else {
                    // 再去服务器，获取用户信息
                    fetchUserInfo(String.valueOf(item.getRank()));
                }
            } else {
                // With no cached profile the row gets a placeholder name and the default head, and
                // a fetch starts; until UserInfoCallback2 saves a result, each bind of this row
                // starts another fetch.
                holder.nameView.setText("未填写");
                // 再去服务器，获取用户信息
                fetchUserInfo(String.valueOf(item.getRank()));
                holder.headView.setImageDrawable(null);
                holder.headView.setBackgroundResource(R.drawable.default_round_head);
            }

            holder.headView.setOnClickListener(new HomePageClickListener(this, item));

            String coverUrl = item.getImageUrl();
            // A null or empty cover URL shows the empty placeholder; otherwise
            // CachingImageListener also puts the loaded bitmap into ImageCache.
            if ((coverUrl == null) || ("".equals(coverUrl))) {
                holder.coverView.setImageDrawable(null);
                holder.coverView.setBackgroundResource(R.drawable.default_imageloader_empty);
            } else {
                ToastUtil.log("coverUrl==" + coverUrl);
                ImageLoader.getInstance().displayImage(coverUrl, holder.coverView,
                        coverOptions, new CachingImageListener(this));
            }
            holder.shareButton.setOnClickListener(new PlayToneListener(this, holder, item));

            // Follow state comes from the local fans table, not from the item, and the label set
            // there is what FollowClickListener later reads.
            updateFollowButton(holder.attentionButton, item, position);

            String voiceUri = item.getExtra();
            // An empty extra hides the tone view; a null value counts as non-empty here.
            if (!"".equals(voiceUri)) {
                holder.toneView.setVisibility(View.VISIBLE);
                // The clip's length in seconds followed by a double quote, e.g. 12 becomes 12".
                holder.toneView.setText(item.getThumbnail() + "\"");
                // A download starts on every bind of a row that has a clip, not only the first.
                playTone(item, holder.toneView);
            } else {
                holder.toneView.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // Any exception stops the rest of this row's binding, so later views may still hold
            // values from the holder's previous item.
            e.printStackTrace();
        }

    }

    private void playTone(final FindOutToday item, TextView toneView) {

        // For item 42 the path is toneDir + "42" + the six-character suffix from
        // ToastUtil.randomString + ".spx", so each download gets its own file.
        final String toneFile = AppConfig.toneDir + item.getId() + ToastUtil.randomString(6) + ".spx";

        FileDownloadTask downloadTask = new FileDownloadTask(activity,
                item.getExtra(),
                toneFile,
                new ToneDownloadCallback(this, item));
        // The callback stores the downloaded path in the item's banner field and saves the item; a
        // tap on the tone view then plays that path.
        downloadTask.executeCompat("DownloadTone");
        toneView.setOnClickListener(new TopicClickListener(this, item));
    }


    /**
     * The constructor sizes the cover from screenWidth, so the adapter must set screenWidth before
     * the first holder is created, as its own constructor does.
     */
    class FindOutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoundedImageView headView;
        ImageView coverView;
        TextView contentView;
        TextView nameView;
        TextView timeView;
        Button attentionButton;
        Button likeButton;
        Button commentButton;
        Button shareButton;
        TextView toneView;

        public FindOutViewHolder(View itemView) {
            super(itemView);
            headView = (RoundedImageView) itemView.findViewById(R.id.listitem_findout_headview);
            coverView = (ImageView) itemView.findViewById(R.id.listitem_findout_cover);
            contentView = (TextView) itemView.findViewById(R.id.listitem_findout_content);
            nameView = (TextView) itemView.findViewById(R.id.listitem_findout_name);
            timeView = (TextView) itemView.findViewById(R.id.listitem_findout_time);
            attentionButton = (Button) itemView.findViewById(R.id.listitem_findout_attention);
            likeButton = (Button) itemView.findViewById(R.id.listitem_findout_like);
            commentButton = (Button) itemView.findViewById(R.id.listitem_findout_comment);
            shareButton = (Button) itemView.findViewById(R.id.listitem_findout_share);
            toneView = (TextView) itemView.findViewById(R.id.listitem_tone_text);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Width and height both equal screenWidth, so the cover is square and CENTER_CROP
            // fills it.
            lp.width = screenWidth;
            lp.height = screenWidth;
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.setLayoutParams(lp);

            itemView.setOnClickListener(this);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        public void onClick(View view) {

            Intent intent = new Intent(activity, GoodDetailActivity.class);
            // getAdapterPosition() is the holder's adapter position. It is read at tap time, so the intent reflects
            // the current item.
            intent.putExtra("ID", items.get(this.getAdapterPosition()).getId());
            // 判断谁点赞, 0 - 未点赞, 非0 - 已点赞
            if (!"0".equals(items.get(this.getAdapterPosition()).getPhone())) {
                intent.putExtra("isCollect", true);
            } else {
                intent.putExtra("isCollect", false);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 拉起键盘
     */
    private void showKeyboard(View view) {
        // The keyboard is forced open only when the window's soft-input mode is not STATE_HIDDEN
        // and some view has focus; the constructor sets STATE_ALWAYS_HIDDEN, which is a different
        // value.
        int mode = activity.getWindow().getAttributes().softInputMode;
        if (mode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null) {
            inputMethodManager.showSoftInput(view,
                    InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Looks for a fans row that pairs the current user with the post's author. A match labels the
     * button "已关注", otherwise "关注". FollowClickListener compares against these exact strings, so
     * the two must match.
     */
    private void updateFollowButton(final Button attentionButton, final FindOutToday item, final int position) {

        List<Fans> fans = fansDao.queryBuilder().where(FansModelDao.Properties.userId.eq(userId), FansModelDao.Properties.fansId.eq(item.getRank())).limit(1).list();
        if (fans != null && fans.size() > 0) {
            attentionButton.setText("已关注");
        } else {
            attentionButton.setText("关注");
        }
        attentionButton.setOnClickListener(new FollowClickListener(this, attentionButton, item, position));
    }


    /**
     * Starts a server request for one user's profile; UserInfoCallback2 saves the result and
     * redraws the list.
     */
    private void fetchUserInfo(String userId) {
        UserInfoTask ut = new UserInfoTask(activity, userId, false,
                new UserInfoCallback2(this));
        ut.execute();
    }


    /**
     * Any phone value other than "0" sends an unlike handled by RemoveCollectCallback; "0" sends a
     * like handled by AddCollectCallback.
     */
    protected void toggleLike(FindOutToday item) {
        String phone = item.getPhone();
        if (!"0".equals(phone)) {
            // 已赞, 点击取消赞
            PackageLikeTask likeTask = new PackageLikeTask(activity,
                    false, item.getId().toString(), userId,
                    new RemoveCollectCallback(this, item));
            likeTask.execute();

        } else { // 赞
            PackageLikeTask likeTask = new PackageLikeTask(activity,
                    true, item.getId().toString(), userId,
                    new AddCollectCallback(this, phone, item));
            likeTask.execute();
        }
    }


    /**
     * Builds a dialog holding only the input field, whose "发表" button posts through
     * CommentDialogClickListener; the keyboard request runs before the dialog is shown.
     */
    protected void showCommentDialog(final FindOutToday item) {
        final EditText input = new EditText(activity);
        input.setHint("添加一条评论");
        showKeyboard(input);
        new AlertDialog.Builder(activity).setView(input)
                .setNegativeButton("发表", new CommentDialogClickListener(this, input, item))
                .create()
                .show();
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public abstract void onItemClick(View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

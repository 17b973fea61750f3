package com.myapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.myapp.ixvara.R;

/**
 * Vertical layout around one list or grid: pulling the list down at its top shows the header and,
 * once the header is fully out, releasing starts a refresh; pulling it up at its end shows the
 * footer and releasing there asks for the next page.
 */
public class PullToRefreshView extends LinearLayout {
	/** 下拉刷新监听器 */
	public interface RefreshListener {
		public void onRefresh(PullToRefreshView view);
	}

	/** 上拉加载监听器 */
	public interface PullUpListener {
		public void onPullUp(PullToRefreshView view);
	}

	/**
	 * A pull can start only from IDLE; REFRESHING and LOADING last until reset() runs from
	 * onRefreshComplete or setItemCount.
	 */
	private static final int IDLE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	private static final int REFRESHING = 3;
	private static final int LOADING = 4;

	private View headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private int headerHeight;
	private int footerHeight;
	/** 被拖动的列表 */
	private AbsListView listView;
	private int state = IDLE;
	private float downY;
	private final int touchSlop;
	private boolean refreshEnabled = true;
	private boolean pullUpEnabled = true;
	private RefreshListener refreshListener;
	private PullUpListener pullUpListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = inflate(context, R.layout.refresh_header, null);
		headerText = (TextView) headerView.findViewById(R.id.refresh_header_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_header_progress);
		footerView = inflate(context, R.layout.refresh_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.refresh_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.refresh_footer_progress);
		// 60 dp, e.g. 120 px at density 2; the footer is always as tall as the header.
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		footerHeight = headerHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The header sits above the list with a negative margin, so it is hidden until pulled;
		// the footer follows the list, below the visible area.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
		// After the header goes in at 0, the first child from the layout file is at 1; it must be
		// an AbsListView or the cast throws.
		listView = (AbsListView) getChildAt(1);
		// The footer goes directly after the list, so it moves up into view when the header margin
		// drops below -headerHeight.
		addView(footerView, 2, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnPullUpListener(PullUpListener listener) {
		this.pullUpListener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		this.refreshEnabled = enabled;
	}

	public void setPullUpEnabled(boolean enabled) {
		this.pullUpEnabled = enabled;
	}

	/** 显示刷新头并通知刷新监听器 */
	public void startRefresh() {
		// A refresh started from code also blocks new pulls until onRefreshComplete.
		state = REFRESHING;
		setHeaderMargin(0);
		headerText.setText(R.string.refreshing);
		headerProgress.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/** 刷新结束，收起刷新头 */
	public void onRefreshComplete() {
		reset();
	}

	/**
	 * A page of count items has arrived: a running pull-up ends and the footer goes back out of
	 * sight. Whether more can be pulled is set through setPullUpEnabled.
	 */
	public void setItemCount(int count) {
		// Only a running pull-up load is ended here; a refresh keeps going.
		if (state == LOADING) {
			reset();
		}
	}

	private void reset() {
		state = IDLE;
		// Restoring the header margin also hides the footer, because a pull-up shows the footer by
		// pushing this margin further up.
		setHeaderMargin(-headerHeight);
		headerText.setText(R.string.pull_to_refresh);
		headerProgress.setVisibility(View.GONE);
		footerText.setText(R.string.pull_up_to_load);
		footerProgress.setVisibility(View.GONE);
	}

	private void setHeaderMargin(int margin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = margin;
		headerView.setLayoutParams(params);
	}

	private boolean listAtTop() {
		View first = listView.getChildAt(0);
		// An empty list counts as at the top; otherwise row 0 must show with its top not above the
		// padding.
		return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
	}

	private boolean listAtEnd() {
		int count = listView.getChildCount();
		// An empty list is never at the end; the last item must show and its bottom must lie
		// within the padding.
		return count > 0 && listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(count - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		// Once a pull starts the move is taken from the list, which then gets no more moves of
		// this gesture.
		return ev.getAction() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY);
	}

	/** A pull starts when the finger has moved past the slop away from the edge the list is at. */
	private boolean startPull(float dy) {
		// No new pull while refreshing or loading, or before onFinishInflate has found the list.
		if (listView == null || state != IDLE) {
			return false;
		}
		// A pull-up needs a listener, since releasing past the footer calls it without a null
		// check.
		if (dy > touchSlop && refreshEnabled && listAtTop()) {
			state = PULL_DOWN;
		} else if (dy < -touchSlop && pullUpEnabled && pullUpListener != null && listAtEnd()) {
			state = PULL_UP;
		}
		return state != IDLE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Half of the finger's way moves the header or the footer, so a pull feels stiff.
		int offset = (int) (ev.getY() - downY) / 2;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				// Checked again here because a gesture this view got from ACTION_DOWN may never
				// pass through onInterceptTouchEvent.
				startPull(ev.getY() - downY);
				if (state == PULL_DOWN) {
					// offset is half the finger's way: the release text shows once offset reaches
					// headerHeight, e.g. 240 px of finger for a 120 px header.
					setHeaderMargin(Math.max(offset, 0) - headerHeight);
					headerText.setText(offset >= headerHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
				} else if (state == PULL_UP) {
					// A margin below -headerHeight shifts list and footer up by the pull; the
					// footer is fully out when -offset reaches footerHeight.
					setHeaderMargin(Math.min(offset, 0) - headerHeight);
					footerText.setText(-offset >= footerHeight ? R.string.release_to_load : R.string.pull_up_to_load);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// CANCEL counts as a release, so a cancelled pull past the threshold still starts
				// a refresh.
				if (state == PULL_DOWN && offset >= headerHeight) {
					startRefresh();
				} else if (state == PULL_UP && -offset >= footerHeight) {
					state = LOADING;
					// The footer is held fully in view until setItemCount ends the load.
					setHeaderMargin(-headerHeight - footerHeight);
					footerText.setText(R.string.loading_more);
					footerProgress.setVisibility(View.VISIBLE);
					pullUpListener.onPullUp(this);
				} else if (state == PULL_DOWN || state == PULL_UP) {
					// A short pull springs back; REFRESHING and LOADING are left as they are.
					reset();
				}
				return true;
		}
		return super.onTouchEvent(ev);
	}
}

/*
 * Pull-to-refresh container: a header inflated in the constructor sits above the content from XML,
 * hidden by a top margin of minus its height, and a footer is appended once inflation finishes.
 * onInterceptTouchEvent takes over vertical drags of at least 15 pixels when canPull finds the
 * content at its top or bottom. onTouchEvent moves the header's top margin by 0.3 of each step,
 * downward to reveal the header and upward to reveal the footer. A release past the threshold puts
 * the header or footer in state 4 and calls its listener, and canPull refuses new pulls until a
 * reset or complete method runs.
 */
package com.zx.traveler.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

public class PullToRefreshView extends LinearLayout {
	/**
	 * Gates only the footer pull in onTouchEvent; header pulls and canPull ignore it.
	 */
	private boolean pullEnabled = true;
	private View headerView;// 头部布局文件
	private View footerView;// 底部布局文件
	private LayoutInflater inflater;
	private ScrollView scrollView;
	private AdapterView<?> adapterView;
	private int headerHeight;// 头部布局文件高度
	private int footerHeight;// 底部布局文件高度
	/**
	 * 1 for a downward (header) pull and 0 for an upward (footer) pull; it is set as a side effect
	 * of canPull and read by onTouchEvent and updateHeaderMargin.
	 */
	private int pullDirection;// 拉动方向
	private int lastTouchY;
	private ImageView headerImage, footerImage;
	private AnimationDrawable refreshAnimation;
	private TextView headerHintText, footerHintText;
	private ProgressBar footerProgress;
	// 头部刷新状态 2:下拉刷新状态 3:释放刷新状态 4:正在刷新
	private int headerState;
	// 底部刷新状态 4:正在刷新
	private int footerState;
	private RotateAnimation flipAnimation;// 动画
	private PullHeaderListener footerPullListener;
	private PullFooterListener footerRefreshListener;
	private PullChangeListener headerRefreshListener;
	private PullReleaseListener headerPullListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Measures a child before layout so its height can be read: a positive layout height is
	 * measured exactly, and anything else, such as WRAP_CONTENT, is measured with no height limit.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int childHeightSpec;
		if (height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Decides whether a drag of this sign may start a pull, where positive means the finger moves
	 * down. It refuses during any refresh and prefers the AdapterView when both content types
	 * exist. When it allows a pull, it records the direction in pullDirection.
	 */
	private boolean canPull(int direction) {
		boolean pullState = true;
		if (headerState == 4 || footerState == 4) {
			pullState = false;
		} else if (adapterView != null) {
			pullState = canPullAdapterView(direction);
		} else if (scrollView != null) {
			pullState = false;
			View child = scrollView.getChildAt(0);
			if (direction > 0 && scrollView.getScrollY() == 0) {
				pullDirection = 1;
				pullState = true;
			} else if (direction < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
				pullDirection = 0;
				pullState = true;
			}
		} else {
			pullState = false;
		}
		return pullState;
	}

	private boolean canPullAdapterView(int direction) {
		boolean pullState = false;
		if (direction > 0) {
			// 如果listview中的item个数为0，此处返回的是null
			View firstChild = adapterView.getChildAt(0);
			if (firstChild != null) {
				// A downward pull needs the first item visible with its top at 0, or else within 8
				// pixels of the list's top padding; padding 10 and top 14 differ by 4, so the pull
				// is still allowed.
				if (adapterView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0) {
					pullDirection = 1;
					pullState = true;
				} else {
					int top = firstChild.getTop();
					int padding = adapterView.getPaddingTop();
					if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8)
					{
						pullDirection = 1;
						pullState = true;
					}
				}
			}
		} else if (direction < 0) {
			// An upward pull needs the last adapter item shown and the last child's bottom within
			// this layout's height; an empty list has no child, so it returns false.
			View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
			if (lastChild != null && lastChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
				pullDirection = 0;
				pullState = true;
			}
		}
		return pullState;
	}

	private void init() {
		// The footer arrow turns half a turn around its centre in 250 ms and holds the end angle
		// because fillAfter is set.
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		inflater = LayoutInflater.from(getContext());
		// Only the header is built here, so it becomes child 0 ahead of the XML children; the
		// footer waits for onFinishInflate so that it lands last.
		initHeader();
	}

	/**
	 * Handles one downward drag step: the margin moves, the loading animation runs, and the state
	 * becomes 3 once the header is fully shown (margin 0 or more) and 2 before that.
	 * headerPullListener.onRelease is called on every step.
	 */
	private void moveHeader(int delta) {
		if (headerPullListener != null) {
			headerPullListener.onRelease(this);
		}
		int currentHeight = updateHeaderMargin(delta);
		if (!refreshAnimation.isRunning()) {
			refreshAnimation.start();
		}
		if (currentHeight >= 0) {
			AppLog.error("PullToRefreshView", "newTopMargin >= 0 ..........");
			headerHintText.setText(R.string.pull_to_refresh_footer_release_label);
			headerState = 3;
		} else if (currentHeight < 0) {
			AppLog.error("PullToRefreshView", "newTopMargin <= 0 ..........");
			AppLog.error("PullToRefreshView", "newTopMargin ============ 0 ..........");
			headerState = 2;
			headerHintText.setText(R.string.pull_to_refresh_pull_label);
		}
	}

	private void initHeader() {
		headerView = inflater.inflate(R.layout.xlistview_header, null);
		headerImage = (ImageView) headerView.findViewById(R.id.iv_loading);
		headerHintText = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerImage.setBackgroundResource(R.drawable.refresh_loading);
		refreshAnimation = (AnimationDrawable) headerImage.getBackground();
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A negative margin equal to the measured height hides the header above the top edge; this
		// is the rest position that the reset methods restore.
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	/**
	 * Handles one upward drag step; footerPullListener.onHeaderRefresh is called on every step
	 * before the margin moves.
	 */
	private void moveFooter(int delta) {
		if (footerPullListener != null) {
			footerPullListener.onHeaderRefresh(this);
		}
		int height = updateHeaderMargin(delta);
		// The release state is reached once the margin is at least headerHeight + footerHeight
		// below zero; with a 100-pixel header and an 80-pixel footer that is -180. Checking
		// footerState != 3 stops the flip from restarting on every step past the threshold.
		if (Math.abs(height) >= headerHeight + footerHeight && footerState != 3) {
			footerHintText.setText(R.string.pull_to_refresh_footer_release_label);
			footerImage.clearAnimation();
			footerImage.startAnimation(flipAnimation);
			footerState = 3;
		} else if (Math.abs(height) < headerHeight + footerHeight) {
			footerImage.clearAnimation();
			footerImage.startAnimation(flipAnimation);
			footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
			footerState = 2;
		}
	}

	private int updateHeaderMargin(int delta) {
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		// Only 0.3 of the finger's travel is applied: a margin of -100 and a 50-pixel step give
		// -85.
		float newTopMargin = headerParams.topMargin + delta * 0.3f;
		// 这里增加拉动方向的判断，防止头布局越拉越小的现象(只限在拉动的时候对headerMargin进行设置)
		// 滑动时布局时下拉为0,在上拉,并且拉动范围小于头布局的高度时不进行设置
		if (delta > 0 && pullDirection == 0 && Math.abs(headerParams.topMargin) <= headerHeight) {
			// With a 100-pixel header, a downward step during an up-pull is dropped while the
			// margin lies between -100 and 100, and the margin is returned without a relayout.
			return headerParams.topMargin;
		} else if (delta < 0 && pullDirection == 1 && Math.abs(headerParams.topMargin) >= headerHeight) {
			return headerParams.topMargin;
		}
		// The cast truncates toward zero, so -100 + (-1 * 0.3) = -100.3 becomes -100 and a
		// one-pixel upward step is lost.
		headerParams.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(headerParams);
		invalidate();
		return headerParams.topMargin;
	}

	private void initFooter() {
		// Inflated with this layout as parent only to get its layout params; it is then added at
		// the end with the measured height and no margin.
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
		footerHintText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
		addView(footerView, params);
	}

	private void findChildViews() {
		int childCount = this.getChildCount();
		// At least three children are expected: the header, the content and the footer.
		if (childCount < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// 找到AdapterView，必须在PullToRefreshView中的child view中，如果多embed几层的话，此处需要修改
		for (int i = 0; i < childCount - 1; ++i) {
			// The last child is the footer, so the scan stops before it; if several children
			// match, the last one of each type is kept.
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView mRecyclerView or ScrollView in this layout!");
		}
	}

	private void setHeaderMargin(int margin) {
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		headerParams.topMargin = margin;
		headerView.setLayoutParams(headerParams);
		invalidate();
	}

	/**
	 * Margin 0 shows the whole header; state 4 makes canPull refuse further pulls until
	 * resetHeader runs, and the loading animation keeps running meanwhile.
	 */
	private void refreshHeader() {
		headerState = 4;
		setHeaderMargin(0);
		headerImage.setVisibility(View.VISIBLE);
		if (!refreshAnimation.isRunning()) {
			refreshAnimation.start();
		}
		headerHintText.setText(R.string.pull_to_refresh_refreshing_label);
		// 触发PullToRefreshView的监听
		if (headerRefreshListener != null) {
			headerRefreshListener.onPullChanged(this);
		}
	}

	private void refreshFooter() {
		footerState = 4;
		// Holds the margin at the footer's release threshold for the whole load.
		setHeaderMargin(-(headerHeight + footerHeight));
		footerImage.setVisibility(View.GONE);
		footerImage.clearAnimation();
		footerImage.setImageDrawable(null);
		footerProgress.setVisibility(View.VISIBLE);
		footerHintText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (footerRefreshListener != null) {
			// 触发footerRefreshListener的监听
			footerRefreshListener.onFooterRefresh(this);
		}
	}

	// 获取报文头的topMargin
	private int getHeaderTopMargin() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * Ends a header refresh: the margin returns to -headerHeight, the animation stops, and state 2
	 * lets canPull allow pulls again.
	 */
	public void resetHeader() {
		setHeaderMargin(-headerHeight);
		headerImage.setVisibility(View.VISIBLE);
		if (refreshAnimation.isRunning()) {
			refreshAnimation.stop();
		}
		headerHintText.setText(R.string.pull_to_refresh_pull_label);
		headerState = 2;
	}

	public void setFooterPullListener(PullHeaderListener footerPullListener) {
		this.footerPullListener = footerPullListener;
	}

	public void setFooterRefreshListener(PullFooterListener footerRefreshListener) {
		this.footerRefreshListener = footerRefreshListener;
	}

	public void setHeaderPullListener(PullReleaseListener headerPullListener) {
		this.headerPullListener = headerPullListener;
	}

	public void setHeaderRefreshListener(PullChangeListener headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
	}

	public void setPullEnabled(boolean pullEnabled) {
		this.pullEnabled = pullEnabled;
	}

	/**
	 * Ends a footer load the same way, restoring the arrow image that refreshFooter cleared and
	 * hiding the progress bar.
	 */
	public void resetFooter() {
		setHeaderMargin(-headerHeight);
		footerImage.setVisibility(View.VISIBLE);
		footerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
		footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
		footerProgress.setVisibility(View.GONE);
		footerState = 2;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer must be added before findChildViews, which counts it among the three children
		// and skips it as the last one.
		initFooter();
		findChildViews();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		boolean intercepted = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// lastTouchY is set only on down here, so each move is measured from the press point
			// until this view takes the gesture; a press at 500 and a move to 520 give 20, which
			// passes the 15-pixel check and tests canPull(20) for a downward pull.
			lastTouchY = y;
			intercepted = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastTouchY;
			AppLog.error("PullToRefreshView", "onInterceptTouchEvent deltaY:" + deltaY);
			// 当前接受到事件之前滑动的距离不小于15个像素的时候，我们就自己处理事件
			if (Math.abs(deltaY) >= 15)
			{
				// 当前布局可以进行上下拉动的时候才自己处理事件，否则交给子view处理
				if (canPull(deltaY)) {
					intercepted = true;// 拦截自己处理
				} else {
					intercepted = false;// 让子类布局处理
				}
			} else {
				intercepted = false;
			}
			break;
		}
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			AppLog.error("PullToRefreshView", "mLastMotionY===========" + lastTouchY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release or cancel, a header pulled to margin 0 or beyond starts refreshing and a
			// footer pulled past headerHeight + footerHeight starts loading; shorter pulls snap
			// back to -headerHeight.
			int topMargin = getHeaderTopMargin();
			if (pullDirection == 1) {
				// 下拉刷新
				if (topMargin >= 0) {
					refreshHeader();
				} else {
					setHeaderMargin(-headerHeight);
				}
			} else if (pullEnabled && pullDirection == 0) {
				// 上拉加载
				if (Math.abs(topMargin) >= headerHeight + footerHeight) {
					refreshFooter();
				} else {
					setHeaderMargin(-headerHeight);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// lastTouchY advances on every event here, so deltaY is the step since the previous
			// move, which moveHeader and moveFooter scale by 0.3.
			int deltaY = y - lastTouchY;
			if (pullDirection == 1) {
				AppLog.error("PullToRefreshView", "deltaY===========" + deltaY);
				// 下拉刷新
				moveHeader(deltaY);
			} else if (pullEnabled && pullDirection == 0) {
				// 上拉加载
				moveFooter(deltaY);
			}
			lastTouchY = y;
			break;
		}
		return super.onTouchEvent(ev);
	}

	// The screens set the listeners and end a refresh under these names too. The plain "complete"
	// names end whichever of the header or footer is refreshing.
	public void setPullChangeListener(PullChangeListener listener) {
		setHeaderRefreshListener(listener);
	}

	public void setOnPullChangeListener(PullChangeListener listener) {
		setHeaderRefreshListener(listener);
	}

	public void setPullFooterListener(PullFooterListener listener) {
		setFooterRefreshListener(listener);
	}

	public void setOnPullFooterListener(PullFooterListener listener) {
		setFooterRefreshListener(listener);
	}

	public void setOnFooterRefreshListener(PullFooterListener listener) {
		setFooterRefreshListener(listener);
	}

	public void onHeaderRefreshComplete() {
		resetHeader();
	}

	public void onHeaderComplete() {
		resetHeader();
	}

	public void finishHeaderRefresh() {
		resetHeader();
	}

	public void a() {
		resetHeader();
	}

	public void onFooterRefreshComplete() {
		resetFooter();
	}

	public void onFooterComplete() {
		resetFooter();
	}

	public void finishFooterLoad() {
		resetFooter();
	}

	public void finishLoadMore() {
		resetFooter();
	}

	public void stopLoadMore() {
		resetFooter();
	}

	public void onLoadMoreComplete() {
		resetFooter();
	}

	public void b() {
		resetFooter();
	}

	/**
	 * Resets only the side that is in state 4, so it can end either kind of refresh without
	 * touching the other.
	 */
	public void onRefreshComplete() {
		if (headerState == 4) {
			resetHeader();
		}
		if (footerState == 4) {
			resetFooter();
		}
	}

	public void finishRefresh() {
		onRefreshComplete();
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void onComplete() {
		onRefreshComplete();
	}

	public void refreshComplete() {
		onRefreshComplete();
	}

	public void onRefreshDone() {
		onRefreshComplete();
	}
}

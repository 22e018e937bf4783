/*
 * Adds a header before and a footer after its single inflated child and drives both from touch.
 * onInterceptTouchEvent takes over a gesture once it passes the touch slop toward an edge the
 * child cannot scroll past. onTouchEvent updates the label as the pull grows, and on release past
 * triggerDistance it moves state to REFRESHING or LOADING and calls the listener. While state is
 * not INIT, new pulls are ignored, so refreshFinish or loadmoreFinish must be called before the
 * next one is accepted; each hides its view and resets state.
 */
package com.torrelix.photovoltaic.common.customview.pullToRefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child (the list). Pulled down while the child is at its top, it shows a
 * refresh header and, released far enough, asks its listener to refresh; pulled up while the
 * child is at its bottom (and pull-up is enabled), it shows a footer and asks to load more. The
 * listener ends either with refreshFinish / loadmoreFinish (0 = succeeded, 1 = failed).
 */
public class PullToRefreshLayout extends LinearLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT accepts new pulls; REFRESHING and LOADING mean a listener call is still waiting for its
     * finish method.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private View headView;
    private final TextView footView;
    private View content;
    private boolean pullUpEnable = true;
    private int state = INIT;
    private float downY;
    /**
     * Signed distance of the current pull, positive downward and negative upward. It is reset on
     * every down and every release.
     */
    private float pulled;
    private final int touchSlop;
    private final int triggerDistance;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, the pull needed to trigger. For example, density 3 gives 180 px.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headView = label(context, "下拉刷新");
        footView = label(context, "上拉加载更多");
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML child is taken before the header is inserted at index 0, which then shifts the
        // child to index 1.
        content = getChildAt(0);
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (content != null) {
            // The list takes the room left between header and footer.
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullUpEnable(boolean pullUpEnable) {
        this.pullUpEnable = pullUpEnable;
    }

    /**
     * Puts the given view in place of the default refresh header.
     */
    public void setChangeDefaultRefreshView(View view) {
        // indexOfChild gives -1 when the old header is not a child, that is before inflation
        // finished, and Math.max then puts the new header at index 0.
        int index = indexOfChild(headView);
        removeView(headView);
        headView = view;
        headView.setVisibility(GONE);
        addView(headView, Math.max(index, 0), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void refreshFinish(int refreshResult) {
        // Only a TextView header gets the result text; a custom header is just hidden.
        if (headView instanceof TextView) {
            ((TextView) headView).setText(refreshResult == SUCCEED ? "下拉刷新" : "刷新失败");
        }
        headView.setVisibility(GONE);
        state = INIT;
    }

    public void loadmoreFinish(int loadResult) {
        footView.setText("上拉加载更多");
        footView.setVisibility(GONE);
        state = INIT;
    }

    private boolean atTop() {
        // canScrollVertically(-1) is false once the child cannot scroll further up. With no child,
        // every pull counts as being at the edge.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean atBottom() {
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is also recorded here, because when a child takes the down,
                // onTouchEvent only receives the later events of an intercepted gesture.
                downY = ev.getY();
                pulled = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepts only when idle and the finger has moved more than the slop toward an
                // edge the child has reached. For example, with a slop of 24 px, a 30 px drag down
                // at the top is taken, while a 10 px drag is left to the child.
                return state == INIT && ((dy > touchSlop && atTop()) || (dy < -touchSlop && pullUpEnable && atBottom()));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = 0;
                // Returning true on down keeps the rest of the gesture here when no child consumed
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // While a refresh or load is pending, moves are consumed without changing any
                // view.
                if (state != INIT) {
                    return true;
                }
                // pulled is measured from downY, so it includes the slop travelled before
                // interception.
                pulled = ev.getY() - downY;
                if (pulled > 0 && atTop()) {
                    // Once the pull reaches triggerDistance the label switches to the release
                    // text. For example, with triggerDistance 180, a 200 px pull shows it.
                    headView.setVisibility(VISIBLE);
                    if (headView instanceof TextView) {
                        ((TextView) headView).setText(pulled >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                    }
                } else if (pulled < 0 && pullUpEnable && atBottom()) {
                    footView.setVisibility(VISIBLE);
                    // Mirrors the header for an upward pull, using the pull's magnitude: -pulled
                    // of 200 against 180 shows the release text.
                    footView.setText(-pulled >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a release, so a pull past the threshold still
            // triggers.
            case MotionEvent.ACTION_CANCEL:
                // A release past the threshold downward starts refreshing. An upward release past
                // it, with pull-up enabled, starts loading.
                if (state == INIT && pulled >= triggerDistance) {
                    state = REFRESHING;
                    if (headView instanceof TextView) {
                        ((TextView) headView).setText("正在刷新...");
                    }
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == INIT && -pulled >= triggerDistance && pullUpEnable) {
                    state = LOADING;
                    footView.setText("正在加载...");
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (state == INIT) {
                    headView.setVisibility(GONE);
                    footView.setVisibility(GONE);
                }
                // Reset so that a later cancel or the next gesture cannot trigger again with the
                // old distance.
                pulled = 0;
                return true;
            default:
                return true;
        }
    }
}

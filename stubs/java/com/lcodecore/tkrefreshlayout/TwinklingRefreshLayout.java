// Stand-in for the TwinklingRefreshLayout library, which isn't served: a frame around one content
// view; pulling it down refreshes, pulling it up loads more, until the matching finish call.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A drag of the content past its top (or bottom) edge moves it with the finger at half speed;
 * let go beyond {@link #TRIGGER_DP} and the listener's onRefresh (or onLoadMore) runs, with a
 * spinner at that edge until finishRefreshing (or finishLoadmore). Each of the two starts again
 * only after its own finish call.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int TRIGGER_DP = 56;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final float trigger;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int dragDirection;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        trigger = TRIGGER_DP * density;
        int margin = Math.round(8 * density);
        header = spinner(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL, margin);
        footer = spinner(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, margin);
    }

    private ProgressBar spinner(Context context, int gravity, int margin) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(0, margin, 0, margin);
        bar.setVisibility(GONE);
        addView(bar, params);
        return bar;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Refreshes as a pull down does. */
    public void startRefresh() {
        if (listener == null || refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        listener.onRefresh(this);
    }

    /** Loads more as a pull up does. */
    public void startLoadMore() {
        if (listener == null || loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its bottom, else 0. */
    private int direction(View content, float dy) {
        if (dy > touchSlop && !refreshing && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && !loadingMore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || listener == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragDirection = direction(content, event.getY() - downY);
            return dragDirection != 0;
        }
        return false;
    }

    /** Also gets the whole gesture when the content takes no touches itself. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || listener == null) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = direction(content, dy);
                }
                if (dragDirection != 0) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                content.animate().translationY(0).start();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && direction != 0
                        && Math.abs(dy / 2) >= trigger && Math.signum(dy) == direction) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

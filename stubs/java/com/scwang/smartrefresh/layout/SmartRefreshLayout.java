// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), under the obfuscated names the app calls:
// a(boolean) enables load-more, a(d) sets the listener, g() and h() finish refresh and load-more.
// A pull down while the list is at its top refreshes; reaching the list's end (scrolling on, or a pull up
// there) loads more when load-more is on.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

public class SmartRefreshLayout extends FrameLayout implements j {
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private d listener;
    private RecyclerView list;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void a(boolean enableLoadMore) {
        loadMoreEnabled = enableLoadMore;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Finishes the refresh. */
    public void g() {
        refreshing = false;
    }

    /** Finishes the load-more. */
    public void h() {
        loading = false;
    }

    /** Starts a refresh as a pull down would. */
    public void autoRefresh() {
        if (!refreshing && !loading && listener != null) {
            refreshing = true;
            listener.b(this);
        }
    }

    private void loadMore() {
        if (loadMoreEnabled && !refreshing && !loading && listener != null) {
            loading = true;
            listener.a(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View content() {
        return list != null ? list : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            return content != null && (dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1) && loadMoreEnabled);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // Any release farther than the touch slop counts here, and the content never follows
            // the finger. The library drags the content with its header or footer and acts only
            // past their trigger height.
            if (dy > touchSlop) {
                autoRefresh();
            } else if (dy < -touchSlop) {
                loadMore();
            }
        }
        return true;
    }
}

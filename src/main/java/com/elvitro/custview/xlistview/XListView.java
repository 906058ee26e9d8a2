/*
 * Adds a hidden header row for pull-to-refresh and a footer row for loading more to a ListView. A
 * drag from the top shows the header past half of PULL_DISTANCE and calls onRefresh on release
 * past all of it; an idle scroll ending on the footer, or a footer click, calls onLoadMore. The
 * refreshing and loading flags block repeat calls until stopRefresh or stopLoadMore clears them.
 */
package com.elvitro.custview.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down at its top and loads more when it reaches its end
 * (or its footer is clicked), telling its IXListViewListener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Raw pixels from getRawY: a drag over 60 shows the header, a release over 120 refreshes.
     */
    private static final int PULL_DISTANCE = 120;

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;
    private String refreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        footer = label(context);
        footer.setText("点击加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added as non-selectable rows in the constructor, so they precede any adapter and count
        // in getCount and positions.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setVisibility(GONE);
        // A ListView keeps one scroll listener, so setting another from outside stops the
        // automatic load-more.
        setOnScrollListener(this);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        // The owner must call this after each onRefresh; until then no new pull is handled.
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        // Likewise required after each onLoadMore, or every later load is blocked.
        loading = false;
        footer.setText("点击加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0
                        && ev.getRawY() - downY > PULL_DISTANCE / 2) {
                    header.setVisibility(VISIBLE);
                    header.setText("松开刷新  " + refreshTime);
                }
                break;
            // Up, cancel and any other action end the gesture: down at 300 and release at 430
            // pulls 130px and refreshes, while release at 400 only hides the header.
            default:
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0
                        && ev.getRawY() - downY > PULL_DISTANCE) {
                    refreshing = true;
                    header.setText("正在刷新…");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        if (loadEnable && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载…");
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Counts include header and footer, so with 5 items the footer is position 6; a list still
        // showing position 0 loads more only by footer click.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getFirstVisiblePosition() > 0) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

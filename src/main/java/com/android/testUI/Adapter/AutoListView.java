/*
 * A ListView with tip views above and below its rows that reports two gestures. A downward drag
 * that begins with the header first visible and is released past a distance calls onRefresh.
 * Coming to rest with the footer in view calls onLoad when the last batch filled a page. onScroll
 * saves the first visible position for onTouchEvent to check, and isRefreshing and isLoading block
 * repeat calls until onRefreshComplete or onLoadComplete resets them and the tip text.
 */
package com.android.testUI.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header and a footer: pulled down at the top it asks for a refresh, and
 * scrolled to the end it asks for the next page while the last page was a full one.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	/** 每页的行数，少于它说明已经没有更多数据 */
	private static final int PAGE_SIZE = 10;
	/** 下拉多少 dp 松开后刷新 */
	private static final int PULL_DISTANCE = 60;

	private TextView header;
	private TextView footer;
	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private int resultSize;
	private int firstVisibleItem;
	/**
	 * -1 marks a touch that did not start at the top; otherwise it holds the Y of that
	 * ACTION_DOWN.
	 */
	private float startY = -1;
	private boolean isRefreshing;
	private boolean isLoading;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = newTip(context, "下拉刷新");
		footer = newTip(context, "加载更多");
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		// A list holds one scroll listener, so a later setOnScrollListener call would replace this
		// one and stop both position tracking and paging.
		setOnScrollListener(this);
	}

	private TextView newTip(Context context, String text) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, 20, 0, 20);
		tip.setText(text);
		return tip;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** 最近一次加载的行数 */
	public void setResultSize(int resultSize) {
		this.resultSize = resultSize;
	}

	public void onRefreshComplete() {
		isRefreshing = false;
		header.setText("下拉刷新");
	}

	public void onLoadComplete() {
		isLoading = false;
		footer.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = firstVisibleItem == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float pulled = ev.getY() - startY;
			if (startY >= 0 && !isRefreshing && onRefreshListener != null
					&& pulled > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
				isRefreshing = true;
				header.setText("正在刷新...");
				onRefreshListener.onRefresh();
			}
			startY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A last batch of 7 rows stops further loads; getCount counts the header and footer, so
		// count minus one is the footer's position.
		if (scrollState == SCROLL_STATE_IDLE && !isLoading && resultSize >= PAGE_SIZE
				&& onLoadListener != null && getLastVisiblePosition() == getCount() - 1) {
			isLoading = true;
			footer.setText("正在加载...");
			onLoadListener.onLoad();
		}
	}
}

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): RefreshLayout, only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What refresh and load-more listeners receive, to end those states. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshFooter: a
// RefreshInternal shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data has been loaded; returns whether it shows that. */
    boolean setNoMoreData(boolean noMoreData);
}

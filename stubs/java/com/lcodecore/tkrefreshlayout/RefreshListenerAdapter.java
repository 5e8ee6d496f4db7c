// Stand-in for the TwinklingRefreshLayout library, which isn't served: what a pull down
// (refresh) or pull up (load more) of a TwinklingRefreshLayout calls; both do nothing by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

package unnamed;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding adapter that runs a view model's commands when a TwinklingRefreshLayout is pulled down
 * (refresh) or up (load more). Either command may be null; that gesture then does nothing.
 */
public final class RefreshBinding {

    private RefreshBinding() {
    }

    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout layout,
                                                   final BindingCommand onRefreshCommand,
                                                   final BindingCommand onLoadMoreCommand) {
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}

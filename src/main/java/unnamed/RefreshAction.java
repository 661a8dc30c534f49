package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The workshop list's pull to refresh (kind 26): the list starts again from its first page. */
public final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final PagingScrollListener paging;
    public final boolean flag;
    public final int kind;

    public RefreshAction(Object owner, PagingScrollListener paging, boolean flag, int kind) {
        this.owner = owner;
        this.paging = paging;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        paging.reload();
    }
}

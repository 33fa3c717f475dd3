package account.preferences;

import androidx.recyclerview.widget.RecyclerView;

import util.CollapseNotifier;

import widgets.AccountView;

public final class CollapsibleAccountViewHolder extends RecyclerView.c0_2 {
    public final xd.l_2<Integer, nd.q_2> collapseHandler;
    public final AccountView accountView;
    public final CollapseNotifier notifier;

    /**
     * The adapter passes itself as notifier.
     */
    public CollapsibleAccountViewHolder(AccountView accountView, CollapseNotifier notifier, xd.l_2<? super Integer, nd.q_2> collapseHandler) {
        super(accountView);
        yd.h_2.f(notifier, "notifier");
        yd.h_2.f(collapseHandler, "collapseHandler");
        this.accountView = accountView;
        this.notifier = notifier;
        // The cast only drops the wildcard: a handler that accepts any supertype of Integer
        // accepts Integer.
        this.collapseHandler = (xd.l_2<Integer, nd.q_2>) collapseHandler;
    }
}

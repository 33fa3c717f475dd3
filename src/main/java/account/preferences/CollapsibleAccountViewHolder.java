/*
 * Holds one collapsible row's AccountView together with the adapter's notifier and collapse
 * callback, which CollapseToggleAction reads on every click. A null notifier or handler throws
 * NullPointerException at construction.
 */
package account.preferences;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import util.CollapseNotifier;

import widgets.AccountView;

public final class CollapsibleAccountViewHolder extends RecyclerView.ViewHolder {
    public final Function1<Integer, Unit> collapseHandler;
    public final AccountView accountView;
    public final CollapseNotifier notifier;

    public CollapsibleAccountViewHolder(AccountView accountView, CollapseNotifier notifier, Function1<? super Integer, Unit> collapseHandler) {
        super(accountView);
        Intrinsics.checkNotNullParameter(notifier, "notifier");
        Intrinsics.checkNotNullParameter(collapseHandler, "collapseHandler");
        this.accountView = accountView;
        this.notifier = notifier;
        this.collapseHandler = (Function1<Integer, Unit>) collapseHandler;
    }
}

/*
 * Shows CollapsibleAccount entries as AccountView rows that expand and collapse on click.
 * onCreateViewHolder builds each view with the profile view model and the action handler, and
 * wraps it in a holder that has this adapter as its notifier. onBindViewHolder pushes the account,
 * its collapsed flag and a new CollapseToggleAction. A click then comes back through
 * notifyCollapsed to rebind the row, and goes on to collapseHandler with the position.
 */
package account.preferences;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileViewModel;

import com.garvemex.fismobile.fragment.account.AccountAction;
import com.garvemex.fismobile.repository.model.account.Account;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import util.CollapseNotifier;

import widgets.AccountView;

public final class CollapsibleAccountAdapter extends RecyclerView.Adapter implements CollapseNotifier {
    /**
     * Replaced whole by callers, and assignment does not notify RecyclerView. The collapsed state
     * lives in these elements, so swapping in newly built entries shows every row collapsed again.
     */
    public List<CollapsibleAccount> accounts;
    public final ProfileViewModel profileViewModel;
    public final Function2<Account, AccountAction, Unit> actionHandler;
    public final Function1<Integer, Unit> collapseHandler;

    public CollapsibleAccountAdapter(ProfileViewModel profileViewModel, Function2<? super Account, ? super AccountAction, Unit> actionHandler, Function1<? super Integer, Unit> collapseHandler) {
        Intrinsics.checkNotNullParameter(profileViewModel, "profileViewModel");
        this.profileViewModel = profileViewModel;
        this.actionHandler = (Function2<Account, AccountAction, Unit>) actionHandler;
        this.collapseHandler = (Function1<Integer, Unit>) collapseHandler;
        this.accounts = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public final void notifyCollapsed(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollapsibleAccountViewHolder collapsibleAccountViewHolder = (CollapsibleAccountViewHolder) viewHolder;
        final CollapsibleAccount collapsibleAccount = this.accounts.get(position);
        Intrinsics.checkNotNullParameter(collapsibleAccount, "account");
        AccountView accountView = collapsibleAccountViewHolder.accountView;
        Account account = collapsibleAccount.account;
        accountView.setAccount(account);
        accountView.setCollapsed(collapsibleAccount.collapsed);
        // A new action is built on each bind because it captures this holder and this position's
        // model. An action left over from a recycled holder would flip the wrong model.
        accountView.setOnAccountClicked(new CollapseToggleAction(collapsibleAccountViewHolder, collapsibleAccount));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        AccountView accountView = new AccountView(context, this.profileViewModel);
        accountView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // Set once at creation because it does not depend on the row, while account-specific state
        // is set in onBindViewHolder.
        accountView.setOnActionHandler(this.actionHandler);
        // Passing this as notifier lets the holder request a rebind of its own row.
        return new CollapsibleAccountViewHolder(accountView, this, this.collapseHandler);
    }
}

/*
 * Shows a list of Account objects as RecyclerView rows. onCreateViewHolder builds one
 * AccountRowView per row and wraps it in an AccountListViewHolder. onBindViewHolder then pushes
 * the account at that position and the adapter-wide click callback into it. The accounts field is
 * public and callers replace it whole, and assigning it does not notify RecyclerView.
 * notifyCollapsed lets a row request a rebind of just its own position through CollapseNotifier.
 */
package account.preferences;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.repository.model.account.Account;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import util.CollapseNotifier;

import widgets.AccountItemView;
import widgets.AccountRowView;

public final class AccountListAdapter extends RecyclerView.Adapter implements CollapseNotifier {
    /**
     * Starts empty, so getItemCount returns 0 until a caller assigns data. Its size must match
     * what RecyclerView was last told, or binding indexes past the end.
     */
    public List<Account> accounts;
    public final Function1<Account, Unit> onAccountClicked;

    public AccountListAdapter(Function1<? super Account, Unit> onAccountClicked) {
        // The wildcard type is narrowed by an unchecked cast. The same function instance is handed
        // to every bound row.
        this.onAccountClicked = (Function1<Account, Unit>) onAccountClicked;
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
        // The cast holds because onCreateViewHolder only returns AccountListViewHolder.
        AccountListViewHolder accountListViewHolder = (AccountListViewHolder) viewHolder;
        Account account = this.accounts.get(position);
        AccountItemView accountItemView = accountListViewHolder.accountView;
        accountItemView.setAccount(account);
        accountItemView.setOnAccountClicked(this.onAccountClicked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        AccountRowView accountRowView = new AccountRowView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and sizes its
        // height to its content.
        accountRowView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new AccountListViewHolder(accountRowView);
    }

    public static final class AccountListViewHolder extends RecyclerView.ViewHolder {
        public final AccountRowView accountView;

        public AccountListViewHolder(AccountRowView accountRowView) {
            super(accountRowView);
            this.accountView = accountRowView;
        }
    }
}

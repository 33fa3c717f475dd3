package account.preferences;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.repository.model.account.Account;

import java.util.List;

import util.CollapseNotifier;

import widgets.AccountItemView;
import widgets.AccountRowView;

/**
 * Plain account rows. Every row shares the one onAccountClicked callback.
 */
public final class AccountListAdapter extends RecyclerView.f_2 implements CollapseNotifier {
    /**
     * Replace the whole list to change rows; positions index straight into it.
     */
    public List<Account> accounts;
    public final xd.l_2<Account, nd.q_2> onAccountClicked;

    public AccountListAdapter(xd.l_2<? super Account, nd.q_2> onAccountClicked) {
        this.onAccountClicked = (xd.l_2<Account, nd.q_2>) onAccountClicked;
        this.accounts = od.x_2.g;
    }

    @Override
    public final int g() {
        return this.accounts.size();
    }

    @Override
    public final void notifyCollapsed(int position) {
        k(position);
    }

    @Override
    public final void q(RecyclerView.c0_2 viewHolder, int position) {
        AccountListViewHolder accountListViewHolder = (AccountListViewHolder) viewHolder;
        Account account = this.accounts.get(position);
        // accountView is declared as AccountRowView but used as AccountItemView, so AccountRowView
        // must remain assignable to it.
        AccountItemView accountItemView = accountListViewHolder.accountView;
        accountItemView.setAccount(account);
        accountItemView.setOnAccountClicked(this.onAccountClicked);
    }

    @Override
    public final RecyclerView.c0_2 r(RecyclerView recyclerView, int viewType) {
        yd.h_2.f(recyclerView, "parent");
        Context context = recyclerView.getContext();
        yd.h_2.e(context, "parent.context");
        AccountRowView accountRowView = new AccountRowView(context);
        // -1 and -2 match the platform's match-parent width and wrap-content height.
        accountRowView.setLayoutParams(new RecyclerView.o_2(-1, -2));
        return new AccountListViewHolder(accountRowView);
    }

    public static final class AccountListViewHolder extends RecyclerView.c0_2 {
        public final AccountRowView accountView;

        public AccountListViewHolder(AccountRowView accountRowView) {
            super(accountRowView);
            this.accountView = accountRowView;
        }
    }
}

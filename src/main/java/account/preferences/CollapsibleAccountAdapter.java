package account.preferences;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileViewModel;

import com.garvemex.fismobile.fragment.account.AccountAction;
import com.garvemex.fismobile.repository.model.account.Account;

import java.util.List;

import util.CollapseNotifier;

import widgets.AccountView;

/**
 * Shows accounts as rows that expand and collapse. The state lives in each CollapsibleAccount, so
 * it survives view recycling.
 */
public final class CollapsibleAccountAdapter extends RecyclerView.f_2 implements CollapseNotifier {
    /**
     * Replace the whole list to change rows; positions index straight into it.
     */
    public List<CollapsibleAccount> accounts;
    public final ProfileViewModel profileViewModel;
    public final xd.p_2<Account, AccountAction, nd.q_2> actionHandler;
    public final xd.l_2<Integer, nd.q_2> collapseHandler;

    public CollapsibleAccountAdapter(ProfileViewModel profileViewModel, xd.p_2<? super Account, ? super AccountAction, nd.q_2> actionHandler, xd.l_2<? super Integer, nd.q_2> collapseHandler) {
        yd.h_2.f(profileViewModel, "profileViewModel");
        this.profileViewModel = profileViewModel;
        this.actionHandler = (xd.p_2<Account, AccountAction, nd.q_2>) actionHandler;
        this.collapseHandler = (xd.l_2<Integer, nd.q_2>) collapseHandler;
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
        CollapsibleAccountViewHolder collapsibleAccountViewHolder = (CollapsibleAccountViewHolder) viewHolder;
        final CollapsibleAccount collapsibleAccount = this.accounts.get(position);
        yd.h_2.f(collapsibleAccount, "account");
        AccountView accountView = collapsibleAccountViewHolder.accountView;
        Account account = collapsibleAccount.account;
        accountView.setAccount(account);
        accountView.setCollapsed(collapsibleAccount.collapsed);
        // A fresh action on each bind ties the click to the account now in this holder, not one
        // from an earlier recycle.
        accountView.setOnAccountClicked(new CollapseToggleAction(collapsibleAccountViewHolder, collapsibleAccount));
    }

    @Override
    public final RecyclerView.c0_2 r(RecyclerView recyclerView, int viewType) {
        yd.h_2.f(recyclerView, "parent");
        Context context = recyclerView.getContext();
        yd.h_2.e(context, "parent.context");
        AccountView accountView = new AccountView(context, this.profileViewModel);
        // -1 and -2 match the platform's match-parent width and wrap-content height.
        accountView.setLayoutParams(new RecyclerView.o_2(-1, -2));
        accountView.setOnActionHandler(this.actionHandler);
        return new CollapsibleAccountViewHolder(accountView, this, this.collapseHandler);
    }
}

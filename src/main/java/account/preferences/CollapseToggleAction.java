package account.preferences;

import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.repository.model.account.Account;

import icons.ArrowIcon;
import icons.ArrowState;

import util.FragmentExtensions;

/**
 * Flips the collapsed state of an account row and reports the row's adapter position.
 */
public final class CollapseToggleAction extends yd.i_2 implements xd.l_2 {
    public final CollapsibleAccountViewHolder holder;
    public final CollapsibleAccount account;

    @Override
    public final Object k(Object o) {
        Account clickedAccount = (Account) o;
        CollapsibleAccountViewHolder holder = this.holder;
        ArrowIcon arrowIcon = FragmentExtensions.findBaseActivity(holder.accountView).getArrowIcon();
        CollapsibleAccount account = this.account;
        // The arrow is set from the state before the flip, so a collapsed row shows EXPANDED.
        ArrowIcon.update(arrowIcon, account.collapsed ? ArrowState.EXPANDED : ArrowState.COLLAPSED);
        // The flip changes the shared CollapsibleAccount, so its equals and hashCode change too.
        account.collapsed ^= true;
        RecyclerView recyclerView = holder.r;
        // The position is -1 when the holder is not attached to a RecyclerView, and both receivers
        // get that value.
        int position = recyclerView == null ? -1 : recyclerView.G(holder);
        holder.notifier.notifyCollapsed(position);
        RecyclerView ownerRecyclerView = holder.r;
        Integer adapterPosition = ownerRecyclerView != null ? ownerRecyclerView.G(holder) : -1;
        holder.collapseHandler.k(adapterPosition);
        return nd.q_2.a;
    }

    public CollapseToggleAction(CollapsibleAccountViewHolder holder, CollapsibleAccount account) {
        super(1);
        this.holder = holder;
        this.account = account;
    }
}

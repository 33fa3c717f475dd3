/*
 * Runs when an account row is clicked. It sets the shared arrow icon to the state being entered
 * and flips the row's collapsed flag. It then asks the adapter to rebind that row and finally
 * passes the row position to the collapse handler. The flag lives on the CollapsibleAccount model,
 * so the state survives rebinding.
 */
package account.preferences;

import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.repository.model.account.Account;

import icons.ArrowIcon;
import icons.ArrowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import util.FragmentExtensions;

/**
 * Flips the collapsed state of an account row and reports the row's adapter position.
 */
public final class CollapseToggleAction extends Lambda<Unit> implements Function1<Account, Unit> {
    public final CollapsibleAccountViewHolder holder;
    public final CollapsibleAccount account;

    @Override
    public final Unit invoke(Account o) {
        Account clickedAccount = (Account) o;
        CollapsibleAccountViewHolder holder = this.holder;
        ArrowIcon arrowIcon = FragmentExtensions.findBaseActivity(holder.accountView).getArrowIcon();
        CollapsibleAccount account = this.account;
        // The arrow shows the state being entered: a collapsed row is about to expand, so EXPANDED
        // is drawn before the flag flips.
        ArrowIcon.update(arrowIcon, account.collapsed ? ArrowState.EXPANDED : ArrowState.COLLAPSED);
        // XOR with true toggles the flag. It must change before notifyCollapsed, because the
        // rebind reads this value.
        account.collapsed ^= true;
        // Read at click time rather than captured at bind, since rows can move after binding. It
        // is NO_POSITION (-1) if the holder is no longer attached.
        int position = holder.getAbsoluteAdapterPosition();
        holder.notifier.notifyCollapsed(position);
        Integer adapterPosition = holder.getAbsoluteAdapterPosition();
        holder.collapseHandler.invoke(adapterPosition);
        return Unit.INSTANCE;
    }

    public CollapseToggleAction(CollapsibleAccountViewHolder holder, CollapsibleAccount account) {
        super(1);
        this.holder = holder;
        this.account = account;
    }
}

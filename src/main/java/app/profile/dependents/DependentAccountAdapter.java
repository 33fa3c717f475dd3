/*
 * Shows a checkable list of accounts wrapped in Selectable, where each row's check box writes
 * straight into its Selectable's selected flag. getSelectedAccounts later reads those flags back
 * and unwraps the chosen accounts in list order, so the Selectable objects are the state shared
 * between the rows and the caller. Each view holder gets the selection-changed callback passed in
 * at construction.
 */
package app.profile.dependents;

import kotlin.Unit;

import util.Selectable;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.account.Account;

import databinding.ViewAddDependentAccountItemBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DependentAccountAdapter extends RecyclerView.Adapter<DependentAccountViewHolder> {
    /**
     * Starts as the empty list, so no rows show until the caller assigns a list.
     */
    public List<Selectable<Account>> accounts = EmptyList.INSTANCE;
    public final Function0<Unit> onSelectionChanged;

    public DependentAccountAdapter(SelectionChangedCallback selectionChangedCallback) {
        this.onSelectionChanged = selectionChangedCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.accounts.size();
    }

    /**
     * Keeps the rows whose selected flag is set, then unwraps each one into its Account; with
     * nothing selected the result is an empty list. Example: rows A (selected), B and C (selected)
     * yield [A, C].
     */
    public final ArrayList getSelectedAccounts() {
        ArrayList selected = new ArrayList();
        for (Selectable<Account> account : this.accounts) {
            if (account.selected) {
                selected.add(account);
            }
        }
        // collectionSizeOrDefault returns the filtered list's size here, so the result is
        // allocated at its final capacity.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        Iterator it = selected.iterator();
        while (it.hasNext()) {
            items.add((Account) ((Selectable) it.next()).value);
        }
        return items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(DependentAccountViewHolder dependentAccountViewHolder, int position) {
        DependentAccountViewHolder holder = dependentAccountViewHolder;
        Selectable<Account> account = this.accounts.get(position);
        ViewAddDependentAccountItemBinding binding = holder.binding;
        // The container's click handler is built from this row's Selectable and holder rather than
        // from the position.
        binding.itemContainer.setOnClickListener(new account.preferences.DispatchClickListener(9, account, holder));
        CompoundButton checkBox = binding.checkBox;
        // The box shows the stored selection, so recycled views do not carry over another row's
        // check state; the listener of the row the view showed before is dropped first.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(account.selected);
        checkBox.setOnCheckedChangeListener(new DependentAccountCheckListener(account, holder));
        binding.setAccount(account);
        // Applies the bindings now rather than on the next frame, so the row shows this account
        // before it is drawn.
        binding.executePendingBindings();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final DependentAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewAddDependentAccountItemBinding binding = DataBindingUtil.inflate(from, R.layout.view_add_dependent_account_item, parent, false);
        return new DependentAccountViewHolder(binding, this.onSelectionChanged);
    }
}

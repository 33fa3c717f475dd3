/*
 * Binds a fixed list of vendor conditions to checkbox rows and keeps the chosen ones in the shared
 * view model's selected set. The constructor seeds that set from the initial conditions.
 * onCreateViewHolder inflates a row binding and pairs it with this adapter. onBindViewHolder binds
 * the condition and view model, attaches a change listener, then restores the checkbox from the
 * selected set.
 */
package app.funding.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.condition.VendorCondition;

import conditions.VendorConditionsViewModel;

import databinding.ViewConditionItemBinding;

import java.util.List;
import java.util.Set;

import listeners.ConditionCheckedListener;

import kotlin.collections.CollectionsKt;

public final class VendorConditionAdapter extends RecyclerView.Adapter {
    /**
     * Backs both position lookup and getItemCount, so it must not change without notifying the
     * adapter.
     */
    public final List<VendorCondition> conditions;

    public final VendorConditionsViewModel viewModel;

    public VendorConditionAdapter(List<VendorCondition> conditions, List<VendorCondition> initialConditions, VendorConditionsViewModel viewModel) {
        this.conditions = conditions;
        this.viewModel = viewModel;
        // Replaces any earlier selection with a new mutable copy of initialConditions; duplicates
        // collapse, and creating a new adapter resets what was chosen before.
        viewModel.selectedConditions.set(CollectionsKt.toMutableSet(initialConditions));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VendorConditionViewHolder viewHolder = (VendorConditionViewHolder) holder;
        VendorCondition condition = conditions.get(position);
        VendorConditionsViewModel viewModel = this.viewModel;
        ViewConditionItemBinding binding = viewHolder.binding;
        binding.setCondition(condition);
        binding.setViewModel(viewModel);
        // Applies the bindings at once, so the row shows this condition before the checkbox state
        // is set.
        binding.executePendingBindings();
        // The listener is attached before setChecked below, so when restoring changes the box's
        // state, this listener is notified of that change.
        binding.checkBox.setOnCheckedChangeListener(new ConditionCheckedListener(viewHolder, condition, 1));

        // This is the adapter that created the holder in onCreateViewHolder, so its view model is
        // the same one used above.
        VendorConditionAdapter adapter = viewHolder.adapter;

        // Restore the checked state from the current selection.
        Set<VendorCondition> selectedItems = adapter.viewModel.selectedConditions.get();
        // A null selection counts as nothing selected, and the box is unchecked.
        boolean isSelected = selectedItems != null ? selectedItems.contains(condition) : false;

        CompoundButton compoundButton = binding.checkBox;
        // Always sets the state, so a recycled row never keeps the check mark of the condition it
        // showed before.
        compoundButton.setChecked(isSelected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to the parent, because RecyclerView adds the row view itself.
        ViewConditionItemBinding binding = ViewConditionItemBinding.inflate(inflater, parent, false);
        return new VendorConditionViewHolder(binding, this);
    }

    @Override
    public int getItemCount() {
        // Equals the list size; an empty list shows no rows.
        return conditions.size();
    }
}

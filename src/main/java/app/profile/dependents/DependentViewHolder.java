/*
 * Holds the data binding of one dependent row so the adapter can set its dependent on each bind.
 */
package app.profile.dependents;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewDependentItemBinding;

public final class DependentViewHolder extends RecyclerView.ViewHolder {
    public final ViewDependentItemBinding binding;

    public DependentViewHolder(ViewDependentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

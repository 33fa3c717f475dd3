package app.profile.dependents;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.Callback;

import databinding.ViewAddDependentAccountItemBinding;

/**
 * Keeps the row binding and the selection callback so listeners made at bind time can reach both.
 */
public final class DependentAccountViewHolder extends RecyclerView.ViewHolder {
    public final ViewAddDependentAccountItemBinding binding;
    public final Callback<nd.q_2> onSelectionChanged;
    public static final int VIEW_TYPE = 0;

    public DependentAccountViewHolder(ViewAddDependentAccountItemBinding binding, Callback<nd.q_2> selectionChangedListener) {
        super(binding.j);
        this.binding = binding;
        this.onSelectionChanged = selectionChangedListener;
    }
}

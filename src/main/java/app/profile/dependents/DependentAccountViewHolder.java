/*
 * Holds one row's generated data binding together with the adapter's selection-changed callback,
 * so listeners given this holder can reach both the row's views and that callback.
 */
package app.profile.dependents;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import databinding.ViewAddDependentAccountItemBinding;

public final class DependentAccountViewHolder extends RecyclerView.ViewHolder {
    public final ViewAddDependentAccountItemBinding binding;
    public final Function0<Unit> onSelectionChanged;
    public static final int VIEW_TYPE = 0;

    public DependentAccountViewHolder(ViewAddDependentAccountItemBinding binding, Function0<Unit> selectionChangedListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onSelectionChanged = selectionChangedListener;
    }
}

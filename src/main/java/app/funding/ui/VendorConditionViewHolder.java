/*
 * Holds one inflated condition row binding together with the adapter that created it, so binding
 * code can reach the adapter's view model through the holder.
 */
package app.funding.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewConditionItemBinding;

public final class VendorConditionViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final ViewConditionItemBinding binding;

    /**
     * Set by onCreateViewHolder to the creating adapter, and read back while binding to get the
     * selection.
     */
    public final VendorConditionAdapter adapter;

    public VendorConditionViewHolder(ViewConditionItemBinding binding, VendorConditionAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}

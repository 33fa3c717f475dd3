package account.preferences;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewBeneficiariesItemBinding;

public final class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

    public final ViewBeneficiariesItemBinding binding;
    public BeneficiaryPercentWatcher percentWatcher;

    /**
     * The binding is kept so its views can be filled per item; its root becomes the item view.
     */
    public BeneficiaryViewHolder(ViewBeneficiariesItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

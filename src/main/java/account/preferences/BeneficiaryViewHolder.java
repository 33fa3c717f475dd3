package account.preferences;

import androidx.recyclerview.widget.RecyclerView;

import y8.ItemBeneficiaryBinding;

public final class BeneficiaryViewHolder extends RecyclerView.c0_2 {

    public final ItemBeneficiaryBinding binding;

    /**
     * The binding is kept so its views can be filled per item; binding.j becomes the item view.
     */
    public BeneficiaryViewHolder(ItemBeneficiaryBinding binding) {
        super(binding.j);
        this.binding = binding;
    }
}

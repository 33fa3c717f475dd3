package app.profile.dependents;

import account.preferences.AccountMenuClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileModel;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.profile.Dependent;

import databinding.ViewDependentItemBinding;

import java.util.List;

import od.x_2;

/**
 * Lists dependents. Row clicks go to a listener built from the row position and this adapter.
 */
public final class DependentAdapter extends RecyclerView.Adapter<DependentViewHolder> {
    public final ProfileModel profileModel;
    /**
     * Item count and binding read this list directly, so replacing or changing it needs an adapter
     * notification.
     */
    public List<Dependent> dependents = x_2.g;

    public DependentAdapter(ProfileModel profileModel) {
        this.profileModel = profileModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.dependents.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(DependentViewHolder dependentViewHolder, int position) {
        DependentViewHolder holder = dependentViewHolder;
        Dependent dependent = this.dependents.get(position);
        ViewDependentItemBinding binding = holder.binding;
        binding.setDependent(dependent);
        binding.f();
        // The listener captures the position at bind time, so rows must be rebound whenever items
        // shift.
        holder.itemView.setOnClickListener(new AccountMenuClickListener(position, 2, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final DependentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewDependentItemBinding binding = (ViewDependentItemBinding) ViewDataBinding.inflateInternal(from, R.layout.view_dependent_item, parent, false, null);
        return new DependentViewHolder(binding);
    }
}

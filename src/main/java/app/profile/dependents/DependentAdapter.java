/*
 * Binds a list of dependents to rows of the dependent item layout, one row per list element. Each
 * row's click listener is built from the row's position and the adapter itself, through which it
 * can reach the dependent list and the profile view model.
 */
package app.profile.dependents;

import account.preferences.AccountMenuClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileViewModel;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.profile.Dependent;

import databinding.ViewDependentItemBinding;

import java.util.List;

import kotlin.collections.EmptyList;

public final class DependentAdapter extends RecyclerView.Adapter<DependentViewHolder> {
    public final ProfileViewModel profileModel;
    /**
     * Starts empty; the row count follows whatever list is assigned here.
     */
    public List<Dependent> dependents = EmptyList.INSTANCE;

    public DependentAdapter(ProfileViewModel profileModel) {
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
        binding.executePendingBindings();
        // The position is captured when the row is bound, so the listener keeps that index until
        // the row is bound again.
        holder.itemView.setOnClickListener(new AccountMenuClickListener(position, 2, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final DependentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        ViewDependentItemBinding binding = DataBindingUtil.inflate(from, R.layout.view_dependent_item, parent, false);
        return new DependentViewHolder(binding);
    }
}

/*
 * Binds beneficiary rows in a RecyclerView for BeneficiariesFragment and shares editing state with
 * it. The fragment supplies beneficiaryTypeCounts and the primary and contingent percent totals
 * that place the error messages, and it receives each new list through updateBeneficiaries. Each
 * bind gives a row a click listener, a touch listener and a BeneficiaryPercentWatcher for its
 * position. The watcher writes typed shares into the beneficiaries list, and percentMode picks
 * whether a row shows the percent input or the amount row.
 */
package account.preferences;

import util.FragmentExtensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;
import com.garvemex.fismobile.view.common.DetailsRow;

import java.util.ArrayList;
import java.util.List;

import databinding.ViewBeneficiariesItemBinding;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BeneficiariesAdapter extends RecyclerView.Adapter<BeneficiaryViewHolder> {
    public final BeneficiariesFragment fragment;
    public final boolean hasStableIds;
    /**
     * Rows shown, starting empty. The percent watcher changes items in place, and
     * ToggleClickListener may replace the list with an empty one.
     */
    public List<ViewBeneficiaries> beneficiaries;
    /**
     * The watcher writes a typed share only while this is TRUE. Binding a row in amount mode sets
     * it back to FALSE.
     */
    public Boolean percentEditable;
    /**
     * True shows percentLayout and hides rowAmount on every bound row. ToggleClickListener sets it
     * and then rebinds all rows.
     */
    public boolean percentMode;
    public final ArrayList<ViewBeneficiaries> pendingBeneficiaries;
    /**
     * Scratch list for merging in updateBeneficiaries. After a merge it is the same object as
     * beneficiaries.
     */
    public ArrayList<ViewBeneficiaries> sortedBeneficiaries;

    public BeneficiariesAdapter(BeneficiariesFragment beneficiariesFragment) {
        Intrinsics.checkNotNullParameter(beneficiariesFragment, "fragment");
        this.fragment = beneficiariesFragment;
        this.beneficiaries = EmptyList.INSTANCE;
        this.sortedBeneficiaries = new ArrayList<>();
        this.pendingBeneficiaries = new ArrayList<>();
        this.percentEditable = Boolean.FALSE;
        this.hasStableIds = true;
    }

    @Override
    public int getItemCount() {
        return this.beneficiaries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position. The viewType passed to onCreateViewHolder is not read.
        return position;
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder beneficiaryViewHolder, int position) {
        ViewBeneficiaries viewBeneficiaries = this.beneficiaries.get(position);
        Intrinsics.checkNotNullParameter(viewBeneficiaries, "viewBeneficiaries");
        ViewBeneficiariesItemBinding binding = beneficiaryViewHolder.binding;
        binding.setViewBeneficiaries(viewBeneficiaries);
        binding.executePendingBindings();
        // Only the last row hides its divider, so the list ends without a trailing line.
        if (position == getItemCount() - 1) {
            View view = binding.divider;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.divider");
            FragmentExtensions.hide(view);
        } else {
            View view2 = binding.divider;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.binding.divider");
            FragmentExtensions.show(view2);
        }
        AccountMenuClickListener clickListener = new AccountMenuClickListener(position, 0, this);
        binding.actionButton.setOnClickListener(clickListener);
        if (this.percentMode) {
            LinearLayout linearLayout = binding.percentLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "holder.binding.percentLayout");
            FragmentExtensions.show(linearLayout);
            DetailsRow detailsRow = binding.rowAmount;
            Intrinsics.checkNotNullExpressionValue(detailsRow, "holder.binding.rowAmount");
            FragmentExtensions.hide(detailsRow);
        } else {
            LinearLayout linearLayout2 = binding.percentLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "holder.binding.percentLayout");
            FragmentExtensions.hide(linearLayout2);
            DetailsRow detailsRow2 = binding.rowAmount;
            Intrinsics.checkNotNullExpressionValue(detailsRow2, "holder.binding.rowAmount");
            FragmentExtensions.show(detailsRow2);
            this.percentEditable = Boolean.FALSE;
        }
        // Error below the last primary row and the last row when their totals are not 100
        if (this.fragment.beneficiaryTypeCounts.size() > 0) {
            // A null total counts as not 100, so the error shows until a total is known and equals
            // 100.
            boolean isComplete = true;
            // The first type count is taken as the number of primary rows. With counts [3, 2] and
            // five rows, row 2 may show the primary error and row 4 the contingent error, while
            // rows 0, 1 and 3 always hide it.
            if (((Number) this.fragment.beneficiaryTypeCounts.get(0)).intValue() - 1 == position) {
                TextView materialTextView = binding.beneficiariesErrorMessage;
                Integer num = this.fragment.primaryPercentTotal;
                if (num == null || num.intValue() != 100) {
                    isComplete = false;
                }
                Intrinsics.checkNotNullExpressionValue(materialTextView, "holder.binding.beneficiariesErrorMessage");
                if (isComplete) {
                    FragmentExtensions.hide(materialTextView);
                } else {
                    FragmentExtensions.show(materialTextView);
                    materialTextView.setText(R.string.primary_error_msg);
                }
            } else {
                // Rows that are neither the last primary nor the last row hide the message. If the
                // last row is also the last primary, only the primary check runs.
                if (position != getItemCount() - 1) {
                    TextView materialTextView2 = binding.beneficiariesErrorMessage;
                    Intrinsics.checkNotNullExpressionValue(materialTextView2, "holder.binding.beneficiariesErrorMessage");
                    FragmentExtensions.hide(materialTextView2);
                } else {
                    TextView materialTextView3 = binding.beneficiariesErrorMessage;
                    Integer num2 = this.fragment.contingentPercentTotal;
                    if (num2 == null || num2.intValue() != 100) {
                        isComplete = false;
                    }
                    Intrinsics.checkNotNullExpressionValue(materialTextView3, "holder.binding.beneficiariesErrorMessage");
                    if (isComplete) {
                        FragmentExtensions.hide(materialTextView3);
                    } else {
                        FragmentExtensions.show(materialTextView3);
                        materialTextView3.setText(R.string.contigent_error_msg);
                    }
                }
            }
        }
        FocusTouchListener touchListener = new FocusTouchListener(this, position, beneficiaryViewHolder);
        EditText editText = binding.percentInput;
        editText.setOnTouchListener(touchListener);
        // The watcher of an earlier bind is replaced, so a typed share is written back once
        editText.removeTextChangedListener(beneficiaryViewHolder.percentWatcher);
        beneficiaryViewHolder.percentWatcher = new BeneficiaryPercentWatcher(this, position);
        editText.addTextChangedListener(beneficiaryViewHolder.percentWatcher);
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        ViewBeneficiariesItemBinding binding = ViewBeneficiariesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026          false\n        )");
        return new BeneficiaryViewHolder(binding);
    }

    /**
     * Adds new rows to the current ones. With current rows [A, B] and list [C], a fresh list [A,
     * B, C] is sorted by BeneficiaryTypeComparator and becomes the rows. With no current rows, the
     * given list is used as is, unsorted and uncopied. The fragment gets the result before the
     * whole list is rebound.
     */
    public final void updateBeneficiaries(List<ViewBeneficiaries> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // A new list, since the last sorted list may be the current rows
        this.sortedBeneficiaries = new ArrayList<>();
        // Append to the current rows and keep them ordered by beneficiary type
        if (!this.beneficiaries.isEmpty()) {
            ArrayList<ViewBeneficiaries> arrayList = new ArrayList<>(this.beneficiaries);
            this.sortedBeneficiaries = arrayList;
            arrayList.addAll(list);
            if (this.sortedBeneficiaries.size() > 1) {
                CollectionsKt.sortWith(this.sortedBeneficiaries, new BeneficiaryTypeComparator());
            }
            list = this.sortedBeneficiaries;
        }
        this.beneficiaries = list;
        this.fragment.updateBeneficiaries(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular beneficiary.
        return (long) position;
    }
}

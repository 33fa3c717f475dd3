/*
 * Writes a percentage typed into a beneficiary row back to that row's item. It acts only when the
 * fragment's editingPosition equals this watcher's position and the adapter's percentEditable is
 * TRUE. It then parses the text, stores it, passes the list to the fragment and schedules a totals
 * refresh.
 */
package account.preferences;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class BeneficiaryPercentWatcher implements TextWatcher {
    /**
     * Row index fixed at bind time. BeneficiariesAdapter replaces the watcher on each bind.
     */
    public final int position;
    public final BeneficiariesAdapter owner;

    public BeneficiaryPercentWatcher(BeneficiariesAdapter beneficiariesAdapter, int position) {
        this.owner = beneficiariesAdapter;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        // A null editingPosition means no row is being edited, so text changes are ignored.
        if (this.owner.fragment.editingPosition != null) {
            int intValue = this.owner.fragment.editingPosition.intValue();
            int index = this.position;
            // Only the row that is currently being edited updates its percentage
            if (intValue == index && Intrinsics.areEqual(this.owner.percentEditable, Boolean.TRUE)) {
                boolean hasText;
                // Clearing the field stores 0 but, unlike a typed number, does not pass the list
                // to the fragment or refresh the totals.
                if (editable.toString().length() > 0) {
                    hasText = true;
                } else {
                    hasText = false;
                }
                if (hasText) {
                    this.owner.beneficiaries.get(this.position).setPercentage(Integer.parseInt(editable.toString()));
                    this.owner.fragment.updateBeneficiaries(this.owner.beneficiaries);
                    // Posting to the main looper runs updateViewTotals after this callback returns
                    // rather than inside the text change.
                    Handler handler = new Handler(Looper.getMainLooper());
                    final BeneficiariesAdapter beneficiariesAdapter = this.owner;
                    handler.post(() -> beneficiariesAdapter.fragment.updateViewTotals());
                    return;
                }
                this.owner.beneficiaries.get(this.position).setPercentage(0);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}

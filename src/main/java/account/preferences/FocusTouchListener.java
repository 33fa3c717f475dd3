/*
 * On each touch of a beneficiary row, records that row as the fragment's editing position and
 * marks percentages as editable. It then sets the input field's focusability from the adapter's
 * percentMode and hasStableIds flags.
 */
package account.preferences;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import lambdas.PostedAction;

import databinding.ViewBeneficiariesItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTouchListener implements View.OnTouchListener {
    public final BeneficiaryViewHolder holder;
    public final BeneficiariesAdapter owner;
    public final int position;

    public FocusTouchListener(BeneficiariesAdapter beneficiariesAdapter, int position, BeneficiaryViewHolder beneficiaryViewHolder) {
        this.owner = beneficiariesAdapter;
        this.position = position;
        this.holder = beneficiaryViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BeneficiariesAdapter beneficiariesAdapter = this.owner;
        Intrinsics.checkNotNullParameter(beneficiariesAdapter, "this$0");
        BeneficiaryViewHolder beneficiaryViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(beneficiaryViewHolder, "$holder");
        int position = this.position;
        Integer touchedPosition = Integer.valueOf(position);
        // Written before the checks below, so the fragment's editing position updates on every
        // touch whichever branch runs.
        beneficiariesAdapter.fragment.editingPosition = touchedPosition;
        beneficiariesAdapter.percentEditable = Boolean.TRUE;
        ViewBeneficiariesItemBinding itemBeneficiaryBinding = beneficiaryViewHolder.binding;
        if (beneficiariesAdapter.percentMode && touchedPosition != null && touchedPosition.intValue() == position) {
            itemBeneficiaryBinding.input.setFocusable(0);
            itemBeneficiaryBinding.input.setFocusableInTouchMode(beneficiariesAdapter.hasStableIds);
            // Posted to the main looper, so the work runs after this touch event has been handled
            // rather than during it.
            new Handler(Looper.getMainLooper()).post(new PostedAction(10, beneficiaryViewHolder));
        } else {
            itemBeneficiaryBinding.input.setFocusable(-1);
            itemBeneficiaryBinding.input.setFocusableInTouchMode(!beneficiariesAdapter.hasStableIds);
        }
        // The event is left unconsumed, so the view's own touch handling still runs.
        return false;
    }
}

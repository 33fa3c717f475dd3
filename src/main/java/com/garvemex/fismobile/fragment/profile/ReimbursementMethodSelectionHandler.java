/*
 * Click callback for one grid item. The integer it receives is unboxed and dropped, and the
 * captured selection item goes to the fragment's static handleSelection together with the
 * fragment.
 */
package com.garvemex.fismobile.fragment.profile;

import com.garvemex.fismobile.view.GridSelectableView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ReimbursementMethodSelectionHandler extends Lambda implements Function1 {
    public final ReimbursementMethodFragment this$0;
    /**
     * Item bound at construction; the click's integer never changes which item is handled.
     */
    public final GridSelectableView.GridSelectionItem $selection;

    public ReimbursementMethodSelectionHandler(ReimbursementMethodFragment reimbursementMethodFragment, GridSelectableView.GridSelectionItem gridSelectionItem) {
        super(1);
        this.this$0 = reimbursementMethodFragment;
        this.$selection = gridSelectionItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        ReimbursementMethodFragment.handleSelection(this.this$0, this.$selection);
        return Unit.INSTANCE;
    }
}

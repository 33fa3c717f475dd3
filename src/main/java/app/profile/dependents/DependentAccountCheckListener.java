/*
 * Keeps a row's Selectable in step with its check box, then defers follow-up work for that row's
 * holder.
 */
package app.profile.dependents;

import util.Selectable;

import android.widget.CompoundButton;

import lambdas.PostedAction;

public final class DependentAccountCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Selectable account;
    public final DependentAccountViewHolder holder;

    public DependentAccountCheckListener(Selectable selectable, DependentAccountViewHolder dependentAccountViewHolder) {
        this.account = selectable;
        this.holder = dependentAccountViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Selectable account = this.account;
        DependentAccountViewHolder holder = this.holder;
        // This flag is what the adapter's getSelectedAccounts reads later.
        account.selected = isChecked;
        // post queues the action on the UI thread, to run after this check-change callback
        // returns.
        buttonView.post(new PostedAction(12, holder));
    }
}

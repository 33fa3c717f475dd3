/*
 * One click listener class serves fifteen numbered cases plus a default, with kind choosing the
 * case and owner and payload holding the two values that case captured. Each case casts owner and
 * payload to the types it expects, so the kind given to the constructor must match those types or
 * onClick throws ClassCastException. Most cases forward the payload to a callback, adapter or view
 * model held by the owner. A few build a picker, start the dialer or navigate, and the default
 * treats the click as a menu item selection.
 */
package account.preferences;

import util.FragmentExtensions;
import util.ObjectHolder;

import accounts.AccountRules;

import accountactivity.AccountActivityAdapter;
import accountactivity.AccountActivityHeader;
import accountactivity.AccountActivityRow;

import analytics.AnalyticsEvent;
import analytics.AnalyticsExtensions;
import analytics.AnalyticsParams;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.core.MenuActions;
import app.profile.dependents.DependentAccountViewHolder;
import app.ui.listeners.BaseFragment;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.api.model.ApiIntervalTrackerInfo;
import com.garvemex.fismobile.fragment.contribution.MakeContributionFragment;
import com.garvemex.fismobile.fragment.login.LoginProblemsFragment;
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;
import com.garvemex.fismobile.fragment.notifications.NotificationCenterFragment;
import com.garvemex.fismobile.fragment.profile.Profile2Fragment;
import com.garvemex.fismobile.fragment.signup.UnableToRegisterFragment;
import com.garvemex.fismobile.repository.model.MakeContribution;
import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.accountactivity.AccountActivityItem;
import com.garvemex.fismobile.repository.model.communications.CommunicationItem;
import com.garvemex.fismobile.repository.model.drugs.Prescription;
import com.garvemex.fismobile.repository.model.payment.FutureRecurringPayment;
import com.garvemex.fismobile.repository.model.provider.Location;
import com.garvemex.fismobile.view.quanoTix.QuanoTixMainTileView;

import contribution.AccountSelectionObserver;

import databinding.FragmentLoginProblemsBinding;
import databinding.FragmentUnableToRegisterBinding;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import listing.AdapterItem;
import listing.ItemViewHolder;
import listing.ItemsAdapter;
import listing.RowItem;

import menu.MenuItemViewHolder;

import notificationcenter.MessageActionBlock;
import notificationcenter.NotificationCenterViewModel;

import notifications.MessageViewHolder;
import notifications.MessagesAdapter;

import options.OptionsAdapter;

import payments.RecurringPaymentsAdapter;

import picker.PickerDialogs;

import selection.ValueSelectionDialog;

import viewmodel.FindCareTileModel;

/** Click listener shared by several screens; {@code kind} selects the handler. */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * The handler's owner: adapter, fragment, view holder, holder object, callback, tile model or
     * menu item, depending on kind.
     */
    public final Object owner;
    /**
     * The second captured value, such as the clicked item, a view or a view holder, depending on
     * kind.
     */
    public final Object payload;
    /**
     * Values 0 to 14 pick a numbered case; every other value, including negatives, falls to the
     * default menu case.
     */
    public final int kind;

    public DispatchClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                TrackerFragment.TrackerHost host = (TrackerFragment.TrackerHost) owner;
                ApiIntervalTrackerInfo item = (ApiIntervalTrackerInfo) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null listener means the tracker click is ignored.
                IntervalTrackerCallback intervalTrackerListener = host.intervalTrackerListener;
                if (intervalTrackerListener != null) {
                    intervalTrackerListener.onIntervalTrackerChanged(item);
                }
                return;
            }
            case 1: {
                AccountActivityAdapter host = (AccountActivityAdapter) owner;
                AccountActivityRow item = (AccountActivityRow) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                AccountActivityHeader expandable = host.header;
                AccountActivityItem activityItem = item.item;
                // When the adapter has a header, the header and the item go to onHeaderItemClick;
                // otherwise only the item goes to onItemClick. A null callback in either branch is
                // skipped.
                if (expandable != null) {
                    Function2 expandAndSelect = host.onHeaderItemClick;
                    if (expandAndSelect != null) {
                        expandAndSelect.invoke(expandable, activityItem);
                    }
                } else {
                    Function1 select = host.onItemClick;
                    if (select != null) {
                        select.invoke(activityItem);
                    }
                }
                return;
            }
            case 2: {
                RecurringPaymentsAdapter host = (RecurringPaymentsAdapter) owner;
                FutureRecurringPayment item = (FutureRecurringPayment) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(item, "$billItem");
                Function1 handler;
                // In selection mode the bill goes to onBillSelected, and the click is dropped when
                // that is null; otherwise the bill goes to onBillClicked.
                if (host.selectionMode) {
                    handler = host.onBillSelected;
                    if (handler == null) {
                        return;
                    }
                } else {
                    handler = host.onBillClicked;
                }
                handler.invoke(item);
                return;
            }
            case 3: {
                MakeContributionFragment fragment = (MakeContributionFragment) owner;
                // Case 3 opens an account picker for this contribution, and
                // AccountSelectionObserver receives the choice together with the fragment and the
                // contribution.
                MakeContribution contribution = (MakeContribution) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(contribution, "$contribution");
                Integer titleRes = R.string.bill_pay_choose_account;
                int marker = MakeContributionFragment.INIT_MARKER;

                // Picker entries are pairs of flex account id and display header, one per account,
                // in the view model's order.
                Iterable<Account> accounts = (Iterable) fragment.getViewModel().getAccounts();
                // collectionSizeOrDefault presizes the list to the collection's size, or to 10
                // when accounts is not a Collection.
                ArrayList<Pair<String, String>> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(accounts, 10));
                for (Account account : accounts) {
                    items.add(new Pair<>(account.getFlexAccountId(), account.getDisplayHeader()));
                }
                Account selectedAccount = (Account) contribution.getAccount().get();
                // kotlin.Pair compares by value, so this newly built pair equals the list entry
                // with the same id and header; it is null when the contribution holds no account.
                Pair<String, String> selected = selectedAccount != null ? new Pair<>(selectedAccount.getFlexAccountId(), selectedAccount.getDisplayHeader()) : null;

                PickerDialogs.showPicker(fragment, titleRes, items, selected).getSelection()
                        .observe(fragment.getViewLifecycleOwner(), new AccountSelectionObserver(fragment, contribution));
                return;
            }
            case 4: {
                ValueSelectionDialog.ValueAdapter host = (ValueSelectionDialog.ValueAdapter) owner;
                String value = (String) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(value, "$value");
                // The value is published to selectedValue before the dialog is dismissed.
                host.selectedValue.setValue(value);
                host.dialog.dismiss();
                return;
            }
            case 5: {
                OptionsAdapter host = (OptionsAdapter) owner;
                Pair<String, String> item = (Pair<String, String>) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(item, "$value");
                ((Function1) host.onOptionSelected).invoke(item.getSecond());
                return;
            }
            case 6: {
                LoginProblemsFragment fragment = (LoginProblemsFragment) owner;
                View view = (View) payload;
                int marker = LoginProblemsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent("android.intent.action.DIAL");
                FragmentLoginProblemsBinding binding = fragment.binding;
                TextView phoneView;
                CharSequence phone;
                if (binding != null && (phoneView = binding.phoneText) != null) {
                    phone = phoneView.getText();
                } else {
                    phone = null;
                }
                // The phone text is logged to analytics before the dialer activity is started.
                FragmentExtensions.findController(view).getAnalytics()
                        .logEvent(AnalyticsEvent.PHONE_CALL, new AnalyticsParams(String.valueOf(phone), null));
                intent.setData(Uri.parse("tel:" + phone));
                fragment.startActivity(intent);
                return;
            }
            case 7: {
                MedicineCabinetFragment.PrescriptionsAdapter host = (MedicineCabinetFragment.PrescriptionsAdapter) owner;
                Prescription prescription = (Prescription) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                AnalyticsExtensions.log(FragmentExtensions.findController(v).getAnalytics(), AnalyticsEvent.PRESCRIPTION_DETAILS);
                // Analytics is logged, the prescription is stored on the adapter's view model, and
                // then navigation runs with a null argument bundle, so the view model is the only
                // carrier of the selection in this code.
                host.viewModel.selectedPrescription = prescription;

                FragmentExtensions.findController(v).navigate(R.id.prescription_details_fragment, null, null);
                return;
            }
            case 8: {
                MessageViewHolder host = (MessageViewHolder) owner;
                CommunicationItem message = (CommunicationItem) payload;
                int marker = MessageViewHolder.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                // The view model is reached through the holder's adapter and that adapter's
                // fragment; each getClass call throws NullPointerException on a null reference,
                // acting as a null check.
                MessagesAdapter presenter = host.adapter;
                presenter.getClass();
                NotificationCenterFragment notificationFragment = presenter.fragment;
                notificationFragment.getClass();

                NotificationCenterViewModel viewModel = notificationFragment.getViewModel();
                viewModel.getClass();
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                // The clicked message is handed to a MessageActionBlock run through the view
                // model's message launcher in the view model's scope.
                MessageActionBlock action = new MessageActionBlock(viewModel, message, null);
                viewModel.messageLauncher.launch(scope, action);
                return;
            }
            case 9: {
                ObjectHolder account = (ObjectHolder) owner;
                DependentAccountViewHolder holder = (DependentAccountViewHolder) payload;
                int marker = DependentAccountViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(account, "$account");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The switch is toggled only when AccountRules reports the held account as
                // toggleable; for any other account the click does nothing.
                if (AccountRules.isToggleable((Account) account.value)) {
                    holder.binding.selectSwitch.toggle();
                    return;
                }
                return;
            }
            case 10: {
                Profile2Fragment parentFragment = (Profile2Fragment) owner;
                Profile2Fragment.Action action = (Profile2Fragment.Action) payload;
                int marker = Profile2Fragment.ActionViewHolder.INIT_MARKER;
                Intrinsics.checkNotNullParameter(parentFragment, "$parentFragment");
                Intrinsics.checkNotNullParameter(action, "$action");
                int fragmentMarker = Profile2Fragment.INIT_MARKER;
                int destinationId;
                // Four profile actions map to their navigation graphs; any other action returns
                // without navigating.
                switch (action) {
                    case CARDS:
                        destinationId = R.id.cards_graph;
                        break;
                    case COMMUNICATION_SETTINGS:
                        destinationId = R.id.message_settings_graph;
                        break;
                    case LOGIN_SETTINGS:
                        destinationId = R.id.app_settings_graph;
                        break;
                    case PERSONAL_INFORMATION:
                        destinationId = R.id.profile_graph;
                        break;
                    default:
                        return;
                }
                FragmentExtensions.navigate(parentFragment, destinationId, null, 6);
                return;
            }
            case 11: {
                UnableToRegisterFragment fragment = (UnableToRegisterFragment) owner;
                View view = (View) payload;
                int marker = UnableToRegisterFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");

                FragmentUnableToRegisterBinding binding = fragment.binding;
                TextView phoneView;
                CharSequence phone;
                if (binding != null && (phoneView = binding.phoneText) != null) {
                    phone = phoneView.getText();
                } else {
                    phone = null;
                }

                // Unlike case 6, a null or blank phone text skips both the analytics event and the
                // dialer.
                if (!(phone == null || kotlin.text.StringsKt.isBlank(phone))) {
                    Intent intent = new Intent("android.intent.action.DIAL");

                    FragmentExtensions.findController(view).getAnalytics()
                            .logEvent(AnalyticsEvent.PHONE_CALL, new AnalyticsParams(phone.toString(), null));

                    intent.setData(Uri.parse("tel:" + phone));
                    fragment.startActivity(intent);
                }
                return;
            }
            case 12: {
                ItemsAdapter host = (ItemsAdapter) owner;
                AdapterItem item = (AdapterItem) payload;
                int marker = ItemsAdapter.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The row's bound item is passed to the adapter's onItemSelected.
                host.onItemSelected(item);
                return;
            }
            case 13: {
                Function1<RowItem, Unit> block = (Function1<RowItem, Unit>) owner;
                RowItem item = (RowItem) payload;
                int marker = ItemViewHolder.INIT_MARKER;
                Intrinsics.checkNotNullParameter(block, "$this_run");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The callback captured for this row is invoked with the row's item.
                block.invoke(item);
                return;
            }
            case 14: {
                FindCareTileModel fragment = (FindCareTileModel) owner;
                QuanoTixMainTileView view = (QuanoTixMainTileView) payload;
                Intrinsics.checkNotNullParameter(view, "$view");

                // Directions are requested only when the tile model holds a location and the view
                // has a directions callback; if either is missing the click does nothing.
                Location provider = fragment.location.get();
                if (provider != null) {
                    Function1<Location, Unit> onDirectionButtonClicked = view.getGetDirectionsClicked();
                    if (onDirectionButtonClicked != null) {
                        onDirectionButtonClicked.invoke(provider);
                    }
                }
                return;
            }
            default: {
                MenuItem menuItem = (MenuItem) owner;
                MenuItemViewHolder fragment = (MenuItemViewHolder) payload;
                int marker = MenuItemViewHolder.INIT_MARKER;
                Intrinsics.checkNotNullParameter(menuItem, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The menu item's id and its title as a string go to MenuActions with the holder's
                // listener; a null title becomes "null" through String.valueOf.
                MenuActions.onItemSelected(menuItem.getItemId(), String.valueOf(menuItem.getTitle()), fragment.listener);
                return;
            }
        }
    }
}

/*
 * Handles clicks for many unrelated screens and views through one listener class. The type chosen
 * at construction picks a switch branch, and that branch casts target to the class it expects, so
 * a target that does not match its type fails with ClassCastException on the first click. Branches
 * 0 to 22 are explicit, and any other type value treats the target as a sign-up question. Many
 * branches only forward to a method or callback of the target, while a few build navigation,
 * fragment transactions or view model jobs.
 */
package app.profile.dependents;

import util.FragmentExtensions;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import lambdas.PostedAction;
import androidx.fragment.app.FragmentManager;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.profile.EditDependentFragment;
import com.garvemex.fismobile.fragment.profile.EditProfileFragment;
import com.garvemex.fismobile.fragment.profile.ProfileWithdrawalAccountFragment;
import com.garvemex.fismobile.fragment.profile.ReimbursementMethodFragment;
import com.garvemex.fismobile.fragment.signup.SignUpFragment;
import com.garvemex.fismobile.fragment.signup.SignUpVerificationConfirmationFragment;
import com.garvemex.fismobile.fragment.statement.StatementFragment;
import com.garvemex.fismobile.fragment.statement.StatementsDeliveryPreferenceFragment;
import com.garvemex.fismobile.fragment.taxforms.TaxFormsDeliveryPreferenceFragment;
import com.garvemex.fismobile.fragment.taxforms.TaxFormsFragment;
import com.garvemex.fismobile.fragment.transactions.TransactionsFragment;
import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod;
import com.garvemex.fismobile.view.AutoSizeFontSpinnerView;
import com.garvemex.fismobile.view.quanoTix.QuanoTixInsurancesView;
import com.garvemex.fismobile.view.quanoTix.QuanoTixMainTileView;
import com.garvemex.fismobile.view.menu.PillMenuView;
import com.garvemex.fismobile.view.signup.SignUpQuestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import databinding.SignUpBinding;
import databinding.TransactionsBinding;

import app.profile.AccountFormViewModel;
import app.profile.LoginViewModel;
import app.profile.NavigateToGraphJob;
import app.profile.ReimbursementUpdateJob;

import app.ui.listeners.BaseFragment;
import app.ui.listeners.ValueObserver;

import bundles.BundleFactory;

import kotlin.jvm.functions.Function0;

import delivery.StatementsDeliveryPreferenceViewModel;
import delivery.TaxFormsDeliveryPreferenceViewModel;

import dialogs.OptionsDialog;

import options.OptionRowView;

import pager.PagerHeaderView;
import pager.PagerNextView;
import pager.PagerPrevView;

import permissions.Permission;

import savings.SavingsCardFragment;

import search.SearchFragment;

import transactions.SearchQueryUpdate;
import transactions.TransactionsPager;

import fragments.BackActionFragment;

import widgets.ActionItemView;

// Shared click listener; type selects which target and action a click is handled for
public final class DependentClickDispatcher implements View.OnClickListener {
    /**
     * Set by the creator; it must match the class of target that the matching switch branch casts
     * to.
     */
    public final int type;
    public final Object target;

    public DependentClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These locals are shared across branches: obj holds the matching state pair in branch 0,
        // and str and str2 are empty-string fallbacks used by branches 11 and 12.
        Object obj = null;
        String str = "";
        String str2 = "";
        EditText editText = null;
        Editable text = null;
        switch (this.type) {
            case 0:
                EditDependentFragment editDependentFragment = (EditDependentFragment) this.target;
                // Each entry of the states array is split on '|' into a pair of its first two
                // parts, so an entry "A|B" becomes (A, B); an entry with no '|' yields one part,
                // and get(1) throws IndexOutOfBoundsException.
                String[] stringArray = editDependentFragment.getResources().getStringArray(R.array.states);
                ArrayList arrayList = new ArrayList(stringArray.length);
                for (String entry : stringArray) {
                    List parts = kotlin.text.StringsKt.split(entry, new String[]{"|"}, false, 0);
                    arrayList.add(new kotlin.Pair(parts.get(0), parts.get(1)));
                }
                ArrayList<kotlin.Pair> states = new ArrayList();
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // Pairs whose first part is empty, as from an entry "|B", are dropped from the
                    // choices.
                    if (((CharSequence) ((kotlin.Pair) next).getFirst()).length() > 0) {
                        states.add((kotlin.Pair) next);
                    }
                }
                // The profile_state string resource goes to the dialog as its first argument,
                // alongside the choices and the preselected pair.
                Integer selectedItem = Integer.valueOf(R.string.profile_state);
                Iterator it2 = states.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next2 = it2.next();
                    // The preselected pair is the first one whose first part equals the
                    // dependent's current state; with no match, obj stays null and null is passed
                    // to the dialog.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((kotlin.Pair) next2).getFirst(), editDependentFragment.getViewModel().details.state)) {
                        obj = next2;
                        break;
                    }
                }
                // The selection is observed with the fragment's view lifecycle owner rather than
                // with the fragment itself.
                OptionsDialog.show(editDependentFragment, selectedItem, states, (kotlin.Pair) obj).getSelection()
                        .observe(editDependentFragment.getViewLifecycleOwner(), new ValueObserver(6, editDependentFragment));
                return;
            case 1:
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                // With the ParticipantTransaction permission, navigation to the reimbursement
                // graph is launched as a job on the login view model's launcher, using that view
                // model's scope.
                if (editProfileFragment.getUserViewModel().permissions.has(Permission.ParticipantTransaction)) {
                    LoginViewModel loginViewModel = (LoginViewModel) editProfileFragment.loginViewModel.getValue();
                    CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel);
                    int graphId = R.id.edit_profile_reimbursement_graph;
                    NavigateToGraphJob viewModelJob = new NavigateToGraphJob(loginViewModel, graphId, null);
                    loginViewModel.launcher.launch(scope, viewModelJob);
                    return;
                }
                // Without the permission, the user is sent to the two-factor unable-to-proceed
                // screen with a bundle that holds the edit-reimbursement error message and the
                // CLOSE_FRAGMENT back-button action.
                kotlin.Pair[] elements = new kotlin.Pair[2];
                elements[0] = new kotlin.Pair<>("MESSAGE_KEY", editProfileFragment.getString(R.string.mfa_error_for_edit_your_reimbursement_method));
                BackActionFragment.BackButtonAction backAction = BackActionFragment.BackButtonAction.CLOSE_FRAGMENT;
                elements[1] = new kotlin.Pair<>("BACK_BUTTON_ACTION", backAction);
                Bundle bundleOf = BundleFactory.fromPairs(elements);
                UnableProceedNavOptions listener = UnableProceedNavOptions.INSTANCE;
                int actionId = R.id.two_factor_unable_proceed_action;
                FragmentExtensions.navigateWithListener(editProfileFragment, actionId, bundleOf, listener);
                return;
            case 2:
                ProfileWithdrawalAccountFragment withdrawalFragment = (ProfileWithdrawalAccountFragment) this.target;
                // Submits the withdrawal account form with the hosting context.
                withdrawalFragment.getViewModel().submit(FragmentExtensions.getHostContext(withdrawalFragment));
                return;
            case 3:
                ReimbursementMethodFragment reimbursementFragment = (ReimbursementMethodFragment) this.target;
                ReimbursementMethod method = reimbursementFragment.getViewModel().formState.reimbursementMethod;
                // The form holds UNSPECIFIED while no method is chosen.
                if (method == ReimbursementMethod.UNSPECIFIED) method = null;
                // Nothing happens while no method is chosen.
                if (method != null) {
                    if (method == ReimbursementMethod.DIRECT_DEPOSIT) {
                        // Direct deposit needs both the update and the view direct-deposit
                        // permissions to open the withdrawal-account editor; if either is missing,
                        // an error message is shown instead.
                        if (reimbursementFragment.getPermissions().has(Permission.UpdateDirectDepositInfo) && reimbursementFragment.getPermissions().has(Permission.ViewDirectDepositInfo)) {
                            FragmentExtensions.requireBaseFragment(reimbursementFragment).navigate(R.id.edit_withdrawal_account_action, null, null);
                        } else {
                            FragmentExtensions.requireBaseFragment(reimbursementFragment).showError(R.string.edit_profile_reimb_method_direct_deposit_error);
                        }
                    } else {
                        // Any other method launches a ReimbursementUpdateJob on the view model's
                        // profileUser launcher in that view model's scope.
                        AccountFormViewModel viewModel = reimbursementFragment.getViewModel();
                        CoroutineScope scope2 = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                        ReimbursementUpdateJob enableNotifications = new ReimbursementUpdateJob(viewModel, null);
                        viewModel.profileUser.launch(scope2, enableNotifications);
                    }
                }
                return;
            case 4:
                SavingsCardFragment savingsFragment = (SavingsCardFragment) this.target;
                // Navigates from the savings card fragment to the saving card destination.
                FragmentExtensions.navigateTo(savingsFragment, R.id.goodbuy_saving_card_fragment, null, 6);
                return;
            case 5:
                SignUpFragment signUpFragment = (SignUpFragment) this.target;
                CompoundButton checkBox;
                SignUpBinding signUpBinding = signUpFragment.binding;
                // When the binding is null the click does nothing; otherwise the check box flips
                // its state.
                if (signUpBinding != null) {
                    checkBox = signUpBinding.checkBox;
                } else {
                    checkBox = null;
                }
                if (checkBox != null) {
                    checkBox.toggle();
                    return;
                }
                return;
            case 6:
                SignUpVerificationConfirmationFragment confirmationFragment = (SignUpVerificationConfirmationFragment) this.target;
                confirmationFragment.proceed();
                return;
            case 7:
                StatementFragment statementFragment = (StatementFragment) this.target;
                FragmentManager parentFragmentManager = statementFragment.getParentFragmentManager();
                // Replaces the statement container with the delivery-preference screen and adds
                // the change to the back stack, so Back restores the previous content of that
                // container.
                androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.replace(R.id.statementReplaceLayout, new StatementsDeliveryPreferenceFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 8:
                StatementsDeliveryPreferenceFragment statementsPreferenceFragment = (StatementsDeliveryPreferenceFragment) this.target;
                StatementsDeliveryPreferenceViewModel statementsDeliveryPreferenceViewModel = statementsPreferenceFragment.getViewModel();
                // The account comes from StatementFragment's static selectedAccount, which is
                // state shared across instances rather than an argument of this fragment.
                Account account = StatementFragment.selectedAccount;
                statementsDeliveryPreferenceViewModel.loadPreferences(account);
                return;
            case 9:
                TaxFormsDeliveryPreferenceFragment taxFormsPreferenceFragment = (TaxFormsDeliveryPreferenceFragment) this.target;
                TaxFormsDeliveryPreferenceViewModel taxFormsDeliveryPreferenceViewModel = taxFormsPreferenceFragment.getViewModel();
                // Same as branch 8, using TaxFormsFragment's static selected account.
                Account account2 = TaxFormsFragment.selectedAccount;
                taxFormsDeliveryPreferenceViewModel.loadPreferences(account2);
                return;
            case 10:
                TaxFormsFragment taxFormsFragment = (TaxFormsFragment) this.target;
                FragmentManager parentFragmentManager2 = taxFormsFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction2 = parentFragmentManager2.beginTransaction();
                // Mirrors branch 7 for the tax forms container.
                transaction2.replace(R.id.taxformsReplaceLayout, new TaxFormsDeliveryPreferenceFragment());
                transaction2.addToBackStack(null);
                transaction2.commit();
                return;
            case 11:
                TransactionsFragment transactionsFragment = (TransactionsFragment) this.target;
                // The keyboard is hidden and the search field loses focus before the query is
                // read.
                FragmentExtensions.requireBaseFragment(transactionsFragment).hideKeyboard();
                TransactionsBinding binding = transactionsFragment.binding;
                View view2 = binding != null ? binding.searchInput : null;
                if (view2 != null) {
                    view2.clearFocus();
                }
                TransactionsBinding binding2 = transactionsFragment.binding;
                // The query falls back to an empty string when the binding, the field or its text
                // is missing, so the pager never receives null.
                String query = (binding2 == null || (editText = binding2.searchInput) == null || (text = editText.getText()) == null) ? null : text.toString();
                if (query != null) {
                    str = query;
                }
                TransactionsPager pager = transactionsFragment.getPager();
                if (pager != null) {
                    // The pager only gets the new query when it exists, but refresh runs in every
                    // case.
                    pager.update(new SearchQueryUpdate(pager, str));
                }
                transactionsFragment.refresh();
                return;
            case 12:
                SearchFragment searchFragment = (SearchFragment) this.target;
                // The form query is set to the empty string held in str2 before search runs.
                searchFragment.getViewModel().form.query.set(str2);
                searchFragment.getViewModel().search();
                return;
            case 13:
                AutoSizeFontSpinnerView spinnerView = (AutoSizeFontSpinnerView) this.target;
                // Forwards the tap to the inner spinner, so a tap on the wrapper acts like a tap
                // on the spinner.
                spinnerView.binding.spinner.performClick();
                return;
            case 14:
                ActionItemView actionItemView = (ActionItemView) this.target;
                actionItemView.handleClick();
                return;
            case 15:
                PagerNextView nextView = (PagerNextView) this.target;
                // Branches 15 to 17 each invoke the pager view's own click callback.
                nextView.getOnNextClick().invoke();
                return;
            case 16:
                PagerPrevView prevView = (PagerPrevView) this.target;
                prevView.getOnPrevClick().invoke();
                return;
            case 17:
                PagerHeaderView headerView = (PagerHeaderView) this.target;
                headerView.getOnHeaderClick().invoke();
                return;
            case 18:
                Function0 listener2 = (Function0) this.target;
                // Here the target is itself the callback to run.
                listener2.invoke();
                return;
            case 19:
                QuanoTixInsurancesView view3 = (QuanoTixInsurancesView) this.target;
                Function0<kotlin.Unit> onSeeInsurancesClicked = view3.getOnSeeInsurancesClicked();
                // Branches 19, 20 and 22 read a nullable callback and do nothing when it is unset.
                if (onSeeInsurancesClicked != null) {
                    onSeeInsurancesClicked.invoke();
                    return;
                }
                return;
            case 20:
                QuanoTixMainTileView view4 = (QuanoTixMainTileView) this.target;
                Function0<kotlin.Unit> seeAllLocationsClicked = view4.getSeeAllLocationsClicked();
                if (seeAllLocationsClicked != null) {
                    seeAllLocationsClicked.invoke();
                    return;
                }
                return;
            case 21:
                OptionRowView optionRowView = (OptionRowView) this.target;
                // Forwards the tap to the row's action view.
                optionRowView.actionView.performClick();
                return;
            case 22:
                PillMenuView pillMenuView = (PillMenuView) this.target;
                Function0<kotlin.Unit> callback = pillMenuView.onClickCallback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                SignUpQuestion question = (SignUpQuestion) this.target;
                // The question is marked as closing before the keyboard for its input is hidden,
                // and the PostedAction built with 17 runs about 100 ms later on the view's queue.
                question.closing = true;
                FragmentExtensions.getHostActivity(question).hideSoftwareKeyboard(question.getSignUpQuestionInput());
                question.postDelayed(new PostedAction(17, question), 100L);
                return;
        }
    }
}

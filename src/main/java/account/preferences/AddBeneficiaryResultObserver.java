/*
 * Reacts to two results on the add-beneficiary screen, picked by the kind given at construction.
 * Kind 0 receives a list of BeneficiaryValidationError. An empty list saves through
 * BeneficiariesViewModel.saveBeneficiary, choosing between adding and updating by comparing the
 * save button's text with the save string resource. A non-empty list smooth-scrolls the form to
 * the input of the first error. Any other kind receives a picked pair and stores its first element
 * as the form's state. The save path reads the fragment's navigation arguments, binding and
 * viewBeneficiaries, and the scroll path needs the binding's scroll view.
 */
package account.preferences;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment;
import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;
import com.garvemex.fismobile.repository.model.profile.EmployeeRelationEnum;

import labels.RelationshipLabels;
import dates.DateFormats;
import beneficiaries.BeneficiariesViewModel;
import databinding.FragmentAddBeneficiaryBinding;
import app.profile.BeneficiaryValidationError;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

// Kind 0 saves the beneficiary or scrolls to the first validation error, other kinds apply the picked state.
public final class AddBeneficiaryResultObserver implements Observer {
    /**
     * 0 handles the validation result; every other value is treated as a state pick, so the
     * payload type must match the kind.
     */
    public final int kind;
    /**
     * Source of the binding, view model, navigation arguments and the beneficiary being edited.
     */
    public final AddBeneficiaryFragment fragment;

    public AddBeneficiaryResultObserver(AddBeneficiaryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:                          // validation result
                // The unchecked cast expects the kind 0 payload to be a List; an empty list is
                // taken as a form that passed validation.
                List errors = (List) obj;
                AddBeneficiaryFragment it = this.fragment;
                int i = AddBeneficiaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Saving happens only when the list is empty; otherwise nothing is saved and only
                // the scroll runs.
                if (errors.isEmpty()) {
                    // the save button text tells adding a new beneficiary from updating one
                    TextView button;
                    CharSequence funcVal;
                    FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                    // A missing binding or save button leaves funcVal null.
                    if (fragmentAddBeneficiaryBinding != null && (button = fragmentAddBeneficiaryBinding.saveButton) != null) {
                        funcVal = button.getText();
                    } else {
                        funcVal = null;
                    }
                    Context context = it.getContext();
                    // Equal text means adding. With no binding the update path is taken, but if
                    // the context is also null both sides are null, compare equal, and the add
                    // path runs.
                    boolean saveNewBeneficiary = Intrinsics.areEqual(
                            funcVal,
                            context != null ? context.getString(R.string.save) : null
                    );
                    // Both branches take the account from these arguments; checkNotNull throws
                    // NullPointerException when it is absent.
                    NavArgsLazy args = it.argsLazy;

                    if (saveNewBeneficiary) { // new beneficiary
                        BeneficiariesViewModel viewModel = it.getViewModel();
                        Account account = ((AddBeneficiaryFragmentArgs) args.getValue()).account;
                        Intrinsics.checkNotNull(account);
                        Context requireContext2 = it.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        EmployeeRelationEnum selectedRelationship = it.getViewModel().form.relationship;
                        // The relationship is sent as its localized label, not its code; with no
                        // relationship chosen an empty string is sent.
                        String relString = selectedRelationship != null
                                ? requireContext2.getString(RelationshipLabels.labelRes(selectedRelationship))
                                : null;
                        // Adding passes the fragment's beneficiaryType and true, then 0, 0, an
                        // empty string and the current time. The update path fills those last four
                        // slots with number, percentage, SSN and last update date.
                        int beneficiaryType = it.beneficiaryType;
                        SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
                        // Calendar.getInstance() uses the default time zone and locale; the Date
                        // it yields is the current instant.
                        Date now = Calendar.getInstance().getTime();
                        Intrinsics.checkNotNullExpressionValue(now, "getInstance().time");
                        viewModel.saveBeneficiary(
                                account,
                                relString == null ? "" : relString,
                                beneficiaryType,
                                true,
                                0,
                                0,
                                "",
                                now
                        );
                    } else {                   // update existing
                        BeneficiariesViewModel viewModel = it.getViewModel();
                        Account account = ((AddBeneficiaryFragmentArgs) args.getValue()).account;
                        Intrinsics.checkNotNull(account);
                        Context requireContext2 = it.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        EmployeeRelationEnum selectedRelationship = it.getViewModel().form.relationship;
                        String relString = selectedRelationship != null
                                ? requireContext2.getString(RelationshipLabels.labelRes(selectedRelationship))
                                : null;
                        // Every value of the update comes from the beneficiary being edited. Each
                        // is checked non-null, so a missing type code, number, percentage, SSN or
                        // last update date throws NullPointerException before anything is saved.
                        ViewBeneficiaries beneficiaries = it.viewBeneficiaries;
                        // viewBeneficiaries is read again for each value; if it is null every
                        // value is null and the first check throws.
                        Integer beneficiaryTypeCde = beneficiaries != null ? beneficiaries.getBeneficiaryTypeCde() : null;
                        Intrinsics.checkNotNull(beneficiaryTypeCde);
                        ViewBeneficiaries beneficiaries2 = it.viewBeneficiaries;
                        Integer beneficiaryNumber = beneficiaries2 != null ? beneficiaries2.getBeneficiaryNumber() : null;
                        Intrinsics.checkNotNull(beneficiaryNumber);
                        ViewBeneficiaries beneficiaries3 = it.viewBeneficiaries;
                        Integer percentage = beneficiaries3 != null ? beneficiaries3.getPercentage() : null;
                        Intrinsics.checkNotNull(percentage);
                        ViewBeneficiaries beneficiaries4 = it.viewBeneficiaries;
                        String beneficiarySsn = beneficiaries4 != null ? beneficiaries4.getBeneficiarySsn() : null;
                        Intrinsics.checkNotNull(beneficiarySsn);
                        ViewBeneficiaries beneficiaries5 = it.viewBeneficiaries;
                        Date lastUpdateDate = beneficiaries5 != null ? beneficiaries5.getLastUpdateDte() : null;
                        Intrinsics.checkNotNull(lastUpdateDate);
                        // false marks the update; the stored last update date is passed back as
                        // read, not replaced by the current time.
                        viewModel.saveBeneficiary(
                                account,
                                relString == null ? "" : relString,
                                beneficiaryTypeCde,
                                false,
                                beneficiaryNumber,
                                percentage,
                                beneficiarySsn,
                                lastUpdateDate
                        );
                    }
                } else {            // errors: scroll to the field of the first one
                    // Only the first error picks the target; the list is non-empty here, so
                    // first() cannot throw.
                    BeneficiaryValidationError top = (BeneficiaryValidationError) CollectionsKt.first(errors);
                    ScrollView scrollView;
                    int y = 0;
                    // Each case scrolls to the rounded getY() of one input, measured relative to
                    // that input's parent; a missing binding or scroll view returns without
                    // scrolling. Example: for [SSN_INVALID, ZIP_EMPTY] only SSN_INVALID counts,
                    // and an ssnInput at y 412.6 scrolls to 413.
                    switch (top) {
                        case FIRST_NAME_EMPTY:
                        // Both first-name errors share one target, as do the SSN, address, city
                        // and zip pairs below.
                        case FIRST_NAME_INVALID_DIGITS: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.firstNameInput;
                                // A null input gives y 0, which scrolls to the top.
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            // smoothScrollTo animates to the offset; x stays 0 because only the
                            // vertical position changes.
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        // Birth date, relationship and state each have a single error value.
                        case BIRTH_DATE_EMPTY: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.birthDateInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        case SSN_EMPTY:
                        case SSN_INVALID: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.ssnInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        case RELATIONSHIP_EMPTY: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.relationshipInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        case ADDRESS_EMPTY:
                        // Address errors target the first address line, even when only address2
                        // failed its symbol rule.
                        case ADDRESS_INVALID_DIGITS: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.addressInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        case CITY_EMPTY:
                        case CITY_INVALID_DIGITS: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.cityInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        // The state input is the scroll target for STATE_EMPTY; the state itself
                        // is set by the non-zero kind of this observer.
                        case STATE_EMPTY: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.stateInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        case ZIP_EMPTY:
                        case ZIP_INVALID: {
                            FragmentAddBeneficiaryBinding fragmentAddBeneficiaryBinding = it.binding;
                            if (fragmentAddBeneficiaryBinding != null && (scrollView = fragmentAddBeneficiaryBinding.scrollView) != null) {
                                View field = fragmentAddBeneficiaryBinding.zipInput;
                                y = MathKt.roundToInt(field != null ? field.getY() : 0.0f);
                            } else {
                                return;
                            }
                            scrollView.smoothScrollTo(0, y);
                            return;
                        }
                        // Any other error value leaves the scroll position unchanged.
                        default:
                            return;
                    }
                }
                // Only the save path reaches this return; each scroll case returns on its own.
                return;
            default:                  // state picked
                // The payload of every non-zero kind is expected to be a Pair whose first element
                // is a String.
                Pair pair = (Pair) obj;
                AddBeneficiaryFragment it2 = this.fragment;
                int i2 = AddBeneficiaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it2, "this$0");
                // A null pair leaves the state unchanged; only the pair's first element is stored,
                // not its label.
                if (pair != null) {
                    // setState is used rather than a direct field write; the relationship, by
                    // contrast, is assigned and announced by hand in BeneficiarySelectionObserver.
                    it2.getViewModel().form.setState((String) pair.getFirst());
                }
                return;
        }
    }
}

/*
 * Routes clicks from many different screens and views through one View.OnClickListener, where a
 * constructor-supplied index picks the action and the target is the object that action works on. A
 * dispatcher is bound to one index and one target at construction, so each click repeats the same
 * branch. Branches either start a coroutine through a view model's launcher, navigate with an
 * optional argument bundle, toggle view visibility, or forward the click to a callback held by the
 * target. Branches share no state; every effect goes through the target.
 */
package clicks

import action.ActionHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import auth.AuthFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityLogin
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.signup.SignUpVerificationConfirmationFragment
import com.garvemex.fismobile.fragment.signup.SignUpVerificationFragment
import com.garvemex.fismobile.fragment.signup.UnableToRegisterFragment
import com.garvemex.fismobile.fragment.statement.StatementFragment
import com.garvemex.fismobile.fragment.statement.StatementsDeliveryPreferenceFragment
import com.garvemex.fismobile.fragment.taxforms.TaxFormsDeliveryPreferenceFragment
import com.garvemex.fismobile.fragment.taxforms.TaxFormsFragment
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import com.garvemex.fismobile.repository.model.taxForm.TaxFormType
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import com.garvemex.fismobile.view.GridSelectableView
import quanotix.QuanoTixController
import help.HelpSection
import app.account.ui.LoginFragment
import picker.LabeledPickerView
import app.profile.LoginCoroutine
import state.LoginUiState
import steps.HeaderStepView
import steps.NextStepView
import steps.PrevStepView
import util.hide
import util.hostActivity
import util.inputMethodManager
import util.navigate
import util.popBackStack
import util.show
import verification.VerificationCoroutine

@Suppress("UNCHECKED_CAST")
class ClickDispatcher(
    @JvmField val index: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // The target must match the type cast in the chosen branch or a ClassCastException is
        // thrown. Any unlisted index, negatives included, falls to the QuanoTixController branch.
        when (index) {
            // Clears the entered confirmation code, then relaunches verification in
            // viewModelScope, so the coroutine is cancelled when that view model is cleared.
            0 -> {
                val fragment = target as SignUpVerificationConfirmationFragment
                fragment.viewModel().verification.code.text.set("")
                val viewModel = fragment.viewModel()
                viewModel.launcher.launch(viewModel.viewModelScope, VerificationCoroutine(viewModel, null))
            }
            1 -> {
                val fragment = target as SignUpVerificationFragment
                fragment.viewModel().verification.dismissDialog()
                // Branch 2 reads BACK_BUTTON_ACTION back; passing SIGN_UP_FRAGMENT here makes the
                // unable-to-register screen's back button return to sign-up instead of a plain
                // back press.
                val bundle = bundleOf(
                        "MESSAGE_KEY" to fragment.getString(R.string.unable_proceed_default_message),
                        "BACK_BUTTON_ACTION" to UnableToRegisterFragment.Action.SIGN_UP_FRAGMENT
                )
                fragment.navigate(R.id.unable_to_register_fragment, bundle)
            }
            2 -> {
                val fragment = target as UnableToRegisterFragment
                // A missing arguments bundle or key gives null, which is not SIGN_UP_FRAGMENT, so
                // the activity's back press runs instead.
                val backAction = fragment.arguments?.getSerializable("BACK_BUTTON_ACTION")
                if (backAction == UnableToRegisterFragment.Action.SIGN_UP_FRAGMENT) popBackStack(R.id.sign_up_fragment, fragment, false)
                else fragment.activity?.onBackPressed()
            }
            3 -> {
                val fragment = target as StatementFragment
                val spinnerPosition = fragment.spinnerPosition
                // Arguments are built only when a spinner position is set; for example, position 2
                // yields flexAccountId from StatementFragment.current() plus spinnerPosition 2,
                // otherwise navigation gets null.
                val bundle = if (spinnerPosition != null) {
                    val accountId = StatementFragment.current().flexAccountId
                    Bundle().apply {
                        putString("flexAccountId", accountId)
                        putInt("spinnerPosition", spinnerPosition)
                    }
                } else {
                    null
                }
                fragment.navigate(R.id.historical_statements_fragment, bundle)
            }
            4 -> {
                val fragment = target as StatementsDeliveryPreferenceFragment
                fragment.updateDeliveryType(StatementDeliveryType.ELECTRONIC)
            }
            5 -> {
                val fragment = target as TaxFormsDeliveryPreferenceFragment
                fragment.updateDeliveryType(TaxFormType.EMAIL)
            }
            6 -> {
                val fragment = target as TaxFormsFragment
                val spinnerPosition = fragment.spinnerPosition
                // Same rule as branch 3 for tax forms, with the account id taken from
                // TaxFormsFragment.current().
                val bundle = if (spinnerPosition != null) {
                    val accountId = TaxFormsFragment.current().flexAccountId
                    Bundle().apply {
                        putString("flexAccountId", accountId)
                        putInt("spinnerPosition", spinnerPosition)
                    }
                } else {
                    null
                }
                fragment.navigate(R.id.historical_tax_forms_fragment, bundle)
            }
            7 -> {
                val fragment = target as AuthFragment
                // Inside ActivityLogin or ActivityMain, the password-recovery and reset-questions
                // steps go back instead of logging in; any other host always launches
                // LoginCoroutine.
                if (fragment.hostActivity() is ActivityLogin || fragment.hostActivity() is ActivityMain) {
                    if (fragment.loginUiState.value.step == LoginUiState.Step.PASSWORD_RECOVERY
                            || fragment.loginUiState.value.step == LoginUiState.Step.RESET_QUESTIONS_RESET_PASSWORD) {
                        fragment.goBack()
                    } else {
                        val viewModel = fragment.viewModel()
                        viewModel.launcher.launch(viewModel.viewModelScope, LoginCoroutine(viewModel, null))
                    }
                } else {
                    val viewModel = fragment.viewModel()
                    viewModel.launcher.launch(viewModel.viewModelScope, LoginCoroutine(viewModel, null))
                }
            }
            8 -> {
                val fragment = target as LoginFragment
                fragment.navigate(R.id.login_problems_fragment)
            }
            9 -> {
                val section = target as HelpSection
                // The section toggles only if its position differs from targetPosition or it has a
                // non-blank title; for example, position 3, targetPosition 3 and a blank title
                // ignore the click.
                if (((section.position != section.targetPosition) || (!section.helpTitle.isNullOrBlank()))) {
                    // A null container counts as not visible, so onExpanded still runs, but the
                    // visibility assignment is skipped.
                    val shouldCollapse = section.titledLayoutHelpContainer?.visibility == View.VISIBLE
                    if (shouldCollapse) {
                        // Callbacks fire before the visibility change, so they still see the old
                        // state.
                        section.onCollapsed?.invoke()
                    } else {
                        section.onExpanded?.invoke()
                    }
                    section.titledLayoutHelpContainer?.visibility = if (shouldCollapse) View.GONE else View.VISIBLE
                }
            }
            10 -> {
                val codeView = target as ConfirmationCodeEditView
                val input = codeView.input
                // Focus is requested before asking for the soft keyboard so the keyboard targets
                // this input.
                input.requestFocus()
                input.inputMethodManager.showSoftwareKeyboard(input)
            }
            11 -> {
                val listener = target as (GridSelectableView.SelectableValue) -> Unit
                // A null view throws here; a tag of any other type makes the click do nothing.
                if (view!!.tag is GridSelectableView.SelectableValue)
                    listener(view.tag as GridSelectableView.SelectableValue)
            }
            12 -> {
                val holder = target as GridSelectableView.ItemHolder
                // Forwards the same clicked view; nothing happens if the holder has no listener.
                holder.clickListener?.onClick(view)
            }
            13 -> {
                val holder = target as ActionHolder
                holder.performAction()
            }
            14 -> {
                val stepView = target as HeaderStepView
                stepView.onHeaderClick.invoke()
            }
            15 -> {
                val stepView = target as NextStepView
                stepView.onNextClick.invoke()
            }
            16 -> {
                val stepView = target as PrevStepView
                stepView.onPrevClick.invoke()
            }
            17 -> {
                val item = target as LabeledPickerView
                // Swaps the labelled container for the picker, opening the picker in place.
                item.containerView.hide()
                item.pickerView.show()
            }
            else -> {
                val item = target as QuanoTixController
                // Marks the controller pending before refresh, so the refresh sees the pending
                // state.
                item.pending = true
                item.refresh()
            }
        }
    }

}

/*
 * Confirms a saved statement delivery choice, wording its message from the delivery type held in a
 * view model shared through the statement_delivery_graph back stack entry. The binding exists only
 * between onCreateView and onDestroyView, and the message is filled in onViewCreated once the
 * binding exists. A back press removes its own callback and returns to the home destination,
 * reusing an existing home entry when the activity reports one.
 */
package com.garvemex.fismobile.fragment.statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import util.FragmentExtensions
import databinding.StatementDeliveryConfirmationBinding
import injection.ViewModelResolver
import lambdas.IndexedObserver
import viewmodel.StatementDeliveryViewModel

class StatementDeliveryConfirmation : Fragment() {

    /**
     * Resolved lazily against the statement_delivery_graph entry, so it is the same instance the
     * delivery screen wrote deliveryType into. If that graph is no longer on the back stack at
     * first access, getBackStackEntry throws IllegalArgumentException.
     */
    private val viewModel: StatementDeliveryViewModel by lazy {
        ViewModelResolver.create(this, StatementDeliveryViewModel::class, {
            findNavController().getBackStackEntry(R.id.statement_delivery_graph)
        }, null)
    }

    private var binding: StatementDeliveryConfirmationBinding? = null

    // Only removed in onDestroyView; the callback registered with the dispatcher is created in onViewCreated.
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                navigateHome()
            }
        }

        val binding = StatementDeliveryConfirmationBinding.inflate(inflater, container, false).apply {
            viewModel = this@StatementDeliveryConfirmation.viewModel
        }

        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outer string takes the chosen phrase as its argument. Any type other than
        // ELECTRONIC, such as ELECTRONIC_AND_MAIL, picks the mail phrase.
        binding?.messageView?.text = getString(
            R.string.statement_delivery_confirmation_message,
            getString(
                if (viewModel.deliveryType == StatementDeliveryType.ELECTRONIC) {
                    R.string.statement_delivery_confirmation_message_electronic
                } else {
                    R.string.statement_delivery_confirmation_message_mail
                }
            )
        )
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed. remove() runs first so that later back presses fall through to other
        // handlers.
        FragmentExtensions.baseActivity(this).onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    remove()
                    navigateHome()
                }
            }
        )

        viewModel.confirmationState.observe(viewLifecycleOwner, IndexedObserver(13, this))
    }

    override fun onDestroyView() {
        binding = null
        backCallback?.remove()
        super.onDestroyView()
    }

    fun navigateHome() {
        val navController = findNavController()
        // When home is already present, popping to it non-inclusively brings that instance back to
        // the top; otherwise a new home destination is pushed.
        if (FragmentExtensions.baseActivity(this).hasDestination(R.id.home_fragment)) {
            navController.popBackStack(R.id.home_fragment, false)
        } else {
            FragmentExtensions.navigate(this, R.id.home_fragment, null, 6)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

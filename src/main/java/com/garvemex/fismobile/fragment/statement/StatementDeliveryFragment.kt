/*
 * Lets the user choose how statements for the selected account are delivered, through a
 * single-selection grid whose pick is written to a view model shared with the confirmation screen
 * through the statement_delivery_graph back stack entry. onViewCreated builds the grid, registers
 * handlers for the upload and load requests, then launches the load, whose result preselects the
 * stored type. A successful upload notifies the navigator and opens the confirmation screen, which
 * reads the same deliveryType.
 */
package com.garvemex.fismobile.fragment.statement

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import base.IndexedLambda
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import com.garvemex.fismobile.view.GridSelectableView
import util.FragmentExtensions
import injection.ViewModelResolver
import databinding.StatementDeliveryBinding
import kotlin.math.roundToInt
import app.core.Toasts
import java.util.Locale
import labels.DeliveryTypeResources
import scopes.KoinFragmentExtensions
import shared.Navigator
import viewmodel.LoadStatementDeliveryBlock
import viewmodel.StatementDeliveryViewModel

class StatementDeliveryFragment : Fragment() {

    /**
     * This is public and lazy. The first access must happen while statement_delivery_graph is on
     * the back stack, or getBackStackEntry throws.
     */
    val viewModel: StatementDeliveryViewModel by lazy {
        ViewModelResolver.create(this, StatementDeliveryViewModel::class, {
            findNavController().getBackStackEntry(R.id.statement_delivery_graph)
        }, null)
    }

    /**
     * Resolved on first use, which is the upload success handler below.
     */
    private val navigator: Navigator by lazy {
        ViewModelResolver.resolve(
            KoinFragmentExtensions.fragmentScope(this),
            requireActivity(),
            Navigator::class,
            null
        )
    }

    private var binding: StatementDeliveryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = StatementDeliveryBinding.inflate(inflater, container, false).apply {
            viewModel = this@StatementDeliveryFragment.viewModel
        }

        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            val isTablet = resources.getBoolean(R.bool.is_tablet)
            binding.deliveryGrid.apply {
                if (isTablet) {
                    // On tablets the grid width is fixed to the max-width dimension converted to
                    // whole pixels, so 412.6 px rounds to 413. invalidate() then redraws with the
                    // new width.
                    layoutParams.width = (
                        this@StatementDeliveryFragment.resources
                            .getDimension(R.dimen.grid_buttons_layout_max_width)
                    ).roundToInt()
                    invalidate()
                }

                // setOf keeps insertion order, so ELECTRONIC is listed before ELECTRONIC_AND_MAIL.
                // A type for which getResName returns null is dropped, leaving fewer items. Labels
                // are upper-cased in the default locale.
                elements = setOf(
                    StatementDeliveryType.ELECTRONIC,
                    StatementDeliveryType.ELECTRONIC_AND_MAIL
                ).mapNotNull {
                    if (DeliveryTypeResources.getResName(it) == null) {
                        null
                    } else {
                        GridSelectableView.GridSelectionItem(
                            getString(DeliveryTypeResources.getResName(it)!!).uppercase(Locale.getDefault()),
                            it,
                            GridSelectableView.SelectionMode.CHECKED_TEXT_SINGLE_SELECTION_VIEW
                        )
                    }
                }

                setOnItemSelectedListener { item ->
                    FragmentExtensions.baseActivity(this@StatementDeliveryFragment).analytics.logEvent(
                        AnalyticsEvent.SELECTED_DELIVERY,
                        AnalyticsParams(item.value.toString())
                    )
                    // The cast assumes every grid value is a StatementDeliveryType, which holds
                    // for the items built above. The value stored here is what the confirmation
                    // screen bases its message on.
                    viewModel.deliveryType = item.value as StatementDeliveryType
                }
            }
        }

        // The handlers are passed as success, loading start, loading end and error. On success the
        // navigator is told first, then the confirmation screen is opened.
        viewModel.uploadRequest.observe(
            viewLifecycleOwner,
            {
                navigator.confirm()
                FragmentExtensions.navigate(this, R.id.statement_delivery_confirmation, null, 6)
            },
            FragmentExtensions.baseActivity(this)::showSpinner,
            FragmentExtensions.baseActivity(this)::hideSpinner,
            { error: ApiException ->
                Toasts.show(this, "Error while uploading statement delivery: $error")
                FragmentExtensions.baseActivity(this).showError(error, null)
            }
        )

        viewModel.deliveryState.observe(viewLifecycleOwner, IndexedLambda(7, this))

        viewModel.loadRequest.observe(
            viewLifecycleOwner,
            { set: Set<StatementDeliveryType>? ->
                // Preselect the stored delivery type only when exactly one is set
                if (set != null && set.size == 1) {
                    binding?.let { binding ->
                        val grid = binding.deliveryGrid
                        // Enum constants are singletons, so === finds the matching item. If no
                        // item matches, nothing is checked, but deliveryType is still set. For
                        // example, a stored {ELECTRONIC} checks that item, while {ELECTRONIC,
                        // ELECTRONIC_AND_MAIL} leaves both the grid and deliveryType untouched.
                        grid.elements.firstOrNull { item -> item.value === set.first() }?.let { item ->
                            grid.setChecked(item)
                        }
                    }

                    viewModel.deliveryType = set.first()
                }
            },
            FragmentExtensions.baseActivity(this)::showSpinner,
            FragmentExtensions.baseActivity(this)::hideSpinner,
            { error: ApiException ->
                Toasts.show(this, "Error while loading statement delivery: $error")
                FragmentExtensions.baseActivity(this).showError(error, null)
            }
        )

        // The account comes from StatementFragment's shared selectedAccount. The load runs in
        // viewModelScope, so it continues if the view is recreated, and each new view launches
        // another load.
        val account: Account = StatementFragment.selectedAccount
        viewModel.loadRequest.launch(
            viewModel.viewModelScope,
            LoadStatementDeliveryBlock(viewModel, account, null)
        )
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // stays on the back stack.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

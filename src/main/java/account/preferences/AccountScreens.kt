package account.preferences

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.api.model.ApiIntervalTrackerInfo
import data.AccountsRepository
import kotlinx.coroutines.launch
import util.findBaseFragment
import app.provider.ContributionsProvider
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.fragment.contribution.MakeContributionViewModel
import dates.DateFormats
import app.core.CurrencyFormats
import org.koin.android.ext.android.inject
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.camera.EventAdapter
import com.garvemex.fismobile.R
import databinding.FragmentTrackerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The account's contributions screen: make a contribution or add the account to contribute from. */
open class ScrollingFragment : AccountPageFragment(R.layout.fragment_scrolling_page) {
    /** Set once the screen was scrolled to the bottom and that was logged. */
    @JvmField var k0 = false
    private val provider: ContributionsProvider by inject()
    private val session: Session by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as NestedScrollView).setOnScrollChangeListener(EventAdapter(9, this))
        val page = view.requireViewById<ViewGroup>(R.id.page_content)
        page.addView(Button(context).apply {
            id = R.id.make_contribution_button
            setText(R.string.contribution_make)
            setOnClickListener(ClickRouter(5, this@ScrollingFragment))
        })
        // The bank account to contribute from.
        page.addView(Button(context).apply {
            id = R.id.add_account_button
            setText(R.string.contribution_add_account)
            setOnClickListener(FragmentClickListener(this@ScrollingFragment, FragmentClickListener.ADD_ACCOUNT))
        })
        loadRows({ provider.getContributions("Bearer ${session.token}", MakeContributionViewModel.MEMBER, account.flexAccountId, MakeContributionViewModel.TTL).orEmpty() }) { rows ->
            rows.map { TextView(context).apply { text = getString(R.string.contribution_row, DateFormats.DISPLAY_FORMATTER.format(it.date), CurrencyFormats.formatCurrency(it.amount)) } }
        }
    }

    companion object {
        const val INIT_MARKER = 0
        const val m0 = 0
    }
}

/**
 * The rewards tracker of the preferences page's account: its entries with details that expand, and the link to the
 * rewards site. A tapped entry is shown as the chosen one.
 */
class TrackerFragment : Fragment(R.layout.fragment_tracker), IntervalTrackerCallback {
    var binding: FragmentTrackerBinding? = null
    private val repository: AccountsRepository by inject()
    private val host = TrackerHost().also { it.intervalTrackerListener = this }

    /** Set once the screen was scrolled to the bottom and that was logged. */
    @JvmField var l0 = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTrackerBinding(view)
        (view as NestedScrollView).setOnScrollChangeListener(EventAdapter(10, this))
        view.viewTreeObserver.addOnScrollChangedListener(ScrollChangeListener())
        view.requireViewById<View>(R.id.reward_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.REWARD_BUTTON))
        binding!!.expandIcon.setOnClickListener(ClickRouter(6, this))
        val account = (parentFragment as AccountPreferencesFragment).account
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                repository.trackers(account).forEach { entry ->
                    binding?.detailsList?.addView(TextView(context).apply {
                        text = row(entry)
                        setOnClickListener(DispatchClickListener(0, host, entry))
                    })
                }
            } catch (e: ApiException) {
                findBaseFragment().handleError(e)
            }
        }
    }

    private fun row(entry: ApiIntervalTrackerInfo) = getString(R.string.contribution_row, entry.interval, CurrencyFormats.formatCurrency(entry.amount))

    override fun onIntervalTrackerChanged(apiIntervalTrackerInfo: ApiIntervalTrackerInfo) {
        binding?.chosenInterval?.text = row(apiIntervalTrackerInfo)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** The tracker's entries: a click on one goes to [intervalTrackerListener]. */
    class TrackerHost {
        @JvmField var intervalTrackerListener: IntervalTrackerCallback? = null
    }

    companion object {
        const val v0_3 = 0
    }
}

/** A screen that logs once when it is scrolled to the bottom. */
class ScrollTrackingFragment : Fragment() {
    @JvmField var m0 = false

    companion object {
        const val n0 = 0
    }
}

/** The account's settings: saving updates the account through [viewModel]. */
class AccountSettingsFragment : AccountPageFragment() {
    val viewModel: AccountViewModel by viewModel { parametersOf(account) }
}

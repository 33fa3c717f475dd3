package com.garvemex.fismobile.fragment.home

import account.preferences.AccountsPagerAdapter
import account.preferences.FragmentTouchListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.account.FilterViewModelSupplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import util.findBaseFragment
import util.navigate
import util.tickerFlow

/**
 * The home screen, the start of the main graph: the summary and detail tabs of the participant's accounts
 * and the ways to the accounts and investments screens. The accounts refresh periodically while the user
 * touches this screen or the accounts screen.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    private var refreshJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnTouchListener(FragmentTouchListener(this, 1))
        view.requireViewById<ViewPager>(R.id.home_pager).adapter = AccountsPagerAdapter(childFragmentManager)
        view.requireViewById<View>(R.id.accounts_button).setOnClickListener { navigate(R.id.accounts_fragment) }
        view.requireViewById<View>(R.id.investments_button).setOnClickListener { navigate(R.id.investments_accounts_fragment) }
        view.requireViewById<View>(R.id.profile_button).setOnClickListener { navigate(R.id.profile_menu_fragment) }
        view.requireViewById<View>(R.id.messages_button).setOnClickListener { navigate(R.id.notification_center_fragment) }
        view.requireViewById<View>(R.id.cards_button).setOnClickListener { navigate(R.id.cards_graph) }
        view.requireViewById<View>(R.id.medicine_cabinet_button).setOnClickListener { navigate(R.id.medicine_cabinet_graph) }
        view.requireViewById<View>(R.id.find_care_button).setOnClickListener { navigate(R.id.find_care_graph) }
        view.requireViewById<View>(R.id.opportunities_button).setOnClickListener { navigate(R.id.opportunities_graph) }
        // Only the first load shows the loading overlay; later refreshes update the tabs quietly.
        FilterViewModelSupplier(requireActivity())().accountsLiveData.observe(viewLifecycleOwner,
            onLoading = { if (isFirstLoad) findBaseFragment().showLoading() },
            onFinished = {
                isFirstLoad = false
                findBaseFragment().hideLoading()
            })
        onUserInteraction()
    }

    override fun onResume() {
        super.onResume()
        if (forceRefresh) {
            forceRefresh = false
            HomeFragmentRefreshAction(this)(0)
        }
    }

    fun onUserInteraction() {
        refreshJob = periodicRefresh(this, refreshJob, HomeFragmentRefreshAction(this))
    }

    companion object {
        /** Set by a touch on home or accounts; the next tick refreshes unless it already has since. */
        @JvmField var doPeriodicRefresh = false
        @JvmField var hasBeenRefreshed = false
        @JvmField var isFirstLoad = true
        /** Home refreshes when it shows again. */
        @JvmField var forceRefresh = false
        private const val REFRESH_PERIOD = 60_000L

        /** Starts [fragment]'s periodic refresh unless [job] runs it: each minute, [refresh] once after a touch. */
        fun periodicRefresh(fragment: Fragment, job: Job?, refresh: (Int) -> Unit): Job =
            job?.takeIf { it.isActive } ?: fragment.viewLifecycleOwner.lifecycleScope.launch {
                tickerFlow(REFRESH_PERIOD, REFRESH_PERIOD).collectIndexed { tick, _ ->
                    if (doPeriodicRefresh && !hasBeenRefreshed) {
                        hasBeenRefreshed = true
                        refresh(tick)
                    }
                }
            }
    }
}

package com.garvemex.fismobile.fragment.account

import account.preferences.AccountsPagerAdapter
import account.preferences.FragmentTouchListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.home.HomeFragment
import databinding.FragmentAccountsBinding
import kotlinx.coroutines.Job
import util.FragmentExtensions

/**
 * The participant's accounts: a header with their number and a reload button, the store and transactions
 * images, and one tab per account filter.
 */
class AccountsFragment : Fragment() {
    var binding: FragmentAccountsBinding? = null
    val mBinding get() = binding
    private var refreshJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        view.setOnTouchListener(FragmentTouchListener(this, 0))
        binding.accountsPager.adapter = AccountsPagerAdapter(requireContext(), childFragmentManager)
        // The jobs of ClickRouter kind 8 and FragmentClickListener SELECT_ACCOUNT.
        binding.header.reloadButton.setOnClickListener {
            if (binding.header.content.visibility == View.INVISIBLE) {
                HomeFragment.isFirstLoad = false
            }
            HomeFragment.forceRefresh = true
            reload()
        }
        binding.cbAccounts.root.setOnClickListener {
            binding.cbAccounts.fsaStoreImage.setImageResource(R.drawable.ic_fsa_store_white)
            binding.cbAccounts.hsaTransactionsImage.setImageResource(R.drawable.ic_hsa_trans_white_circle)
            FragmentExtensions.mainActivity(this).applyUtm(getString(R.string.utm_accounts))
        }
        FilterViewModelSupplier(requireActivity())().accountsLiveData.observe(viewLifecycleOwner, {
            binding.header.content.text = resources.getQuantityString(R.plurals.accounts_count, it.size, it.size)
            binding.header.content.visibility = View.VISIBLE
        }, { binding.header.content.visibility = View.INVISIBLE })
        onUserInteraction()
    }

    /** Loads the accounts again. */
    fun reload() = FragmentExtensions.getBaseFragment(this).refresh()

    fun onUserInteraction() {
        refreshJob = HomeFragment.periodicRefresh(this, refreshJob) { reload() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}

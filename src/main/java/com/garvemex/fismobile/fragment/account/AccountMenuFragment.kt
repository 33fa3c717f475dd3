package com.garvemex.fismobile.fragment.account

import account.AccountMenuArgs
import account.preferences.AccountPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garvemex.fismobile.R
import pager.PagerHeaderView
import pager.PagerNextView
import pager.PagerPrevView

/**
 * The account menu: one page per account action, opened on the action it is given; the title names the page and
 * goes back to the first one, the arrows step through them.
 */
class AccountMenuFragment : Fragment(R.layout.fragment_account_menu) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = AccountMenuArgs.fromBundle(requireArguments())
        val title = view.requireViewById<PagerHeaderView>(R.id.account_menu_title)
        view.requireViewById<ViewPager2>(R.id.account_pager).apply {
            title.onHeaderClick = { currentItem = 0 }
            view.requireViewById<PagerPrevView>(R.id.account_menu_prev).onPrevClick = { currentItem -= 1 }
            view.requireViewById<PagerNextView>(R.id.account_menu_next).onNextClick = { currentItem += 1 }
            adapter = AccountPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, args.account, AccountAction.MENU)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = title.setText(AccountAction.MENU[position].title)
            })
            setCurrentItem(AccountAction.MENU.indexOf(args.action), false)
        }
    }
}

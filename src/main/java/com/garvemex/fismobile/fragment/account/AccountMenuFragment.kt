package com.garvemex.fismobile.fragment.account

import account.AccountMenuArgs
import account.preferences.AccountPagerAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garvemex.fismobile.R

/** The account menu: one page per account action, opened on the action it is given; the title names the page. */
class AccountMenuFragment : Fragment(R.layout.fragment_account_menu) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = AccountMenuArgs.fromBundle(requireArguments())
        val title = view.requireViewById<TextView>(R.id.account_menu_title)
        view.requireViewById<ViewPager2>(R.id.account_pager).apply {
            adapter = AccountPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, args.account, AccountAction.MENU)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = title.setText(AccountAction.MENU[position].title)
            })
            setCurrentItem(AccountAction.MENU.indexOf(args.action), false)
        }
    }
}

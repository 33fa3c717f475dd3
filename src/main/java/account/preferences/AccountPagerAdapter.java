/*
 * Builds the pages of an account screen for a ViewPager2. The constructor makes one template
 * fragment per AccountAction, and each carries the account under ACCOUNT_KEY except the plain BACK
 * fragment. The HIGH_YIELD template also gets the account's opt-in flag under HIGH_YIELD_STATUS.
 * The actions list decides the page count and order, and createFragment turns the action at a
 * position into a fresh copy of that action's template, so the templates themselves are never
 * handed to the pager.
 */
package account.preferences;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garvemex.fismobile.fragment.account.AccountAction;
import com.garvemex.fismobile.fragment.fenlario.FenlaRioFragment;
import com.garvemex.fismobile.fragment.statement.StatementFragment;
import com.garvemex.fismobile.fragment.taxforms.TaxFormsFragment;
import com.garvemex.fismobile.fragment.transactions.TransactionsFragment;
import com.garvemex.fismobile.repository.model.account.Account;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountPagerAdapter extends FragmentStateAdapter {
    /**
     * Page order: index i is page i, and getItemCount reads its size on each call. The caller's
     * list is kept without a copy.
     */
    public final List<AccountAction> actions;
    /**
     * Templates keyed by action. Lookup is by key, so the map's insertion order has no effect on
     * the order of pages.
     */
    public final LinkedHashMap<AccountAction, Fragment> fragments;

    public AccountPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Account account, List<? extends AccountAction> list) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(list, "actions");
        this.actions = (List<AccountAction>) list;
        // One page per account action; every page except BACK receives the account in its arguments
        Fragment backFragment = new Fragment();
        Fragment detailsFragment = new AccountDetailsFragment();
        detailsFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment contributionsFragment = new ContributionsFragment();
        contributionsFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment investmentsFragment = new InvestmentsFragment();
        investmentsFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment hsaAdvanceFragment = new HsaAdvanceFragment();
        hsaAdvanceFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment transactionsFragment = new TransactionsFragment();
        transactionsFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment preferencesFragment = new AccountPreferencesFragment();
        preferencesFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        // The opt-in is read once here, so the HIGH_YIELD page keeps the value the account had
        // when the adapter was built.
        boolean fenlaRioOptIn = account.getFenlaRioOptIn();
        Fragment fenlaRioFragment = new FenlaRioFragment();
        fenlaRioFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account), new Pair<>("HIGH_YIELD_STATUS", Boolean.valueOf(fenlaRioOptIn))));
        Fragment beneficiariesFragment = new BeneficiariesFragment();
        beneficiariesFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment taxFormsFragment = new TaxFormsFragment();
        taxFormsFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        Fragment statementFragment = new StatementFragment();
        statementFragment.setArguments(BundleKt.bundleOf(new Pair<>("ACCOUNT_KEY", account)));
        // Each action maps to a single instance, whose class and arguments createFragment copies.
        this.fragments = MapsKt.linkedMapOf(new Pair<>(AccountAction.BACK, backFragment), new Pair<>(AccountAction.DETAILS, detailsFragment), new Pair<>(AccountAction.CONTRIBUTIONS, contributionsFragment), new Pair<>(AccountAction.INVESTMENTS, investmentsFragment), new Pair<>(AccountAction.HSA_ADVANCE, hsaAdvanceFragment), new Pair<>(AccountAction.TRANSACTIONS, transactionsFragment), new Pair<>(AccountAction.PREFERENCES, preferencesFragment), new Pair<>(AccountAction.HIGH_YIELD, fenlaRioFragment), new Pair<>(AccountAction.VIEW_BENEFICIARIES, beneficiariesFragment), new Pair<>(AccountAction.TAX_FORM, taxFormsFragment), new Pair<>(AccountAction.HSA_STATEMENTS, statementFragment));
    }

    @Override
    public Fragment createFragment(int position) {
        // Each call gets a new fragment of the action's class with a copy of its arguments, since a page that
        // was destroyed is created again; an action with no entry in the map gets a new blank Fragment.
        Fragment fragment = this.fragments.get(this.actions.get(position));
        if (fragment == null) return new Fragment();
        // FragmentFactory creates the class through its no-argument constructor, so every template
        // class needs one. For position 1 with actions [BACK, DETAILS], this yields a new
        // AccountDetailsFragment.
        Fragment page = new FragmentFactory().instantiate(fragment.getClass().getClassLoader(), fragment.getClass().getName());
        // Giving the page its own Bundle copy keeps pages made from the same template from sharing
        // one arguments object. BACK's null arguments stay null.
        page.setArguments(fragment.getArguments() != null ? new Bundle(fragment.getArguments()) : null);
        return page;
    }

    @Override
    public int getItemCount() {
        // Counts the actions, not the map entries, so a listed action without a template still
        // gets a blank page.
        return this.actions.size();
    }
}

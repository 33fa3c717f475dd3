/*
 * Supplies pages to a view pager in one of two modes, fixed by the constructor used. The Context
 * constructor sets kind 0: one AccountsListFragment per AccountsFilterType value, titled from that
 * type's string resource. The FragmentManager-only constructor sets kind 1: the two prebuilt
 * summary and detail tabs, with no titles. content holds the Context for kind 0 and the tab list
 * for kind 1, and each method casts it according to kind.
 */
package account.preferences;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvemex.fismobile.fragment.account.AccountsListFragment;

import com.garvemex.fismobile.repository.model.account.AccountsFilterType;

import filters.AccountFilterTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import tabs.DetailTab;
import tabs.SummaryTab;
import tabs.Tab;

/**
 * Pager adapter of two kinds: 0 pages through the account filter types, 1 through the summary and detail tabs.
 */
public final class AccountsPagerAdapter extends FragmentStatePagerAdapter {
    public final Object content;
    public final int kind;

    public AccountsPagerAdapter(Context context, FragmentManager fragmentManager) {
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-the-current-fragment mode. The tab
        // constructor below passes 0, the visible-hint behavior.
        super(fragmentManager, 1);
        this.kind = 0;
        this.content = context;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (this.kind) {
            case 0:
                // Position maps straight onto the enum's declaration order, so reordering
                // AccountsFilterType reorders both titles and pages.
                String string = ((Context) this.content).getString(AccountFilterTypes.getResId(AccountsFilterType.values()[position]));
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(filterType.resId)");
                return string;
            default:
                return null;
        }
    }

    public AccountsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.kind = 1;
        // The two tab fragments are built once here, and getItem returns these same instances for
        // the adapter's whole lifetime.
        this.content = CollectionsKt.listOf(new Tab[]{new SummaryTab(), new DetailTab()});
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return AccountsFilterType.values().length;
            default:
                // Matches the two tabs held in content.
                return 2;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // Kind 0 gives each filter type its list; kind 1 the tab built for the position.
        return kind == 0 ? AccountsListFragment.newInstance(AccountsFilterType.values()[position]) : (Fragment) ((List<?>) content).get(position);
    }
}

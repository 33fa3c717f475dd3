package account.preferences;

import android.content.Context;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.j0_2;

import com.garvemex.fismobile.repository.model.account.AccountsFilterType;

import filters.AccountFilterTypes;

import tabs.DetailTab;
import tabs.SummaryTab;
import tabs.Tab;

/**
 * Pager adapter of two kinds: 0 pages through the account filter types, 1 through the summary and detail tabs.
 */
public final class AccountsPagerAdapter extends j0_2 {
    /**
     * A Context when kind is 0, and the tab list when kind is 1.
     */
    public final Object content;
    public final int kind;

    public AccountsPagerAdapter(Context context, d0_2 fragmentManager) {
        super(fragmentManager, 1);
        this.kind = 0;
        this.content = context;
    }

    @Override
    public final CharSequence d(int position) {
        switch (this.kind) {
            case 0:
                // Page order follows the declaration order of AccountsFilterType, so reordering
                // the enum reorders the tabs.
                String string = ((Context) this.content).getString(AccountFilterTypes.getResId(AccountsFilterType.values()[position]));
                yd.h_2.e(string, "context.getString(filterType.resId)");
                return string;
            default:
                // Summary and detail pages have no title.
                return null;
        }
    }

    public AccountsPagerAdapter(d0_2 fragmentManager) {
        super(fragmentManager, 0);
        this.kind = 1;
        this.content = c.c_2.D(new Tab[]{new SummaryTab(), new DetailTab()});
    }

    @Override
    public final int c() {
        switch (this.kind) {
            case 0:
                return AccountsFilterType.values().length;
            default:
                // Must match the two tabs built in the second constructor.
                return 2;
        }
    }
}

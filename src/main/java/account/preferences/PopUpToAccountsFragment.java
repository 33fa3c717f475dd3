package account.preferences;

import com.garvemex.fismobile.R;

/**
 * Stateless. The single INSTANCE is shared across calls and targets investments_accounts_fragment.
 */
public final class PopUpToAccountsFragment extends yd.i_2 implements xd.l_2 {
    public static final PopUpToAccountsFragment INSTANCE = new PopUpToAccountsFragment();

    public PopUpToAccountsFragment() {
        super(1);
    }

    @Override
    public final Object k(Object o) {
        w1.c0_2.a_2 builder = (w1.c0_2.a_2) o;
        yd.h_2.f(builder, "builder");
        builder.b(R.id.investments_accounts_fragment, true, false);
        return nd.q_2.a;
    }
}

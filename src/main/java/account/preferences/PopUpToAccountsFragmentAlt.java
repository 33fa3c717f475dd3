package account.preferences;

import com.garvemex.fismobile.R;

/**
 * Stateless. It acts like PopUpToAccountsFragment, passing investments_accounts_fragment with the
 * same flags.
 */
public final class PopUpToAccountsFragmentAlt extends yd.i_2 implements xd.l_2 {
    public static final PopUpToAccountsFragmentAlt INSTANCE = new PopUpToAccountsFragmentAlt();

    public PopUpToAccountsFragmentAlt() {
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

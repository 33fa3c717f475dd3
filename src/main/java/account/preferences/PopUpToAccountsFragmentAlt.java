/*
 * Sets navigation options that pop back to the investments accounts destination, removing that
 * destination as well and saving no popped state. It is stateless, so the single INSTANCE serves
 * every caller.
 */
package account.preferences;

import androidx.navigation.NavOptions;

import com.garvemex.fismobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpToAccountsFragmentAlt extends Lambda<Unit> implements Function1<NavOptions.Builder, Unit> {
    public static final PopUpToAccountsFragmentAlt INSTANCE = new PopUpToAccountsFragmentAlt();

    public PopUpToAccountsFragmentAlt() {
        super(1);
    }

    @Override
    public final Unit invoke(NavOptions.Builder o) {
        NavOptions.Builder builder = o;
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setPopUpTo(R.id.investments_accounts_fragment, true, false);
        return Unit.INSTANCE;
    }
}

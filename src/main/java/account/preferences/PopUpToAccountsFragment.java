/*
 * Configures navigation options to pop the back stack up to and including the investments accounts
 * destination, without saving the state of the popped entries. It holds no state, so the shared
 * INSTANCE can be reused for every navigation call.
 */
package account.preferences;

import androidx.navigation.NavOptions;

import com.garvemex.fismobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpToAccountsFragment extends Lambda<Unit> implements Function1<NavOptions.Builder, Unit> {
    public static final PopUpToAccountsFragment INSTANCE = new PopUpToAccountsFragment();

    public PopUpToAccountsFragment() {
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

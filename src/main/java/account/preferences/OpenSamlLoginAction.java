/*
 * Chooser callback for the tracker screen: selection 1 opens a fixed sign-on address through
 * Links.openUrl using the fragment's activity, and every other selection only returns Unit.
 */
package account.preferences;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.Links;

public final class OpenSamlLoginAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TrackerFragment trackerFragment;

    public OpenSamlLoginAction(TrackerFragment trackerFragment) {
        super(1);
        this.trackerFragment = trackerFragment;
    }

    @Override
    public final Unit invoke(Integer o) {
        if (((Number) o).intValue() == 1) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            FragmentActivity requireActivity = this.trackerFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Links.openUrl(requireActivity,
                    "https://auth.benefits-portal.example/adfs/ls/IdpInitiatedSignOn.aspx?loginToRp=https://sso.rewards-site.example/saml2/provider/metadata");
        }
        return Unit.INSTANCE;
    }
}

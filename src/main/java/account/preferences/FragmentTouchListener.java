/*
 * Touch listener for the accounts screen (kind 0) and the home screen (any other kind). On every
 * touch it sets HomeFragment's static doPeriodicRefresh to true and hasBeenRefreshed to false,
 * then reports user interaction to the touched fragment. It always returns false, so the touch is
 * not consumed and the view's own handling still runs.
 */
package account.preferences;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvemex.fismobile.fragment.account.AccountsFragment;
import com.garvemex.fismobile.fragment.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentTouchListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                AccountsFragment accountsFragment = (AccountsFragment) fragment;
                int marker = AccountsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
                // These flags are static on HomeFragment, so a touch on the accounts screen also
                // resets the home screen's refresh state.
                HomeFragment.doPeriodicRefresh = true;
                HomeFragment.hasBeenRefreshed = false;
                accountsFragment.onUserInteraction();
                return false;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) fragment;
                boolean doPeriodicRefresh = HomeFragment.doPeriodicRefresh;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeFragment.doPeriodicRefresh = true;
                HomeFragment.hasBeenRefreshed = false;
                homeFragment.onUserInteraction();
                return false;
            }
        }
    }
}

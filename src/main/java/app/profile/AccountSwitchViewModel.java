/*
 * Holds the state of the account picker: the account list, the chosen account and user, and flags
 * for how the list is shown. showAccountSelector is computed from accounts and showAllAccountsFlag
 * and is recomputed whenever either of them changes.
 */
package app.profile;

import util.ValidatedField;
import util.ValidationRules;

import observable.ObservableViewModel;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.profile.ProfileUser;

import kotlin.collections.EmptyList;

import java.util.List;

public final class AccountSwitchViewModel extends ObservableViewModel {
    public ProfileUser selectedUser;

    /**
     * Starts as Kotlin's empty list instead of null, so the selector starts hidden.
     */
    public final ObservableField<List<Account>> accounts = new ObservableField<>(EmptyList.INSTANCE);
    public final ObservableField<Account> selectedAccount = new ObservableField<>();
    public final ObservableBoolean showAllAccountsFlag = new ObservableBoolean(false);
    public final ObservableBoolean hideAccountsFlag = new ObservableBoolean(true);

    public final ValidatedField<String> accountFieldState = ValidationRules.empty();

    public final AccountSelectorFlag showAccountSelector;

    public AccountSwitchViewModel() {
        Observable[] accountSrcState = {accounts, showAllAccountsFlag};
        // Both observables are passed as dependencies, so a change to either one notifies
        // listeners of the derived flag.
        showAccountSelector = new AccountSelectorFlag(accountSrcState);
    }

    /**
     * True when more than one account is available and not all accounts are being shown.
     */
    public final class AccountSelectorFlag extends ObservableBoolean {

        public AccountSelectorFlag(Observable... dependencies) {
            super(dependencies);
        }

        @Override
        public final boolean get() {
            List<Account> list = accounts.get();
            // A null list counts as 0 accounts. For example, two accounts with showAll false give
            // true, while one account, or showAll true, gives false.
            return (list != null ? list.size() : 0) > 1 && !showAllAccountsFlag.get();
        }
    }
}

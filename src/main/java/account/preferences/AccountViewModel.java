package account.preferences;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.account.AutoPaymentType;

import data.AccountsRepository;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.BaseViewModel;
import viewmodel.SingleEvent;

/**
 * Holds the account being shown plus one-shot refresh, reimbursement and account events, each created once
 * per view model.
 */
public final class AccountViewModel extends BaseViewModel {
    public Account account;
    public final AccountsRepository accountsRepository;
    public final SingleEvent<Account> accountEvent;
    public final SingleEvent<Unit> reimbursementEvent;
    public final SingleEvent<Unit> refreshEvent;

    /**
     * All three arguments must be non-null. A null fails before any field is assigned.
     */
    public AccountViewModel(Application application, AccountsRepository accountsRepository, Account account) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(account, "account");
        this.accountsRepository = accountsRepository;
        this.account = account;
        this.refreshEvent = createEvent();
        this.reimbursementEvent = createEvent();
        this.accountEvent = createEvent();
    }

    /** Sends the auto-payment choice; refreshEvent follows the call. */
    public final void updateAutoPayment(Account account, AutoPaymentType type) {
        AccountPreferencesFragmentKt.launchAutoPayment(this, account, type);
    }

    /** Makes account the one shown and loads its preferences; accountEvent follows the call. */
    public final void updateAccount(Account account) {
        this.account = account;
        accountEvent.launch(ViewModelKt.getViewModelScope(this), c -> accountsRepository.accountPreferences(account, c));
    }
}

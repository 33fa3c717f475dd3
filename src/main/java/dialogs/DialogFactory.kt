package dialogs

import android.content.Context
import com.garvemex.fismobile.R
import dialog.OptionsDialogFragment

object DialogFactory {
    /** Asks whether to validate the new bank account now; [callback] gets 1 for yes, 0 for later. */
    @JvmStatic
    fun bankAccountValidationDialog(context: Context, callback: (Int) -> Any?) = OptionsDialogFragment.newInstance(
        context.getString(R.string.bank_account_validation_message), context.getString(R.string.bank_account_validation_title),
        arrayOf(context.getString(R.string.bank_account_validation_later), context.getString(R.string.bank_account_validation_now)),
        OptionsDialogFragment.Orientation.HORIZONTAL, callback
    )
}

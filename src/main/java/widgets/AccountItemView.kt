/*
 * Account rows for lists. The shared base sets the account shown and reports a tap on the row. The
 * expandable subclass adds an action list, hidden until it is expanded, whose entries report the
 * account together with the tapped action.
 */
package widgets

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.profile.ProfileViewModel
import com.garvemex.fismobile.fragment.account.AccountAction
import com.garvemex.fismobile.repository.model.account.Account

/** A row that shows an account's name; a tap on it reports the account. */
open class AccountItemView(context: Context) : LinearLayout(context) {
    /**
     * Setting the account also refreshes the name text at once; null clears it.
     */
    var account: Account? = null
        set(value) {
            field = value
            name.text = value?.displayHeader
        }
    var onAccountClicked: ((Account) -> Unit)? = null
    /**
     * The name view is added first, so it sits above the expandable actions in the vertical
     * layout.
     */
    private val name = TextView(context).also(::addView)
    /**
     * Sixteen density-independent pixels in screen pixels, for example 32 on a density of 2.0.
     */
    protected val padding = (16 * resources.displayMetrics.density).toInt()

    init {
        orientation = VERTICAL
        name.setPadding(padding, padding, padding, padding)
        // A tap with no account set, or no click callback, does nothing.
        setOnClickListener { account?.let { onAccountClicked?.invoke(it) } }
    }
}

/** An account row of a plain list. */
class AccountRowView(context: Context) : AccountItemView(context)

/** An account row that expands to the actions the account offers. */
class AccountView(context: Context, profileViewModel: ProfileViewModel) : AccountItemView(context) {
    var onActionHandler: ((Account, AccountAction) -> Unit)? = null
    var collapsed = true
        set(value) {
            field = value
            // True hides the action list entirely (GONE); false shows it.
            actions.visibility = if (value) GONE else VISIBLE
        }
    private val actions = LinearLayout(context).also(::addView)

    init {
        actions.orientation = VERTICAL
        actions.visibility = GONE
        // Each menu action gets its own row, indented twice as far on the left as the name and
        // with half the usual padding above and below.
        AccountAction.MENU.forEach { action ->
            actions.addView(TextView(context).apply {
                setText(action.title)
                setPadding(padding * 2, padding / 2, padding, padding / 2)
                setOnClickListener { account?.let { onActionHandler?.invoke(it, action) } }
            })
        }
    }
}

package accountactivity

import com.garvemex.fismobile.repository.model.accountactivity.AccountActivityItem

/** A row of the activity list: an item, or without one a section header with its text and text appearance. */
data class AccountActivityRow(@JvmField val item: AccountActivityItem?, val text: CharSequence? = null, val style: Int = 0)

/** An expandable header above the activity list, whose items its callback receives. */
class AccountActivityHeader

package statements

import com.garvemex.fismobile.api.model.StatementsInfoData

/** The account's statements; a tapped one (AccountMenuClickListener kind 3) goes to [listener]. */
class StatementsAdapter {
    @JvmField var statements: List<StatementsInfoData.ReAssociatedStatementsInfo?>? = null
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onStatementSelected(histKey: Int, options: Int)
    }
}

package taxforms

import com.garvemex.fismobile.api.model.TaxFormInfoData

/** The account's tax forms; a tapped one (AccountMenuClickListener kind 4) goes to [listener]. */
class TaxFormsAdapter {
    @JvmField var forms: List<TaxFormInfoData.TaxFormInfo?>? = null
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onTaxFormSelected(key: Int)
    }
}

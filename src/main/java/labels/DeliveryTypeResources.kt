/*
 * Maps each statement delivery type to the string resource that labels it.
 */
package labels

import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType

/** The labels of the statement delivery types. */
object DeliveryTypeResources {
    /**
     * The when has no else, so it covers every type and never yields null despite the Int? type.
     */
    fun getResName(type: StatementDeliveryType): Int? = when (type) {
        StatementDeliveryType.ELECTRONIC -> R.string.statement_delivery_electronic
        StatementDeliveryType.ELECTRONIC_AND_MAIL -> R.string.statement_delivery_electronic_and_mail
    }
}

package com.garvemex.fismobile.repository.model.pharmacy

import com.garvemex.fismobile.repository.model.drugs.Drug

/** A pharmacy's price for a prescription's drug, [miles] away, [savings] under the prescription's price. */
data class SavingsItem(val pharmacy: Pharmacy?, val drug: Drug?, val price: Double, val savings: Double?, val miles: Double?) {
    fun distance() = miles
}

/** The participant's GoodBuy saving card, shown at the pharmacy counter. */
data class SavingsCard(val memberId: String, val bin: String, val pcn: String, val group: String)

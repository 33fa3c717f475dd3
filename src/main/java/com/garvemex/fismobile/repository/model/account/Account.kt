/*
 * Holds one benefit account and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. The two booleans travel as one
 * two-element array, the enum as its name, and the nullable Ints through writeValue, so nulls
 * survive.
 */
package com.garvemex.fismobile.repository.model.account

import android.os.Parcel
import android.os.Parcelable

/** One of the participant's benefit accounts, as the accounts service sends it. */
data class Account(
    val flexAccountId: String,
    val displayHeader: String,
    val priority: Int? = null,
    val productPartnerAcctStatus: String? = null,
    val fenlaRioOptIn: Boolean = false,
    val isInvestmentAvailable: Boolean = false,
    val investmentSolutionState: InvestSolutionState? = null,
    val mccFlags: Int? = null,
    val internalFlexAcctOptions: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flexAccountId)
        dest.writeString(displayHeader)
        dest.writeValue(priority)
        dest.writeString(productPartnerAcctStatus)
        dest.writeBooleanArray(booleanArrayOf(fenlaRioOptIn, isInvestmentAvailable))
        dest.writeString(investmentSolutionState?.name)
        dest.writeValue(mccFlags)
        dest.writeValue(internalFlexAcctOptions)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Account> {
            override fun createFromParcel(source: Parcel): Account {
                val id = source.readString()!!
                val header = source.readString()!!
                // With a null class loader, readValue still returns the boxed Int or the null that
                // writeValue wrote.
                val priority = source.readValue(null) as Int?
                val status = source.readString()
                val flags = source.createBooleanArray()!!
                // A null name gives a null state; a name that is not in InvestSolutionState makes
                // valueOf throw IllegalArgumentException.
                val state = source.readString()?.let(InvestSolutionState::valueOf)
                // The arguments are evaluated left to right, so mccFlags is read before
                // internalFlexAcctOptions, matching the write order.
                return Account(id, header, priority, status, flags[0], flags[1], state, source.readValue(null) as Int?, source.readValue(null) as Int?)
            }

            override fun newArray(size: Int) = arrayOfNulls<Account>(size)
        }
    }
}

/*
 * Parcels the account as its single id string, and createFromParcel reads that one string back, so
 * any added field must be written and read in the same order.
 */
package com.garvemex.fismobile.repository.model.profile

import android.os.Parcel
import android.os.Parcelable

/** The HSA account whose contribution bank account is validated. */
data class HsaContributionAccount(val flexAccountId: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(flexAccountId)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HsaContributionAccount> {
            override fun createFromParcel(source: Parcel) = HsaContributionAccount(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<HsaContributionAccount>(size)
        }
    }
}

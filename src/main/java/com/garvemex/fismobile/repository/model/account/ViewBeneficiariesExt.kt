package com.garvemex.fismobile.repository.model.account

import android.os.Parcel
import android.os.Parcelable
import com.garvemex.fismobile.api.model.ApiUpdatedBeneficiariesRequest
import java.io.Serializable
import java.util.Date

/**
 * A beneficiary of an account (type 1 primary, 2 contingent) with the share of the account it gets; the
 * participant's dependents offered on the add screen come in the same form. It is parcelled as its serialized form.
 */
data class ViewBeneficiaries(
    val beneficiaryNumber: Int? = null,
    val beneficiaryTypeCde: Int? = null,
    val firstName: String? = null,
    val relationship: String? = null,
    val beneficiarySsn: String? = null,
    val birthDate: Date? = null,
    val address: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    var percentage: Int? = null,
    val lastUpdateDte: Date? = null,
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewBeneficiaries> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as ViewBeneficiaries

            override fun newArray(size: Int) = arrayOfNulls<ViewBeneficiaries>(size)
        }
    }
}

/** A beneficiary's share as loaded, to tell which shares were changed. */
data class OldViewBeneficiaries(val beneficiaryNumber: Int?, val beneficiaryTypeCde: Int?, val percentage: Int?)

/** The account as the beneficiaries page shows it: its number. */
data class AccountInfo(val externalAcctId: String?)

fun ViewBeneficiaries.toOldViewBeneficiaries() = OldViewBeneficiaries(beneficiaryNumber, beneficiaryTypeCde, percentage)

fun ViewBeneficiaries.toUpdateViewBeneficiaries() =
    ApiUpdatedBeneficiariesRequest(beneficiaryNumber, beneficiaryTypeCde, percentage)

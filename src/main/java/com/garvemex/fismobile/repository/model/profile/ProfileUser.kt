package com.garvemex.fismobile.repository.model.profile

import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import feature.FeatureFlag
import permissions.Permission

/** The participant's profile: contact, billing and shipping address, reimbursement method and bank account. */
data class ProfileUser(
    val participantId: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobileNumber: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val isShippingAddressSameAsBilling: Boolean = true,
    val shippingAddressLine1: String? = null,
    val shippingAddressLine2: String? = null,
    val shippingAddressCity: String? = null,
    val shippingAddressState: String? = null,
    val shippingAddressZip: String? = null,
    val reimbursementMethod: ReimbursementMethod? = null,
    val bankAccount: BankAccount? = null,
    val permissions: List<Permission> = emptyList(),
    val featureFlags: List<FeatureFlag> = emptyList(),
)

/** A bank account for direct deposit; [validated] stays false until its test deposits are confirmed. */
data class BankAccount(
    val id: String? = null,
    val participantId: String? = null,
    val accountHolderName: String? = null,
    val accountNumber: String? = null,
    val routingNumber: String? = null,
    val accountType: AccountType? = null,
    val validated: Boolean = true,
)

enum class AccountType { CHECKING, SAVINGS }

/** A partner that exchanges the participant's HSA data. */
data class DataPartner(val name: String)

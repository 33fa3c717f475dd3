package com.garvemex.fismobile.api.model

/** An account's statements. */
class StatementsInfoData {
    /** One statement: its history key and delivery options. */
    data class ReAssociatedStatementsInfo(val statementHistKey: Number?, val statementOptions: Number?)
}

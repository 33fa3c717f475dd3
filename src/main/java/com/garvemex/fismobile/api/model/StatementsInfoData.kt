package com.garvemex.fismobile.api.model

/** An account's statements. */
class StatementsInfoData {
    /** One statement: its history key, delivery options and date (yyyy-MM-dd). */
    data class ReAssociatedStatementsInfo(val statementHistKey: Int?, val statementOptions: Int?, val statementDate: String = "")

    /** A statement's or tax form's document. */
    data class Document(val title: String, val text: String)
}

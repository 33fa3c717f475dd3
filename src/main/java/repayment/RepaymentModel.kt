package repayment

/** The repayment's payment types under the name the transaction-pay click uses (OnlineRepaymentViewModel.PaymentType). */
object RepaymentModel {
    enum class Source { TRANSACTION, PART }
}

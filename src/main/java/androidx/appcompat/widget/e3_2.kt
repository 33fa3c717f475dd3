package androidx.appcompat.widget

import account.preferences.BeneficiaryViewHolder

/** The app's posted follow-ups, by kind (an R8 group of Runnables): 10 focuses a beneficiary row's percent input. */
@Suppress("ClassName")
class e3_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as BeneficiaryViewHolder).binding.percentInput.requestFocus()
        }
    }
}

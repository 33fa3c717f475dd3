package prescription

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.garvemex.fismobile.repository.model.drugs.Drug
import com.garvemex.fismobile.repository.model.drugs.Prescription
import prescriptions.PrescriptionMode

/** The prescription being added or modified: the drug, its supply in days and its price. */
class PrescriptionForm {
    @JvmField var mode = PrescriptionMode.ADD
    @JvmField val drug = ObservableField<Drug>()
    @JvmField val days = ObservableField<String>()
    @JvmField val price = Price()
    @JvmField val isGeneric = ObservableBoolean()
    @JvmField val monograph = ObservableField<String>()
    @JvmField val dosage = MutableLiveData<String>()
    @JvmField val pharmacyName = ObservableField<String>()
    @JvmField var prescriptionId: String? = null

    class Price : ObservableField<Double>() {
        fun setAmount(amount: Double) = set(amount)
    }

    /** The prescription the form describes, or null without a drug or a positive number of days. */
    fun toPrescription(): Prescription? {
        val days = days.get()?.toIntOrNull()?.takeIf { it > 0 } ?: return null
        return drug.get()?.let { Prescription(prescriptionId, it, days, price.get()) }
    }
}

package prescriptions

import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetViewModel
import com.garvemex.fismobile.repository.model.drugs.Prescription
import kotlin.coroutines.Continuation
import livedata.ResultEvent
import util.SuspendCall

/** Adds [prescription] to the participant's cabinet (a block for the view model's launcher). */
class AddPrescription(model: MedicineCabinetViewModel, prescription: Prescription, completion: Continuation<*>?) :
    SuspendCall({ ResultEvent.Answer(model.addPrescription(prescription)) })

/** Saves the changes to [prescription] (a block for the view model's launcher). */
class ModifyPrescription(model: MedicineCabinetViewModel, prescription: Prescription, completion: Continuation<*>?) :
    SuspendCall({ ResultEvent.Answer(model.modifyPrescription(prescription)) })

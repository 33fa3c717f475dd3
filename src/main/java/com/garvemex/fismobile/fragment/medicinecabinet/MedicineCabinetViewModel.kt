package com.garvemex.fismobile.fragment.medicinecabinet

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.provider.ParticipantProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.repository.model.drugs.DrugParticipant
import com.garvemex.fismobile.repository.model.drugs.Prescription
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummary
import livedata.ResultEvent
import prescription.PrescriptionForm
import viewmodel.BaseViewModel
import viewmodel.LoadState

/** The medicine cabinet shared by its screens: the participant, the search radius and the prescription form. */
class MedicineCabinetViewModel(private val provider: ParticipantProvider, private val session: Session) : BaseViewModel() {
    @JvmField val participant = ObservableField<DrugParticipant>()
    @JvmField val summary = ObservableField<OpportunitySummary>()
    @JvmField val onboarding = ObservableField(false)
    @JvmField val radius = ObservableField("5")
    @JvmField val prescriptionForm = PrescriptionForm()
    @JvmField var selectedPrescription: Prescription? = null
    val participantRequest = LoadState<DrugParticipant?>()

    /** A prescription was added, modified or deleted. */
    @JvmField val launcher = ResultEvent<Unit>()

    val form get() = prescriptionForm

    /** Loads the participant with the score headers of its summary. */
    fun load() = participantRequest.loadInScope(viewModelScope) {
        provider.summary(session.token.orEmpty(), forceRefreshSummary = false, forceSpan = false).let {
            summary.set(it.summary)
            it.body.also(participant::set)
        }
    }

    suspend fun addPrescription(prescription: Prescription) {
        provider.addPrescription(prescription)
        participant.set(provider.getParticipant())
    }

    suspend fun modifyPrescription(prescription: Prescription) {
        provider.updatePrescription(prescription.id!!, prescription)
        participant.set(provider.getParticipant())
    }

    /** Saves the participant without the prescription [id]. */
    fun deletePrescription(id: String) = launcher.load(viewModelScope) {
        val current = participant.get() ?: DrugParticipant()
        participant.set(provider.updateParticipant(current.copy(prescriptions = current.prescriptions?.filter { it.id != id })))
    }

    /** Leaves the medicine cabinet; in onboarding, where it is a step, on to the almost-done dialog. */
    fun onNavigate(navController: NavController) {
        if (!navController.popBackStack(R.id.medicine_cabinet_graph, true)) navController.navigate(R.id.almost_done_dialog)
    }
}

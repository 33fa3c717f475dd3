package analytics

/** Values logged with a GoodBuy saving card click: the offer's drug, its distance and the pharmacy's position. */
data class PrescriptionSavingsParams(val prescriptionDrugId: String?, val distance: Double?, val longitude: Double?, val latitude: Double?)

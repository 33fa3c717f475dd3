package prescriptions

/** Whether the prescription form adds a new prescription or modifies the shown one. */
enum class PrescriptionMode { ADD, MODIFY }

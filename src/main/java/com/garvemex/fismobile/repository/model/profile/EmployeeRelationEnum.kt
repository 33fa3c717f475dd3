package com.garvemex.fismobile.repository.model.profile

import com.garvemex.fismobile.R

/** How a person is related to the participant, by the back end's code, with the label shown for it. */
enum class EmployeeRelationEnum(val relationshipCode: Int, val label: Int) {
    SPOUSE(1, R.string.relationship_spouse),
    CHILD(2, R.string.relationship_child),
    DOMESTIC_PARTNER(3, R.string.relationship_domestic_partner),
    OTHER(4, R.string.relationship_other);

    companion object {
        fun fromInt(code: Int) = values().firstOrNull { it.relationshipCode == code }
    }
}

package labels

import com.garvemex.fismobile.repository.model.profile.EmployeeRelationEnum

/** The label shown for a relationship. */
object RelationshipLabels {
    @JvmStatic
    fun labelRes(relationship: EmployeeRelationEnum) = relationship.label
}

package permissions

/** What the participant may do. */
enum class Permission { ParticipantTransaction, UpdateDirectDepositInfo, ViewDirectDepositInfo }

/** The permissions the participant holds. */
class Permissions(private val granted: Collection<Permission>) {
    fun has(permission: Permission) = permission in granted
}

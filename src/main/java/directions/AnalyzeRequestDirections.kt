package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.user.AnalyzeRequestStatus

/** From the sign-in screen to the password recovery step, with the credentials and the sign-in check's status. */
class AnalyzeRequestDirections(
    private val username: String?,
    private val password: String?,
    private val analyzeStatus: AnalyzeRequestStatus
) : NavDirections {
    override val actionId = R.id.analyze_request_action
    override val arguments
        get() = bundleOf("username" to username, "password" to password, "analyzeStatus" to analyzeStatus)
}

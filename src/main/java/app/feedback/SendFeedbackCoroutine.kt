/*
 * Builds a feedback email from the user's text plus app and device details and passes it to the
 * SendGrid service. The single suspend invoke formats a subject from a string resource and a body
 * that puts OS and device fields before the feedback text. It wraps both in a Feedback and maps
 * that into one SendGrid request with one personalization and one plain content part. The service
 * holder and the application both come from the view model it was given.
 */
package app.feedback

import android.os.Build
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.model.ApiSendGridContact
import com.garvemex.fismobile.api.model.ApiSendGridContent
import com.garvemex.fismobile.api.model.ApiSendGridFeedback
import com.garvemex.fismobile.api.model.ApiSendGridPersonalization
import com.garvemex.fismobile.repository.model.send_grid.Feedback

internal class SendFeedbackCoroutine(private val viewModel: FeedbackViewModel, private val feedbackText: String) {
    suspend operator fun invoke() {
        val sendGridServiceHolder = viewModel.sendGridServiceHolder
        // The resource string is filled with these four arguments in order, three strings then an
        // integer; a specifier whose type does not match its argument throws
        // IllegalFormatException.
        val subject = String.format(
            viewModel.application.getString(R.string.feedback_send_grid_subject),
            "prod.",
            "com.example.app",
            "23.04.02",
            23042
        )
        // The ten arguments match the specifiers by position, with the user's text last so it
        // follows the device block.
        val body = String.format(
            "Application: %s\nApp Version: %s\nBuild Version: %d\nDevice Info:\n\tOS Version: %s (%s)\n\tOS API Level: %d\n\tDevice: %s\n\tModel (and Product): %s (%s)\n\n\nFeedback:\n%s",
            "com.example.app",
            "23.04.02",
            23042,
            System.getProperty("os.version"),
            Build.VERSION.INCREMENTAL,
            Build.VERSION.SDK_INT,
            Build.DEVICE,
            Build.MODEL,
            Build.PRODUCT,
            feedbackText
        )
        val feedback = Feedback(
            subject,
            body
        )
        // The subject is sent both at the top level and inside the personalization. Nothing is
        // caught here, so a failure from the service reaches the caller.
        sendGridServiceHolder.sendGridService.sendFeedback(
            ApiSendGridFeedback(
                feedback.subject,
                feedback.text,
                listOf(
                    ApiSendGridPersonalization(
                        listOf(
                            ApiSendGridContact("automationuser@mail.example")
                        ),
                        feedback.subject
                    )
                ),
                ApiSendGridContact("feedback@mail.example"),
                listOf(
                    ApiSendGridContent(
                        text = feedback.text
                    )
                )
            )
        )
    }
}

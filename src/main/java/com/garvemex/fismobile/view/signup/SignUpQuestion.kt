package com.garvemex.fismobile.view.signup

import app.profile.dependents.DependentClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.garvemex.fismobile.R

/**
 * A sign-up question (its layout children: the input, the done button and the answer): done closes it, showing
 * the answer in place of the input; tapping the answer opens it again.
 */
class SignUpQuestion(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField var closing = false
    var onAnswer: ((String) -> Unit)? = null

    val signUpQuestionInput: EditText get() = requireViewById(R.id.sign_up_question_input)
    private val done: View get() = requireViewById(R.id.sign_up_question_done)
    private val answer: TextView get() = requireViewById(R.id.sign_up_question_answer)

    override fun onFinishInflate() {
        super.onFinishInflate()
        done.setOnClickListener(DependentClickDispatcher(23, this))
        answer.setOnClickListener { show(false) }
    }

    /** The follow-up of closing: shows the answer and reports it. */
    fun close() {
        closing = false
        answer.text = signUpQuestionInput.text
        show(true)
        onAnswer?.invoke(signUpQuestionInput.text.toString())
    }

    private fun show(closed: Boolean) {
        signUpQuestionInput.isVisible = !closed
        done.isVisible = !closed
        answer.isVisible = closed
    }
}

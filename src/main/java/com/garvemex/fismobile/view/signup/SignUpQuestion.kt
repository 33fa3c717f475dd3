package com.garvemex.fismobile.view.signup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e3_2
import androidx.core.view.isVisible
import com.garvemex.fismobile.R
import util.FragmentExtensions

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
        // DependentClickDispatcher's default branch.
        done.setOnClickListener {
            closing = true
            FragmentExtensions.getHostActivity(this).hideSoftwareKeyboard(signUpQuestionInput)
            postDelayed(e3_2(17, this), 100L)
        }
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

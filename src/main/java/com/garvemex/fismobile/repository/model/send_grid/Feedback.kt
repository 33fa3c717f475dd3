package com.garvemex.fismobile.repository.model.send_grid

/** A feedback mail's subject and text. */
data class Feedback(val subject: String, val text: String)

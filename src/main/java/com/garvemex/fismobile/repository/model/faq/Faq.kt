package com.garvemex.fismobile.repository.model.faq

/** A help section: a question and its answer. */
data class Faq(val question: String, val answer: String, val category: String?)

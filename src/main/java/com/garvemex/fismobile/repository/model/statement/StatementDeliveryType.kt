package com.garvemex.fismobile.repository.model.statement

/** How an account's statements are delivered. */
enum class StatementDeliveryType { ELECTRONIC, ELECTRONIC_AND_MAIL }

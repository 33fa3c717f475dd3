package com.garvemex.fismobile.api.model

/** One entry of the interval tracker, as the service sends it: the rewards earned in an interval. */
class ApiIntervalTrackerInfo(val interval: String, val amount: Double)

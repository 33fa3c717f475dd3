package com.garvemex.fismobile.api.model

/** One entry of the interval tracker, as the service sends it. */
class ApiIntervalTrackerInfo

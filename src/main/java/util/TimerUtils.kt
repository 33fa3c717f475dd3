/*
 * Two cold flows that emit Unit on a schedule forever and stop only when the collector cancels.
 */
package util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun increaseIntervalFlow(initialSeconds: Int, factor: Int) = flow {
    val waitTimeInMillis = initialSeconds * 1000L
    // A factor of 0 is treated as 1. For initialSeconds 8 and factor 4, the gaps are 2000, 2000,
    // 4000 and 8000 ms, then 8000 ms from then on.
    var waitTime = (if (factor != 0) factor else 1) / 1.0
    delay(if (waitTime > 1) (waitTimeInMillis / waitTime).toLong() else waitTimeInMillis)
    emit(Unit)
    while (true) {
        delay(if (waitTime > 1) (waitTimeInMillis / waitTime).toLong() else waitTimeInMillis)
        // The divisor halves after each tick, so gaps grow until it reaches 1 or below, after
        // which the full interval is used.
        if (waitTime > 1) waitTime /= 2.0
        emit(Unit)
    }
}

fun tickerFlow(initialDelay: Long, period: Long) = flow {
    delay(initialDelay)
    emit(Unit)
    while (true) {
        delay(period)
        emit(Unit)
    }
}

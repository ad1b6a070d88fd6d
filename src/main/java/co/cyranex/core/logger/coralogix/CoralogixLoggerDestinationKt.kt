/*
 * Maps each LoggerLevel to the integer severity placed in CoralogixLogEntry. The when is
 * exhaustive, so adding a level requires a new branch here.
 */
@file:JvmName("CoralogixLoggerDestinationKt")

package co.cyranex.core.logger.coralogix

import co.cyranex.core.logger.LoggerLevel

internal val LoggerLevel.coralogixSeverity: Int
    get() = when (this) {
        LoggerLevel.VERBOSE -> {
            2
        }
        LoggerLevel.DEBUG -> {
            1
        }
        LoggerLevel.INFO -> {
            3
        }
        LoggerLevel.WARNING -> {
            4
        }
        LoggerLevel.ERROR -> {
            5
        }
    }

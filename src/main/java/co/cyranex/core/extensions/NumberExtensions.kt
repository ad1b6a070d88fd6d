package co.cyranex.core.extensions

import co.cyranex.core.date.AppleDate
import java.util.Date

// Treats the number as seconds relative to the Apple time reference.
fun Number.appleNumberToAppleDate(): AppleDate {
    // Fractional seconds keep millisecond precision, so 1.5 adds 1500 ms to the reference.
    return if (isDouble())
        AppleDate(Date((toDouble() * 1000).toLong() + appleTimeReference.time.time).toAppleDouble)
    else
        AppleDate(Date(toLong() * 1000 + appleTimeReference.time.time).toAppleDouble)
}

private fun Number.isDouble(): Boolean = toString().contains('.')

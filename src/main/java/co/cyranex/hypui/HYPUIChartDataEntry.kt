/*
 * Immutable chart point made of x and y values and a type identifier string.
 */
package co.cyranex.hypui

class HYPUIChartDataEntry(
        val valueX: Double,
        val valueY: Double,
        val typeIdentifier: String
)

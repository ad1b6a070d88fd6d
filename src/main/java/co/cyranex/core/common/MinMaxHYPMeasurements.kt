/*
 * Holds a mutable pair of HYPMeasurement values, a minimum and a maximum.
 */
package co.cyranex.core.common

class MinMaxHYPMeasurements(var minHYPMeasurement: HYPMeasurement, var maxHYPMeasurement: HYPMeasurement)

/*
 * Defines a private default string of two dashes for parameter values.
 */
@file:JvmName("AgricultureItemsAdapterKt")

package co.cyranex.cyranex.features.agriculture.ui

private const val DEFAULT_PARAMETER_VALUE = "--"

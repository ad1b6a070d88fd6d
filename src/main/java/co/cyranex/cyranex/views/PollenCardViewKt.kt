/*
 * Range labels shared by all three pollen progress bars.
 */
@file:JvmName("PollenCardViewKt")

package co.cyranex.cyranex.views

internal val POLLEN_SPECTRUM_RANGE = listOf("1", "2", "3", "4", "5")

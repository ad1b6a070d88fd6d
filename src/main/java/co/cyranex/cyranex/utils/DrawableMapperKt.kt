/*
 * Declares a private resource type name, "drawable", for identifier lookups.
 */
package co.cyranex.cyranex.utils

private const val DEFTYPE_DRAWABLE = "drawable"

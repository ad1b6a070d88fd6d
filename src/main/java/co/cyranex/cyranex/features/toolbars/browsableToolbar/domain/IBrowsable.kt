/*
 * Declares a generic contract pairing a String label with a value of type T.
 */
package co.cyranex.cyranex.features.toolbars.browsableToolbar.domain

interface IBrowsable<T> {
	val label: String
	val value: T
}

/*
 * Implemented by items that can report whether they currently stick.
 */
package co.cyranex.cyranex.utils.groupie

interface StickyHeader {
    val isSticky: Boolean
}

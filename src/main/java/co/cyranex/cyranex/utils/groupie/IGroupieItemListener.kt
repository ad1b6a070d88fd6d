/*
 * Marker type that bounds the listener types items and adapters accept.
 */
package co.cyranex.cyranex.utils.groupie

interface IGroupieItemListener

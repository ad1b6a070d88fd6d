/*
 * Contract that lets an adapter hand a listener to an item.
 */
package co.cyranex.cyranex.utils.groupie

interface IGroupieItem<IL : IGroupieItemListener?> {
    var itemListener: IL?
}

/*
 * Empty marker interface; MyPlacesAdItem implements it so it can be handled as an IMyPlacesItem.
 */
package co.cyranex.cyranex.features.myPlaces.ui

interface IMyPlacesItem

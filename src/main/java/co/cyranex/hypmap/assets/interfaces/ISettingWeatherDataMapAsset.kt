package co.cyranex.hypmap.assets.interfaces

/**
 * An interface that represents an [IMapAsset] that can be selected by the user to perform some sort
 * of display or weather data change
 */
interface ISettingWeatherDataMapAsset : ISelectableMapAsset

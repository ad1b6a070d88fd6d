/*
 * Sorts a MixedWeatherCode's numeric value into one of five precipitation categories, or null when
 * the value matches none listed.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.views.chanceOfPrecipitationType.WeatherCodePrecipitationType
import co.cyranex.core.common.weatherCode.MixedWeatherCode

/**
 * Matching is on exact integers, so unlisted codes such as 4206 or 5109 fall through to null.
 */
fun MixedWeatherCode.getPrecipitationWeatherCodeCategory(): WeatherCodePrecipitationType? =
    when (value){
        // - Rain
        4000,
        4001, -> WeatherCodePrecipitationType.Rain

        // - Snow
        5000,
        5001, -> WeatherCodePrecipitationType.Snow

        4200,
        4201,
        4202,
        4203,
        4204,
        4205, -> WeatherCodePrecipitationType.Rain

        // 4206 and 4207 are absent between the two rain groups, so they yield null rather than
        // Rain.
        4208,
        4209,
        4210,
        4211,
        4212,
        4213,
        4214,
        4215, -> WeatherCodePrecipitationType.Rain

        // 5108 lies inside this numeric run but belongs to the Mixed branch below, not Snow.
        5100,
        5101,
        5102,
        5103,
        5104,
        5105,
        5106,
        5107, -> WeatherCodePrecipitationType.Snow

        5115,
        5116,
        5117, -> WeatherCodePrecipitationType.Snow

        5119,
        5120,
        5121, -> WeatherCodePrecipitationType.Snow

        // - Mixed
        5108,
        5110,
        5112,
        5114,
        5122, -> WeatherCodePrecipitationType.Mixed

        // These 62xx codes are Mixed while neighbours such as 6205 and 6207 are FreezingRain.
        6204,
        6206,
        6212,
        6220,
        6222, -> WeatherCodePrecipitationType.Mixed

        // These 71xx codes are Mixed while neighbours such as 7101 and 7102 are IcePellets.
        7103,
        7105,
        7106,
        7115,
        7117, -> WeatherCodePrecipitationType.Mixed

        // - FreezingRain

        6200,
        6201,
        6202,
        6203,
        6205,
        6207,
        6208,
        6209, -> WeatherCodePrecipitationType.FreezingRain

        6000,
        6001,
        6002,
        6003,
        6004, -> WeatherCodePrecipitationType.FreezingRain

        // 6212, between 6209 and 6213, is Mixed rather than FreezingRain.
        6213,
        6214,
        6215, -> WeatherCodePrecipitationType.FreezingRain

        // - Ice Pellets
        7000,
        7101,
        7102,
        7107,
        7108,
        7109,
        7110,
        7111,
        7112,
        7114,
        7116,
        7213,
        -> WeatherCodePrecipitationType.IcePellets

        else -> null
    }

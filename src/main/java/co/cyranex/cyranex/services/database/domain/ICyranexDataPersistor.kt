/*
 * Adds a dedicated weather data persistor to the generic data persistor contract.
 */
package co.cyranex.cyranex.services.database.domain

import co.cyranex.persistence.dataPersistor.IDataPersistor

interface ICyranexDataPersistor : IDataPersistor {
    val weatherDataDatabasePersistor: IWeatherDataDatabasePersistor
}

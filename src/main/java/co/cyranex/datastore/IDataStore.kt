/*
 * Declares a store where callers observe keyed stateful LiveData and request loads by descriptor.
 */
package co.cyranex.datastore

import androidx.lifecycle.LiveData
import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import co.cyranex.statefulLiveData.core.StatefulData

interface IDataStore {
    fun observeAnyData(dataStoreKey: DataStoreKey): LiveData<StatefulData<Any>>
    fun requestData(dataDescriptor: IDataDescriptor)
}

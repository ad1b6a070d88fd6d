/*
 * Sealed set of three ways to describe a stored data type: a plain Class, a Gson TypeToken that
 * keeps generic arguments, or a Class in the Interface case.
 */
package co.cyranex.persistence.dataPersistor

import com.google.gson.reflect.TypeToken

sealed class KeyValuePersistorMethod<DataType> {
    class NonGeneric<DataType>(val clazz: Class<DataType>) : KeyValuePersistorMethod<DataType>()
    class Generic<DataType>(val typeToken: TypeToken<DataType>) : KeyValuePersistorMethod<DataType>()
    class Interface<DataType>(val clazz: Class<DataType>) : KeyValuePersistorMethod<DataType>()
}

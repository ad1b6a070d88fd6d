package co.cyranex.statefulLiveData.core

/**
 * A Success whose data is not of the type that the reader expects.
 */
class StatefulLiveDataTypeMismatchException(expectedType: Class<*>, actualData: Any?) :
    Exception("Expected data of type ${expectedType.name} but got ${actualData?.javaClass?.name ?: "null"}")

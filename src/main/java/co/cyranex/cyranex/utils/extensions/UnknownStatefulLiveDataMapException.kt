/*
 * Exception with a fixed message saying StatefulLiveData data could not be transformed because its
 * kind is unknown.
 */
package co.cyranex.cyranex.utils.extensions

class UnknownStatefulLiveDataMapException : Exception("Failed to transform StatefulLiveData data - Unknown StatefulData")

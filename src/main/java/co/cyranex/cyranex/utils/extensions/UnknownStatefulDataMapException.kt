/*
 * Exception with a fixed message saying a StatefulData could not be transformed because its kind
 * is unknown.
 */
package co.cyranex.cyranex.utils.extensions

class UnknownStatefulDataMapException : Exception("Failed to transform StatefulData - Unknown StatefulData")

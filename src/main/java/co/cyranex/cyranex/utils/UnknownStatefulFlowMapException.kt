/*
 * Exception with a fixed message and no cause or data attached.
 */
package co.cyranex.cyranex.utils

class UnknownStatefulFlowMapException :
    Exception("Failed to transform StatefulFlow data - Unknown StatefulData")

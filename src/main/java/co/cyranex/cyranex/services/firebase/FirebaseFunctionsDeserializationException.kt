/*
 * Error whose message names the function's apiName and includes the underlying exception's string
 * form.
 */
package co.cyranex.cyranex.services.firebase

class FirebaseFunctionsDeserializationException(
        firebaseFunctionName: FirebaseFunctionName,
        exception:Exception
): FirebaseException("Could not deserialize data of firebase function [${firebaseFunctionName.apiName}] - $exception.")

/*
 * Message quotes the function's apiName and its argument map, which prints as null when absent.
 */
package co.cyranex.cyranex.services.firebase

class FirebaseNoResultsException(functionCallName: FirebaseFunctionName,data: Map<String, Any>? = null) : FirebaseException("No data for firebase function [${functionCallName.apiName}] with fields $data.")

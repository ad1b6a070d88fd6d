/*
 * Declares an exception type with no message or cause of its own.
 */
package co.cyranex.cyranex.utils.extensions

class TaskCancellationException : Exception()

/*
 * Declares a tag string constant that is visible only inside this file.
 */
package co.cyranex.network

private const val TAG = "NetworkCallExecutor"

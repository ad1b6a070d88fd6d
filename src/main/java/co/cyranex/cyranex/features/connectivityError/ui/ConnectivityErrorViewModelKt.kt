/*
 * Declares a file-private tag constant under a fixed JVM class name.
 */
@file:JvmName("ConnectivityErrorViewModelKt")

package co.cyranex.cyranex.features.connectivityError.ui

private const val TAG = "ConnectivityErrorViewModel"

/*
 * Defines only a private tag string naming the agriculture view model.
 */
@file:JvmName("AgricultureViewModelKt")

package co.cyranex.cyranex.features.agriculture.ui

private const val TAG = "AgricultureViewModel"

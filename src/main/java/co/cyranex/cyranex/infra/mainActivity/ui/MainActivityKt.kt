/*
 * Declares two file-private string constants: a log tag and a deep link step queue key.
 */
package co.cyranex.cyranex.infra.mainActivity.ui

private const val TAG = "MainActivity"

private const val DEEP_LINK_STEP_QUEUE_KEY = "deepLinkStepQueue"

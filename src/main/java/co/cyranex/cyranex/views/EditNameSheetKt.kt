/*
 * Tag that identifies the edit-name sheet, exposed as its tagName.
 */
package co.cyranex.cyranex.views

internal const val EDIT_NAME_SHEET = "EditNameSheet"

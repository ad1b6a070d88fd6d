/*
 * Names the two ways a bottom sheet can be dismissed, each with a string id.
 */
package co.cyranex.cyranex.utils

enum class BottomSheetDismissType(val id: String) {
    Button("Button"),
    Swipe("Swipe")
}

/*
 * Maps each definitive bottom sheet state to its slide offset: hidden -1, collapsed 0, expanded 1.
 */
package co.cyranex.cyranex.utils.bottomSheet

enum class BottomSheetCallbackSlideDefinitiveStates {
    Hidden,
    Collapsed,
    Expanded;

    val value: Float get() {
        return when(this){
            Hidden -> -1f
            Collapsed -> 0f
            Expanded -> 1f
        }
    }
}

/*
 * Names the three edges where a snapped item can come to rest.
 */
package co.cyranex.cyranex.views.snapRecyclerView

enum class SnapGravity {
    CENTER,
    START,
    END
}

/*
 * A button that hands every touch event to a GestureDetector built from the listener given to
 * setSimpleOnGestureListener. The view always registers itself as its own touch listener, so
 * gesture callbacks drive it instead of outside touch listeners.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class GesturesDetectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), View.OnTouchListener {

    private var gestureDetector: GestureDetector? = null

    /**
     * Each call builds a new detector, so the previous listener stops receiving events.
     */
    fun setSimpleOnGestureListener(newSimpleOnGestureListener: GestureDetector.SimpleOnGestureListener) {
        createGestureDetector(newSimpleOnGestureListener)
    }

    init {
        setOnTouchListener(this)
    }

    /**
     * With no detector yet this returns false, so the event falls through to the button's normal
     * touch handling.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    private fun createGestureDetector(newSimpleOnGestureListener: GestureDetector.SimpleOnGestureListener) {
        gestureDetector = GestureDetector(context, newSimpleOnGestureListener)
    }

    /**
     * The argument is ignored, so callers cannot replace this view as its own touch listener.
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) { super.setOnTouchListener(this) }

}

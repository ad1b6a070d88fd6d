/*
 * Text field whose close icon appears while it holds text, and which empties itself when the icon
 * is tapped. All three constructors do the same setup. Each forces plain text input and picks the
 * icon's side from the layout direction. Each then adds a watcher that shows or hides the icon,
 * and a touch listener that clears the text on a release over the icon. Clearing goes through
 * setText, so the watcher then hides the icon again.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AutoCompleteTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import co.cyranex.cyranex.R

class ClearableEditText : AutoCompleteTextView {
    /**
     * Loaded once per view. getDrawable gives null for a missing resource, and the !! then throws
     * during construction.
     */
    private val closeButton: Drawable = ResourcesCompat.getDrawable(resources,
        R.drawable.ic_close,
        null
    )!!

    constructor(context: Context) : super(context) {
        this.setInputType(InputType.TYPE_CLASS_TEXT)

        // Layout direction is read only here: the icon goes left for RTL and right for LTR, and a
        // later change of direction does not move it.
        val leftDrawableForCurrentLayout =
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) closeButton else null
        val rightDrawableForCurrentLayout =
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR) closeButton else null


        // Each change decides from the new text alone. Empty text removes all four compound
        // drawables; any other text puts the icon back on its chosen side.
        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isEmpty()) {
                    this@ClearableEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    this@ClearableEditText.setCompoundDrawablesWithIntrinsicBounds(
                        leftDrawableForCurrentLayout,
                        null,
                        rightDrawableForCurrentLayout,
                        null
                    )
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editableString: Editable) {}
        })

        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right slot.
        // With nothing there, or on any action but a release, the touch passes on untouched.
        this.setOnTouchListener { v, event ->
            if (compoundDrawables[2] == null) {
                return@setOnTouchListener false
            }
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            // The hit zone is one icon width inside the right padding. With width 600,
            // paddingRight 24 and a 48-pixel icon, a release at x above 528 clears the text.
            if (event.x > width - paddingRight - closeButton.intrinsicWidth) {
                this.setText("")
            }
            // Returns false even after a clear, so the field's own touch handling, such as focus
            // and cursor placement, still runs.
            false
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // This runs after super has applied the XML attributes, so any inputType set in the layout
        // is replaced by plain text.
        this.setInputType(InputType.TYPE_CLASS_TEXT)

        val leftDrawableForCurrentLayout =
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) closeButton else null
        val rightDrawableForCurrentLayout =
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR) closeButton else null


        // Text given in the layout is already set when this watcher is attached, so it shows no
        // icon until the next edit.
        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isEmpty()) {
                    this@ClearableEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    this@ClearableEditText.setCompoundDrawablesWithIntrinsicBounds(
                        leftDrawableForCurrentLayout,
                        null,
                        rightDrawableForCurrentLayout,
                        null
                    )
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editableString: Editable) {}
        })

        this.setOnTouchListener { v, event ->
            if (compoundDrawables[2] == null) {
                return@setOnTouchListener false
            }
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            if (event.x > width - paddingRight - closeButton.intrinsicWidth) {
                this.setText("")
            }
            false
        }
    }

    /**
     * Same setup as the other constructors; defStyle only reaches the superclass.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.setInputType(InputType.TYPE_CLASS_TEXT)

        val leftDrawableForCurrentLayout =
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) closeButton else null
        val rightDrawableForCurrentLayout =
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR) closeButton else null


        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isEmpty()) {
                    this@ClearableEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    this@ClearableEditText.setCompoundDrawablesWithIntrinsicBounds(
                        leftDrawableForCurrentLayout,
                        null,
                        rightDrawableForCurrentLayout,
                        null
                    )
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editableString: Editable) {}
        })

        this.setOnTouchListener { v, event ->
            if (compoundDrawables[2] == null) {
                return@setOnTouchListener false
            }
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            if (event.x > width - paddingRight - closeButton.intrinsicWidth) {
                this.setText("")
            }
            false
        }
    }
}

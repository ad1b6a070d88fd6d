/*
 * Lets a SeekBar take a single lambda for progress changes, wrapped in a
 * SimpleOnSeekBarChangeListener subclass.
 */
package co.cyranex.cyranex.utils.extensions

import android.widget.SeekBar
import co.cyranex.cyranex.utils.SimpleOnSeekBarChangeListener

fun SeekBar.setOnSeekBarChangeListener(doOnProgressChanged: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit) {
    // Only onProgressChanged is overridden; the other callbacks keep the base class's behaviour.
    setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            doOnProgressChanged(seekBar, progress, fromUser)
        }
    })
}

/*
 * Leaves each SeekBar.OnSeekBarChangeListener callback empty, so a subclass overrides just the
 * ones it needs, taking seekBar as nullable.
 */
package co.cyranex.cyranex.utils

import android.widget.SeekBar

open class SimpleOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
